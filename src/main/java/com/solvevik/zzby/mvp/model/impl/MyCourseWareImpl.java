/*
 * Loads a course list from Constants.URL_GETCOURSELIST_BYTID with a Volley GET built from the
 * caller's parameter map. It returns the parsed MyCourseWareBean to a MyCourseWareListener.
 * Success requires a non-null bean with code "0", and server rejections, null replies and Volley
 * errors all end in onFail, each with a different message source.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.MyCourseWareBean;
import com.solvevik.zzby.mvp.listener.MyCourseWareListener;
import com.solvevik.zzby.mvp.model.MyCourseWareModel;

import java.util.HashMap;

public class MyCourseWareImpl implements MyCourseWareModel {

    @Override
    public void getMyCourseWareData(HashMap<String, String> paramsMap,
            Class<MyCourseWareBean> clz, final MyCourseWareListener listener) {

        VolleyRequest.getInstance()
                .get(Constants.URL_GETCOURSELIST_BYTID, clz, paramsMap,
                    new Response.Listener<MyCourseWareBean>() {
                        @Override
                        public void onResponse(MyCourseWareBean myCourseWareBean) {
                            if (null != myCourseWareBean && "0".equals(myCourseWareBean.getCode())) {
                                listener.onMyCourseWareSuccessed(myCourseWareBean);
                            } else {
                                // A null bean cannot supply getMsg, so the fixed "Empty response"
                                // text is used; for a bean with code "1" the server's msg is
                                // passed instead.
                                listener.onFail(null != myCourseWareBean
                                        ? myCourseWareBean.getMsg() : "Empty response");
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            listener.onFail(volleyError.toString());
                        }
                    });
    }
}

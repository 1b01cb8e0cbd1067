/*
 * Requests data from Constants.URL_GETTEACHERIMGLIST, typed as TeacherImageBean, and reports the
 * outcome to GetTeacherImageListener. The listener parameter is final so both anonymous callbacks
 * can capture it. One callback decides success from the response's code; the other turns transport
 * errors into failure text.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.TeacherImageBean;
import com.solvevik.zzby.mvp.listener.GetTeacherImageListener;
import com.solvevik.zzby.mvp.model.GetTeacherImageModel;

import java.util.HashMap;

/**
 * @描述 网站直播课堂插画师图片接口
 */
public class GetTeacherImageImpl implements GetTeacherImageModel {
    @Override
    public void getTeacherImageData(HashMap<String, String> parmMap, Class<TeacherImageBean> bean, final GetTeacherImageListener listener) {
        VolleyRequest.getInstance().<TeacherImageBean>get(Constants.URL_GETTEACHERIMGLIST,
                bean, parmMap,
                new Response.Listener<TeacherImageBean>() {

                    @Override
                    public void onResponse(TeacherImageBean teacherImageBean) {
                        // Success requires code "0". Every other code forwards the server's msg to
                        // onFail; a null response reaches onFail with a null msg.
                        if (teacherImageBean != null && "0".equals(teacherImageBean.getCode())) {
                            listener.onTeacherImageSuccess(teacherImageBean);
                        } else {
                            // For example, a bean with code "1" and msg "expired" produces
                            // onFail("expired").
                            listener.onFail(teacherImageBean != null ? teacherImageBean.getMsg() : null);
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // onFail receives VolleyError.toString(), so the error text on this path
                        // is never null, unlike the null msg that comes from a missing bean.
                        listener.onFail(volleyError.toString());
                    }
                });
    }
}

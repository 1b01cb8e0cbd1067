/*
 * Requests the list behind Constants.URL_OPTIONAL_ADD_LISTS with a Volley GET. It gives the parsed
 * SelfOptionalBean to a SelfOptionalInfoListener. Success requires a non-null bean whose code is
 * "0", and server rejections, a null reply and Volley errors each reach onFail with their own
 * message.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.SelfOptionalBean;
import com.solvevik.zzby.mvp.listener.SelfOptionalInfoListener;
import com.solvevik.zzby.mvp.model.SelfOptionalInfoModel;

import java.util.HashMap;

public class SelfOptionalInfoImpl implements SelfOptionalInfoModel {
    @Override
    public void getSelfOptionalInfoData(HashMap<String, String> paramsMap,
                                        Class<SelfOptionalBean> clz, final SelfOptionalInfoListener listener) {

        VolleyRequest.getInstance()
                .get(Constants.URL_OPTIONAL_ADD_LISTS, clz, paramsMap,
                        new Response.Listener<SelfOptionalBean>() {
                            @Override
                            public void onResponse(SelfOptionalBean selfOptionalBean) {
                                // Checking for null before calling getCode avoids a
                                // NullPointerException on a null reply, and "0".equals also
                                // accepts a null code, which then counts as a failure.
                                if (null != selfOptionalBean && "0".equals(selfOptionalBean.getCode())) {
                                    listener.onSelfOptionalInfoSuccess(selfOptionalBean);
                                } else {
                                    listener.onFail(null != selfOptionalBean
                                            ? selfOptionalBean.getMsg() : "empty response");
                                }
                            }

                        }, new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                // Volley errors pass their toString() text, which includes the
                                // error's class name.
                                listener.onFail(volleyError.toString());
                            }
                        });

    }
}

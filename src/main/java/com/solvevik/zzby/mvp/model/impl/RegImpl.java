/*
 * Submits registration parameters to Constants.URL_REG through the shared VolleyRequest. It
 * reports the parsed RegBean to a RegListener. A non-null bean with code "0" calls onRegSuccess,
 * and anything else, including Volley errors, calls onFail.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.RegBean;
import com.solvevik.zzby.mvp.listener.RegListener;
import com.solvevik.zzby.mvp.model.RegModel;

import java.util.HashMap;

public class RegImpl implements RegModel {
    @Override
    public void getRegData(HashMap<String, String> paramsMap,
                           Class<RegBean> clz, final RegListener listener) {

        VolleyRequest.getInstance()
                .get(Constants.URL_REG, clz, paramsMap,
                        new Response.Listener<RegBean>() {
                            @Override
                            public void onResponse(RegBean regBean) {
                                // For example, a reply with code "0" succeeds, a reply with code
                                // "1" and a msg passes that msg to onFail, and a null reply passes
                                // the fixed text "empty response".
                                if (regBean != null && "0".equals(regBean.getCode())) {
                                    listener.onRegSuccess(regBean);
                                } else {
                                    listener.onFail(regBean != null ? regBean.getMsg() : "empty response");
                                }
                            }

                        }, new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                // Network errors are passed on as the VolleyError's toString()
                                // text.
                                listener.onFail(volleyError.toString());
                            }
                        });

    }
}

/*
 * Binds a third-party account by sending paramsMap as a GET to Constants.URL_BINDINGTHIRD through
 * the VolleyRequest singleton. The reply is parsed into NullDataBean and reported to the
 * BindingThirdListener passed in. Only code "0" counts as success. Other codes report the server's
 * msg, and an unparsed reply reports a fixed text.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.BindingThirdListener;
import com.solvevik.zzby.mvp.model.BindingThirdModel;

import java.util.HashMap;

public class BindingThirdImpl implements BindingThirdModel {

    @Override
    public void getBindingThirdData(HashMap<String, String> paramsMap, Class<NullDataBean> cls,
                                    final BindingThirdListener bindingThirdListener) {
        VolleyRequest.getInstance()
                .get(Constants.URL_BINDINGTHIRD, cls, paramsMap, new Response.Listener<NullDataBean>() {
                    @Override
                    public void onResponse(NullDataBean bean) {
                        // Checking the bean before getCode avoids dereferencing a null reply, and
                        // the constant-first equals treats a null code as failure.
                        if (bean != null && "0".equals(bean.getCode())) {
                            bindingThirdListener.onBindingThirdSuccess(bean);
                        } else {
                            // "Empty response" keeps onFail non-null when the reply could not be
                            // parsed.
                            bindingThirdListener.onFail(bean != null ? bean.getMsg() : "Empty response");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Volley errors are passed through as their toString text.
                        bindingThirdListener.onFail(volleyError.toString());
                    }
                });
    }
}

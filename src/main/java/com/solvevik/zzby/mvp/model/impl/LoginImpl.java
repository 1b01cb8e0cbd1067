/*
 * Requests login data from Constants.URL_LOGIN via VolleyRequest. It forwards the parsed LoginBean
 * to a LoginListener. A reply succeeds only with a non-null bean whose code is "0"; otherwise, or
 * on a network error, onLoginFial receives a message.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.LoginBean;
import com.solvevik.zzby.mvp.listener.LoginListener;
import com.solvevik.zzby.mvp.model.LoginModel;

import java.util.HashMap;

public class LoginImpl implements LoginModel {

    @Override
    public void getLoginData(HashMap<String, String> paramsMap, 
    		Class<LoginBean> clz, final LoginListener listener) {

        VolleyRequest.getInstance()
                .get(Constants.URL_LOGIN, 
                clz, paramsMap,
                new Response.Listener<LoginBean>() {

                    @Override
                    public void onResponse(LoginBean loginBean) {
                        if (null != loginBean && "0".equals(loginBean.getCode())) {
                            listener.onLoginSuccess(loginBean);
                        } else {
                            // A rejection from the server passes the bean's own msg, while a null
                            // bean gets the fixed "Empty login response" text instead, because
                            // there is no bean to read a message from.
                            listener.onLoginFial(null != loginBean ? loginBean.getMsg() : "Empty login response");
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        listener.onLoginFial(volleyError.toString());
                    }
                });
    }
}

/*
 * Performs the third-party login call against Constants.URL_THIRDLOGIN and parses the reply into
 * the given LoginBean class. Code "0" routes the bean to onThirdLoginSuccess. A missing bean, any
 * other code, or a Volley error routes a message to onFail.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.LoginBean;
import com.solvevik.zzby.mvp.listener.ThirdLoginListener;
import com.solvevik.zzby.mvp.model.ThirdLoginModel;

import java.util.HashMap;

public class ThirdLoginImpl implements ThirdLoginModel {
    @Override
    public void getThirdLoginData(HashMap<String, String> paramsMap, Class<LoginBean> clasz, ThirdLoginListener listener) {
        VolleyRequest.getInstance().get(Constants.URL_THIRDLOGIN, clasz, paramsMap, new Response.Listener<LoginBean>() {
            @Override
            public void onResponse(LoginBean loginBean) {
                // Only the code is checked; the bean reaches the listener as parsed, so the
                // listener must itself cope with any login fields that are absent.
                if(loginBean!=null&&"0".equals(loginBean.getCode())){
                    listener.onThirdLoginSuccess(loginBean);
                }else{
                    listener.onFail(loginBean != null ? loginBean.getMsg() : null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Transport or parse errors are reported as the error's toString text.
                listener.onFail(volleyError.toString());
            }
        });
    }
}

/*
 * Sends the sign-out request to Constants.URL_LOGIN_SIGOUT and reports the outcome to a
 * UserLoginSignOutInfoListener. The reply is parsed into NullDataBean, and only its code and msg
 * steer the result. Code "0" means onLoginSignOutSuccess; everything else means onFail.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.UserLoginSignOutInfoListener;
import com.solvevik.zzby.mvp.model.UserLoginSignOutInfoModel;

import java.util.HashMap;

/**
 * 接口：用户退出登录，数据建立实现类
 */

public class UserLoginSignOutInfoImpl implements UserLoginSignOutInfoModel {
    @Override
    public void onLoginSignOutInfoDate(HashMap<String, String> paramsMap, Class<NullDataBean> clasz, final UserLoginSignOutInfoListener loginSignOutInfoListener) {
        VolleyRequest.getInstance().get(Constants.URL_LOGIN_SIGOUT, clasz, paramsMap, new Response.Listener<NullDataBean>() {
            @Override
            public void onResponse(NullDataBean nullDataBean) {
                // Code "0" is the only success signal; a bean with code "2", for example, reaches
                // onFail with its msg.
                if (nullDataBean!=null&&"0".equals(nullDataBean.getCode())){
                    loginSignOutInfoListener.onLoginSignOutSuccess(nullDataBean);
                }else{
                    // With no bean, onFail receives null instead of a message.
                    loginSignOutInfoListener.onFail(nullDataBean != null ? nullDataBean.getMsg() : null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Volley errors are passed as their toString text.
                loginSignOutInfoListener.onFail(volleyError.toString());
            }
        });
    }
}

/*
 * Calls the /sns/oauth2/access_token path with grant_type=authorization_code and the caller's
 * parameter map, and reports the WxDataBean to GetWxDataListener. Success is judged by an openid
 * being present, not by a code field. Any other reply, and any VolleyError, ends in onFail.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Config;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.WxDataBean;
import com.solvevik.zzby.mvp.listener.GetWxDataListener;
import com.solvevik.zzby.mvp.model.GetWxDataModel;
import com.solvevik.zzby.utils.Tools;

import java.util.HashMap;

/**
 * 通过获取微信授权码获取微信的accessToken和openid的实现类
 */
public class GetWxDataImpl implements GetWxDataModel {
    @Override
    public void getWxData(HashMap<String, String> parmMap, Class<WxDataBean> bean, final GetWxDataListener listener) {
        // Config.host receives the public WeChat API host, and grant_type is fixed in the URL
        // itself.
        VolleyRequest.getInstance().<WxDataBean>get(Config.host("https://api.weixin.qq.com") + "/sns/oauth2/access_token?grant_type=authorization_code",
                bean, parmMap,
                new Response.Listener<WxDataBean>() {
            @Override
            public void onResponse(WxDataBean bean) {
                if (bean != null && !Tools.isNull(bean.getOpenid())) {
                    listener.getWxDataSuccess(bean);
                } else {
                    // Any reply lacking an openid yields the same fixed login-failed message, and
                    // no server text is passed on.
                    listener.onFail("登录失败");
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        listener.onFail(volleyError.toString());
                    }
                });
    }
}

/*
 * Sends the caller's parameters to Constants.URL_REGGETCODE and tells GetRegCodeListenter the
 * result. The reply is typed as NullDataBean, and this code reads only its code and msg. Code "0"
 * means success; anything else, a null bean or a VolleyError means failure.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.GetRegCodeListenter;
import com.solvevik.zzby.mvp.model.GetRegCodeModel;

import java.util.HashMap;

/**
 * 用于注册界面获取注册码功能
 */
public class GetRegCodeImpl implements GetRegCodeModel {
    @Override
    public void getRegCodeInfoData(HashMap<String, String> parmMap, Class<NullDataBean> bean, final GetRegCodeListenter listener) {
        VolleyRequest.getInstance().<NullDataBean>get(Constants.URL_REGGETCODE,
                bean, parmMap,
                new Response.Listener<NullDataBean>() {
                    @Override
                    public void onResponse(NullDataBean bean) {
                        if (bean != null && "0".equals(bean.getCode())) {
                            // The whole bean goes to onGetRegCodeSuccessed even though only its
                            // code was checked, so any further reading of it is left to the
                            // listener.
                            listener.onGetRegCodeSuccessed(bean);
                        } else {
                            // A null bean is reported as "Empty response"; a bean with code "1"
                            // and msg "x" is reported as "x".
                            listener.onFail(bean != null ? bean.getMsg() : "Empty response");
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

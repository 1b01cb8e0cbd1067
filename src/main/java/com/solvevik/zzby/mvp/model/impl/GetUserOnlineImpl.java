/*
 * Sends the caller's parameters to ConstantsShy.USER_ON_LINE_DATE and reports the NullDataBean
 * reply to GetUserOnlineListener. Only the code is inspected. A code of "0" calls
 * onGetUserOnlineSuccess; any other code or a null bean calls onFail with the server msg or null.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.ConstantsShy;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.GetUserOnlineListener;
import com.solvevik.zzby.mvp.model.GetUserOnlineModel;

import java.util.HashMap;

/**
 * @描述 网站用户在线上传接口
 */
public class GetUserOnlineImpl implements GetUserOnlineModel {
    @Override
    public void getUserOnlineData(HashMap<String, String> parmMap,
                                  Class<NullDataBean> bean, final GetUserOnlineListener listener) {

        VolleyRequest.getInstance().<NullDataBean>get(ConstantsShy.USER_ON_LINE_DATE, bean, parmMap,
                new Response.Listener<NullDataBean>() {

                    @Override
                    public void onResponse(NullDataBean nullDataBean) {
                        if (nullDataBean != null && "0".equals(nullDataBean.getCode())) {
                            listener.onGetUserOnlineSuccess(nullDataBean);
                        } else {
                            listener.onFail(nullDataBean != null ? nullDataBean.getMsg() : null);
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // This model forwards volleyError.getMessage() rather than toString(), so
                        // a VolleyError without a message reaches onFail as null. The failure
                        // handler can therefore see null both for a missing bean and for such an
                        // error.
                        listener.onFail(volleyError.getMessage());
                    }
                });

    }
}

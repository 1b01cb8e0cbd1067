/*
 * Holds two request methods that share one GetListInforListener and the same endpoint constant,
 * Constants.URL_GETLISTINFORLIS. They differ only in the bean class the reply is parsed into and
 * in which success callback fires. Failures from either method land in the same onFail, so the
 * listener cannot tell from onFail alone which request failed.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.ListInforBean;
import com.solvevik.zzby.mvp.bean.ServeBean;
import com.solvevik.zzby.mvp.listener.GetListInforListener;
import com.solvevik.zzby.mvp.model.GetListInforModel;

import java.util.HashMap;

public class GetListInforImpl implements GetListInforModel {
    /**
     * Parses the reply as ListInforBean and reports success through onListInforSuccess when the
     * server's code is exactly "0".
     */
    @Override
    public void getListInforData(HashMap<String, String> paramsMap, Class<ListInforBean> cls, final GetListInforListener listener) {
        VolleyRequest.getInstance().get(Constants.URL_GETLISTINFORLIS, cls, paramsMap, new Response.Listener<ListInforBean>() {
            @Override
            public void onResponse(ListInforBean bean) {
                if (bean != null && "0".equals(bean.getCode())) {
                    listener.onListInforSuccess(bean);
                } else {
                    // A null bean passes null as the message.
                    listener.onFail(bean != null ? bean.getMsg() : null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.onFail(volleyError.toString());
            }
        });
    }

    /**
     * Sends to the same endpoint as getListInforData but parses the reply as ServeBean, so the
     * caller's params decide what comes back. Success is reported through onServeSuccess.
     */
    @Override
    public void getServeData(HashMap<String, String> paramsMap, Class<ServeBean> cls, final GetListInforListener listener) {
        VolleyRequest.getInstance().get(Constants.URL_GETLISTINFORLIS, cls, paramsMap, new Response.Listener<ServeBean>() {
            @Override
            public void onResponse(ServeBean bean) {
                if (bean != null && "0".equals(bean.getCode())) {
                    // The same "0" rule applies as in getListInforData. A code such as "1" with
                    // msg "x" leads to onFail("x").
                    listener.onServeSuccess(bean);
                } else {
                    listener.onFail(bean != null ? bean.getMsg() : null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.onFail(volleyError.toString());
            }
        });
    }
}

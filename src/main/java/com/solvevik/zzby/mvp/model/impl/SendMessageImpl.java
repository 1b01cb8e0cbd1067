/*
 * Submits the caller's parameters with a GET to ConstantsShy.SENDMESSAGE_URL. It reports the
 * parsed DataBean to a SendMessageListener. Its success rule is stricter than its siblings' rule,
 * because the payload returned by getData must also be present.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.ConstantsShy;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.DataBean;
import com.solvevik.zzby.mvp.listener.SendMessageListener;
import com.solvevik.zzby.mvp.model.SendMessageModel;

import java.util.HashMap;

/**
 * 评论,留言发送
 */
public class SendMessageImpl implements SendMessageModel {

    @Override
    public void getSendMessageData(HashMap<String, String> paramsMap, Class<DataBean> clz, final SendMessageListener listener) {
        VolleyRequest.getInstance()
                .get(ConstantsShy.SENDMESSAGE_URL, clz, paramsMap,
                        new Response.Listener<DataBean>() {
                            @Override
                            public void onResponse(DataBean dataBean) {
                                // For example, code "0" with non-null data succeeds, code "0" with
                                // null data falls to onFail with the server's msg, and a null bean
                                // gives onFail a null message.
                                if (dataBean != null && null != dataBean.getData() && "0".equals(dataBean.getCode())) {
                                    listener.onSendMessageSuccess(dataBean);
                                } else {
                                    listener.onFail(dataBean != null ? dataBean.getMsg() : null);
                                }
                            }
                        }, new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                // Here the listener gets getMessage() rather than toString(), so
                                // the error's class name is not included.
                                listener.onFail(volleyError.getMessage());
                            }
                        });
    }
}

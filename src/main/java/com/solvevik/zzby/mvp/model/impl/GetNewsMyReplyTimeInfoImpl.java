/*
 * Requests the Constants.URL_MYIREPLYTIME endpoint with the caller's parameters and reports a
 * GetNewsReplyTimeBean to the given listener. A response counts as success only when it is
 * non-null and its code is "0". Every other outcome, including a VolleyError, ends in onFail.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.GetNewsReplyTimeBean;
import com.solvevik.zzby.mvp.listener.GetNewsReplyTimeInfoListener;
import com.solvevik.zzby.mvp.model.GetNewsReplyTimeInfoModel;

import java.util.HashMap;

/**
 * 用于消息 --我的提醒-- 获取网络数据的实现类
 */
public class GetNewsMyReplyTimeInfoImpl implements GetNewsReplyTimeInfoModel {
    @Override
    public void getNewsTimeInfoData(HashMap<String, String> parmMap, Class<GetNewsReplyTimeBean> bean, final GetNewsReplyTimeInfoListener listener) {
        VolleyRequest.getInstance().<GetNewsReplyTimeBean>get(Constants.URL_MYIREPLYTIME,
                bean, parmMap,
                new Response.Listener<GetNewsReplyTimeBean>() {
                    @Override
                    public void onResponse(GetNewsReplyTimeBean bean) {
                        // Comparing with "0".equals rather than calling getCode().equals keeps a
                        // missing code from throwing. A bean whose code is null and one whose code
                        // is "1" both fall to the else branch.
                        if (bean != null && "0".equals(bean.getCode())) {
                            listener.onGetNewsTimeInfoSuccess(bean);
                        } else {
                            listener.onFail(bean != null ? bean.getMsg() : null);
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

/*
 * Requests the Constants.URL_NEW_YYYWLIST data and hands a NewsOilInterfaceBean to
 * GetOilNewsInfoListener when the server's code is "0". Any other code, a null bean or a
 * VolleyError becomes a single onFail call carrying a message.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.NewsOilInterfaceBean;
import com.solvevik.zzby.mvp.listener.GetOilNewsInfoListener;
import com.solvevik.zzby.mvp.model.GetOilNewsInfoModel;

import java.util.HashMap;

/**
 * 用于消息 --有色要闻-- 获取网络数据的实现类
 */
public class GetOilNewsInfoImpl implements GetOilNewsInfoModel {
    @Override
    public void getOilNewsInfoData(HashMap<String, String> parmMap, Class<NewsOilInterfaceBean> bean, final GetOilNewsInfoListener listener) {
        VolleyRequest.getInstance().<NewsOilInterfaceBean>get(Constants.URL_NEW_YYYWLIST,
                bean, parmMap,
                new Response.Listener<NewsOilInterfaceBean>() {
                    @Override
                    public void onResponse(NewsOilInterfaceBean bean) {
                        if ((bean != null) && "0".equals(bean.getCode())) {
                            listener.onGetOilNewsInfoSuccess(bean);
                        } else {
                            // When the bean itself is null the failure message is null, so callers
                            // that display or log the message need a null guard.
                            listener.onFail(bean != null ? bean.getMsg() : null);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // The error listener forwards VolleyError.toString(), so the failure text
                        // includes the error's class name.
                        listener.onFail(volleyError.toString());
                    }
                });
    }
}

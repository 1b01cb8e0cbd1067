/*
 * Requests the Constants.URL_MYSYSMESSAGETIME endpoint once per call and routes the
 * GetNewsTimeBean response to GetNewsTimeInfoListener. Success needs a non-null bean whose code is
 * "0"; every other outcome goes to onFail.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.GetNewsTimeBean;
import com.solvevik.zzby.mvp.listener.GetNewsTimeInfoListener;
import com.solvevik.zzby.mvp.model.GetNewsTimeInfoModel;

import java.util.HashMap;

/**
 * 用于消息 --系统消息-- 获取网络数据的实现类
 */
public class GetNewsSysMessageTimeInfoImpl implements GetNewsTimeInfoModel {
    @Override
    public void getNewsTimeInfoData(HashMap<String, String> parmMap, Class<GetNewsTimeBean> bean, final GetNewsTimeInfoListener listener) {
        // The listener parameter is final so that both anonymous callbacks below can capture it.
        VolleyRequest.getInstance().<GetNewsTimeBean>get(Constants.URL_MYSYSMESSAGETIME,
                bean, parmMap,
                new Response.Listener<GetNewsTimeBean>() {
                    @Override
                    public void onResponse(GetNewsTimeBean bean) {
                        if (bean != null && "0".equals(bean.getCode())) {
                            listener.onGetNewsTimeInfoSuccess(bean);
                        } else {
                            // A null bean yields onFail(null), so the failure handler must cope
                            // with a null message. A bean with code "2" and msg "x" yields
                            // onFail("x").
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

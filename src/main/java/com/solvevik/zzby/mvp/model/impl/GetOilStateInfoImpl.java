/*
 * Requests the Constants.NEW_YSDTLIST endpoint and passes the resulting NewsOilInterfaceBean to
 * GetOilStateInfoListener. Success means a non-null bean whose code equals "0". Otherwise the
 * server's msg goes to onFail, or null for a missing bean, and transport errors go there as text.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.NewsOilInterfaceBean;
import com.solvevik.zzby.mvp.listener.GetOilStateInfoListener;
import com.solvevik.zzby.mvp.model.GetOilStateInfoModel;

import java.util.HashMap;

/**
 * @描述 消息-有色-动态接口
 */
public class GetOilStateInfoImpl implements GetOilStateInfoModel {
    @Override
    public void getOilStateInfoData(HashMap<String, String> parmMap, Class<NewsOilInterfaceBean> bean, final GetOilStateInfoListener listener) {
        VolleyRequest.getInstance().<NewsOilInterfaceBean>get(Constants.NEW_YSDTLIST,
                bean, parmMap,
                new Response.Listener<NewsOilInterfaceBean>() {
                    @Override
                    public void onResponse(NewsOilInterfaceBean bean) {
                        if ((bean != null) && "0".equals(bean.getCode())) {
                            listener.onGetOilStateInfoSuccess(bean);
                        } else {
                            // The ternary tests for null first, but the result is the same: null
                            // when there is no bean, getMsg() otherwise.
                            listener.onFail(bean == null ? null : bean.getMsg());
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

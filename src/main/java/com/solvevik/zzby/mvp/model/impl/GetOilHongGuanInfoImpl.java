/*
 * Requests the Constants.NEW_YSHGLIST endpoint with the caller's parameters and reports a
 * NewsOilInterfaceBean through GetOilHongGuanInfoListener. onGetOilHongGuanInfoSuccess fires only
 * for a non-null bean with code "0". Every other path calls onFail with a string.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.NewsOilInterfaceBean;
import com.solvevik.zzby.mvp.listener.GetOilHongGuanInfoListener;
import com.solvevik.zzby.mvp.model.GetOilHongGuanInfoModel;

import java.util.HashMap;

/**
 * @描述 消息-有色-宏观接口
 */
public class GetOilHongGuanInfoImpl implements GetOilHongGuanInfoModel {
    @Override
    public void getOilHongGuanInfoData(HashMap<String, String> parmMap, Class<NewsOilInterfaceBean> bean, final GetOilHongGuanInfoListener listener) {
        VolleyRequest.getInstance().<NewsOilInterfaceBean>get(Constants.NEW_YSHGLIST,
                bean, parmMap,
                new Response.Listener<NewsOilInterfaceBean>() {
                    @Override
                    public void onResponse(NewsOilInterfaceBean bean) {
                        // Null is checked first, so getCode() is never called on a missing
                        // response. Using "0" as the receiver also avoids a throw when the code
                        // itself is null.
                        if ((bean != null) && "0".equals(bean.getCode())) {
                            listener.onGetOilHongGuanInfoSuccess(bean);
                        } else {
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

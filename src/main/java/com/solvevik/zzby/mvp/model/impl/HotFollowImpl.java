/*
 * Requests Constants.URL_HOTFOLLOW with the caller's parameters and hands the HotFollowBean to
 * HotFollowListener. onHotFollowSuccess fires only for a non-null bean whose code is "0". Each
 * other outcome calls onFail with a message.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.HotFollowBean;
import com.solvevik.zzby.mvp.listener.HotFollowListener;
import com.solvevik.zzby.mvp.model.HotFollowModel;

import java.util.HashMap;

/**
 * @描述 热点追踪接口
 */
public class HotFollowImpl implements HotFollowModel {
    @Override
    public void getHotFollowData(HashMap<String, String> parmMap, Class<HotFollowBean> bean, final HotFollowListener listener) {
        VolleyRequest.getInstance().<HotFollowBean>get(Constants.URL_HOTFOLLOW,
                bean, parmMap,
                new Response.Listener<HotFollowBean>() {
                    @Override
                    public void onResponse(HotFollowBean hotFollowBean) {
                        if (hotFollowBean != null && "0".equals(hotFollowBean.getCode())) {
                            listener.onHotFollowSuccess(hotFollowBean);
                        } else {
                            // A bean with code "1" and msg "no data" gives onFail("no data"); a
                            // null bean gives onFail("empty response").
                            listener.onFail(hotFollowBean != null ? hotFollowBean.getMsg() : "empty response");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Transport errors skip the code check and surface as
                        // VolleyError.toString().
                        listener.onFail(volleyError.toString());
                    }
                });
    }
}

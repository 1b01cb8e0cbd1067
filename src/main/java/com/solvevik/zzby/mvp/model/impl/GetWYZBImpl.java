/*
 * Fetches data from Constants.URL_GETWYZBLIST into a WYZBBean and notifies GetWYZBListener through
 * getRegData. A non-null bean with code "0" reaches onWYZBSuccess. Other codes, a null bean and
 * transport errors reach onFail.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.WYZBBean;
import com.solvevik.zzby.mvp.listener.GetWYZBListener;
import com.solvevik.zzby.mvp.model.GetWYZBModel;

import java.util.HashMap;

/**
 * @描述 网站直播课堂滚动播放数据接口
 */
public class GetWYZBImpl implements GetWYZBModel {
    @Override
    public void getRegData(HashMap<String, String> parmMap, Class<WYZBBean> bean, final GetWYZBListener listener) {
        VolleyRequest.getInstance().<WYZBBean>get(Constants.URL_GETWYZBLIST,
                bean, parmMap,
                new Response.Listener<WYZBBean>() {

                    @Override
                    public void onResponse(WYZBBean WYZBBeans) {
                        // The parameter named WYZBBeans holds a single bean. Checking it for null
                        // before calling getCode() keeps a missing response from throwing.
                        if (WYZBBeans != null && "0".equals(WYZBBeans.getCode())) {
                            listener.onWYZBSuccess(WYZBBeans);
                        } else {
                            // A missing bean is reported as "empty response".
                            listener.onFail(WYZBBeans != null ? WYZBBeans.getMsg() : "empty response");
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // VolleyError.toString() keeps the error class name in the failure text.
                        listener.onFail(volleyError.toString());
                    }
                });
    }
}

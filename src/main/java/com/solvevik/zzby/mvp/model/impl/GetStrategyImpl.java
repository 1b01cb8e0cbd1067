/*
 * Loads the list from Constants.URL_GETSTRATEGYLIST into a StrategyBean and notifies
 * GetStrategyListener. onStrategySuccess runs only for a non-null bean with code "0". Every other
 * result, including a transport error, reaches onFail as one message string.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.StrategyBean;
import com.solvevik.zzby.mvp.listener.GetStrategyListener;
import com.solvevik.zzby.mvp.model.GetStrategyModel;

import java.util.HashMap;

/**
 * @描述 行情策略接口
 */
public class GetStrategyImpl implements GetStrategyModel {
    @Override
    public void getStrategyData(HashMap<String, String> parmMap, Class<StrategyBean> bean, final GetStrategyListener listener) {
        VolleyRequest.getInstance().<StrategyBean>get(Constants.URL_GETSTRATEGYLIST,
                bean, parmMap,
                new Response.Listener<StrategyBean>() {

                    @Override
                    public void onResponse(StrategyBean strategyBean) {
                        if (strategyBean != null && "0".equals(strategyBean.getCode())) {
                            listener.onStrategySuccess(strategyBean);
                        } else {
                            // A null bean becomes "Empty response", while a bean with code "5" and
                            // msg "busy" becomes onFail("busy").
                            listener.onFail(strategyBean != null ? strategyBean.getMsg() : "Empty response");
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // VolleyError.toString() is used, so the failure text includes the error
                        // class name.
                        listener.onFail(volleyError.toString());
                    }
                });
    }
}

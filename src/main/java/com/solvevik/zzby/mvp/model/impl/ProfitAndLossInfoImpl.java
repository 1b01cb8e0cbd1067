/*
 * Requests profit-and-loss data from Constants.URL_PROFIT_AND_LOSS via the shared VolleyRequest.
 * It passes the parsed ProfitAndLossBean to a ProfitAndLossInfoListener. The method itself returns
 * nothing, and the listener is called later from one of the two Volley callbacks.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.ProfitAndLossBean;
import com.solvevik.zzby.mvp.listener.ProfitAndLossInfoListener;
import com.solvevik.zzby.mvp.model.ProfitAndLossInfoModel;

import java.util.HashMap;

public class ProfitAndLossInfoImpl implements ProfitAndLossInfoModel {
    @Override
    public void getProfitAndLossInfoData(HashMap<String, String> paramsMap,
                                         Class<ProfitAndLossBean> clz, final ProfitAndLossInfoListener listener) {

        VolleyRequest.getInstance()
                .get(Constants.URL_PROFIT_AND_LOSS, clz, paramsMap,
                        new Response.Listener<ProfitAndLossBean>() {
                            @Override
                            public void onResponse(ProfitAndLossBean profitAndLossBean) {
                                // The null test must come first so that getCode is never called on
                                // a null bean; with code "0" the bean goes to
                                // onProfitAndLossInfoSuccess, and with any other code, such as
                                // "2", the failure path runs.
                                if (null != profitAndLossBean && "0".equals(profitAndLossBean.getCode())) {
                                    listener.onProfitAndLossInfoSuccess(profitAndLossBean);
                                } else {
                                    listener.onFail(null != profitAndLossBean ? profitAndLossBean.getMsg() : "Empty response");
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

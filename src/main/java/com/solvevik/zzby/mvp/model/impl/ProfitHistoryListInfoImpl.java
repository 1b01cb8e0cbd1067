/*
 * Loads the profit-and-loss history list from Constants.URL_PROFIT_AND_LOSS_HISTORY and returns a
 * ProfitHistoryListBean to a ProfitHistoryListInfoListener. Only a non-null bean with code "0"
 * counts as success. Other replies and Volley errors go to onFail.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.ProfitHistoryListBean;
import com.solvevik.zzby.mvp.listener.ProfitHistoryListInfoListener;
import com.solvevik.zzby.mvp.model.ProfitHistoryListInfoModel;

import java.util.HashMap;

public class ProfitHistoryListInfoImpl implements ProfitHistoryListInfoModel {
    @Override
    public void getProfitHistoryListInfoData(HashMap<String, String> paramsMap,
                                             Class<ProfitHistoryListBean> clz, final ProfitHistoryListInfoListener listener) {

        VolleyRequest.getInstance()
                .get(Constants.URL_PROFIT_AND_LOSS_HISTORY, clz, paramsMap,
                        new Response.Listener<ProfitHistoryListBean>() {
                            @Override
                            public void onResponse(ProfitHistoryListBean profitHistoryListBean) {
                                if (null != profitHistoryListBean && "0".equals(profitHistoryListBean.getCode())) {
                                    listener.onProfitHistoryListInfoSuccess(profitHistoryListBean);
                                } else {
                                    // A null bean gives onFail a null message, whereas a non-null
                                    // bean with a failing code passes the server's msg, so callers
                                    // showing the message need to handle both.
                                    listener.onFail(null == profitHistoryListBean ? null : profitHistoryListBean.getMsg());
                                }
                            }

                        }, new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                // Volley errors are turned into text with toString(), which puts
                                // the error's class name before its message.
                                listener.onFail(volleyError.toString());
                            }
                        });

    }
}

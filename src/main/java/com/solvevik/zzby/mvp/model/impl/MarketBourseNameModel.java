/*
 * Fetches exchange names from ConstantsHuaDi.GET_EXCHANGE and exchange products from
 * ConstantsHuaDi.GET_EXCHANGE_CODES, each with a GET through the shared VolleyRequest instance.
 * Both methods use the same success rule, based on Tools.isNull applied to the reply's code,
 * rather than a "0" code. On failure the error_msg is logged under TAG and passed on. Failures
 * from both methods go to getMarketBourseNameFail, so one callback handles errors from either
 * request.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.ConstantsHuaDi;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.BoureseName;
import com.solvevik.zzby.mvp.bean.BoureseProductBean;
import com.solvevik.zzby.mvp.listener.MarketBourseNameListener;
import com.solvevik.zzby.mvp.model.IMarketBourseNameModel;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.Tools;

import java.util.HashMap;

public class MarketBourseNameModel implements IMarketBourseNameModel {
    /**
     * Log tag for MyLog output from both request paths.
     */
    private static final String TAG = "MarketBourseNameModel";

    @Override
    public void getMarketBourseNameData(HashMap<String, String> paramsMap, Class<BoureseName> clz, final MarketBourseNameListener listener) {

        VolleyRequest.getInstance()
                .get(ConstantsHuaDi.GET_EXCHANGE, clz, paramsMap,
                        new Response.Listener<BoureseName>() {
                            @Override
                            public void onResponse(BoureseName activitysBean) {
                                // Success here is the absence of a code: when
                                // Tools.isNull(getCode()) is true the bean goes to
                                // getMarketBourseNameSuccess, and otherwise the reply is treated
                                // as an error and its error_msg is reported.
                                if (Tools.isNull(activitysBean.getCode())) {
                                    listener.getMarketBourseNameSuccess(activitysBean);
                                } else {
                                    MyLog.e(TAG, activitysBean.getError_msg());
                                    listener.getMarketBourseNameFail(activitysBean.getError_msg());
                                }
                            }
                        }, new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                MyLog.e(TAG, volleyError.toString());
                                // The log line uses toString(), which includes the error's class
                                // name, but the listener receives getMessage(), which carries only
                                // the message text.
                                listener.getMarketBourseNameFail(volleyError.getMessage());
                            }
                        });
    }

    @Override
    public void getMarketBourseProductData(HashMap<String, String> paramsMap, Class<BoureseProductBean> clz, final MarketBourseNameListener listener) {

        VolleyRequest
                .getInstance()
                .get(ConstantsHuaDi.GET_EXCHANGE_CODES, clz, paramsMap,
                        new Response.Listener<BoureseProductBean>() {
                            @Override
                            public void onResponse(BoureseProductBean activitysBean) {
                                if (Tools.isNull(activitysBean.getCode())) {
                                    listener.getMarketBourseProductSuccess(activitysBean);
                                } else {
                                    MyLog.e(TAG, activitysBean.getError_msg());
                                    // Product failures use the same getMarketBourseNameFail
                                    // callback as exchange-name failures, so the listener cannot
                                    // tell from the callback which request failed.
                                    listener.getMarketBourseNameFail(activitysBean.getError_msg());
                                }
                            }
                        }, new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                MyLog.e(TAG, volleyError.toString());
                                listener.getMarketBourseNameFail(volleyError.getMessage());
                            }
                        });
    }
}

/*
 * Fetches market data with Volley through the shared VolleyRequest singleton and routes every
 * outcome to a BourseNewestListener. getBourseNewestData calls the fixed GETDATASOURCEBYTOP
 * endpoint and checks the response code, while getNewestListData calls any given URL with no
 * parameters. Both methods store their request in one field, so cancelRequest cancels only the
 * most recently started call.
 */
package com.solvevik.zzby.mvp.model;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.ConstantsHuaDi;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.HttpMarketDataBean;
import com.solvevik.zzby.mvp.listener.BourseNewestListener;
import com.solvevik.zzby.mvp.model.impl.IBourseNewestModel;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.Tools;

import java.util.HashMap;

public class BourseNewestModel implements IBourseNewestModel {

    private static final String TAG = "BourseNewestModel";
    private Request request;

    @Override
    public void getBourseNewestData(HashMap<String, String> paramsMap, Class<HttpMarketDataBean> clazz, final BourseNewestListener listener) {
        request = VolleyRequest.getInstance().get(ConstantsHuaDi.GETDATASOURCEBYTOP, clazz, paramsMap, new Response.Listener<HttpMarketDataBean>() {
            @Override
            public void onResponse(HttpMarketDataBean adBean) {
                // Tools.isNull on the response code decides the branch; otherwise the server's
                // error_msg is logged and sent to getBourseNewestFail.
                if (Tools.isNull(adBean.getCode())) {
                    listener.getBourseNewestSuccess(adBean);
                } else {
                    MyLog.e(TAG, adBean.getError_msg());
                    listener.getBourseNewestFail(adBean.getError_msg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network or parse failures are logged in full, but only the VolleyError message
                // reaches the listener.
                MyLog.e(TAG, volleyError.toString());
                listener.getBourseNewestFail(volleyError.getMessage());
            }
        });
    }

    @Override
    public void getNewestListData(String url	, Class<HttpMarketDataBean> clazz, final BourseNewestListener listener) {
        // An empty map is sent, so the caller's URL must already hold every parameter; no response
        // code is checked here.
        request = VolleyRequest.getInstance().get(url, clazz, new HashMap<String, String>(), new Response.Listener<HttpMarketDataBean>() {
            @Override
            public void onResponse(HttpMarketDataBean adBean) {
                // When Tools.isNull reports the bean as null, neither callback runs and the caller
                // gets no answer.
                if (!Tools.isNull(adBean)) {
                    listener.getNewestListSuccess(adBean);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                MyLog.e(TAG, volleyError.toString());
                // Errors reuse the same getBourseNewestFail callback as the fixed-endpoint
                // request.
                listener.getBourseNewestFail(volleyError.getMessage());
            }
        });
    }

    @Override
    public void cancelRequest() {
        VolleyRequest.getInstance().cancelRequest(request);
    }
}

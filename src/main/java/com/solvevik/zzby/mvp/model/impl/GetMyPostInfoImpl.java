/*
 * Requests the endpoint in Constants.URL_LIFECIRCLE, parses the reply into InterflowBean and
 * reports to a GetMyPostInfoListener. Its success callback is named getMyPostInfoSucceed rather
 * than following the on-prefix used by the sibling listeners.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.InterflowBean;
import com.solvevik.zzby.mvp.listener.GetMyPostInfoListener;
import com.solvevik.zzby.mvp.model.GetMyPostInfoModel;

import java.util.HashMap;

public class GetMyPostInfoImpl implements GetMyPostInfoModel {
    @Override
    public void getMyPostInfoData(HashMap<String, String> paramsMap, Class<InterflowBean> cls, final GetMyPostInfoListener listener) {
        // The params map decides whose posts come back, since nothing else here sets request
        // parameters.
        VolleyRequest.getInstance().get(Constants.URL_LIFECIRCLE, cls, paramsMap, new Response.Listener<InterflowBean>() {
            @Override
            public void onResponse(InterflowBean bean) {
                // Only the exact code "0" is success. A null bean or other code goes to onFail with
                // the server's msg when there is one.
                if (bean != null && "0".equals(bean.getCode())) {
                    listener.getMyPostInfoSucceed(bean);
                } else {
                    // For example, code "1" with msg "expired" becomes onFail("expired"), and a
                    // null bean becomes onFail(null).
                    listener.onFail(bean != null ? bean.getMsg() : null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Request failures skip the code check and report the VolleyError's toString text.
                listener.onFail(volleyError.toString());
            }
        });
    }
}

/*
 * Loads one analyst's details with a GET to Constants.URL_GETTEACHERBYID through the VolleyRequest
 * singleton; the selection comes from paramsMap. The reply is parsed into the given
 * AnalystDetailsBean class and reported to a GetAnalystDetailsListener. Code "0" goes to
 * onGetAnalystDetailsSuccess, and everything else goes to onFail.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.AnalystDetailsBean;
import com.solvevik.zzby.mvp.listener.GetAnalystDetailsListener;
import com.solvevik.zzby.mvp.model.GetAnalystDetailsModel;

import java.util.HashMap;

public class GetAnalystDetailsImpl implements GetAnalystDetailsModel {

    @Override
    public void getAnalystDetailsData(HashMap<String, String> paramsMap, Class<AnalystDetailsBean> cls,
                                      final GetAnalystDetailsListener listener) {
        VolleyRequest.getInstance()
                .get(Constants.URL_GETTEACHERBYID, cls, paramsMap, new Response.Listener<AnalystDetailsBean>() {

                    @Override
                    public void onResponse(AnalystDetailsBean bean) {
                        // The bean is tested for null before its code, and a null code compares
                        // unequal to "0".
                        if (bean != null && "0".equals(bean.getCode())) {
                            listener.onGetAnalystDetailsSuccess(bean);
                        } else {
                            // An unparsed reply gives onFail a null message, so callers that
                            // display it must allow null.
                            listener.onFail(bean != null ? bean.getMsg() : null);
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Volley errors become their toString text.
                        listener.onFail(volleyError.toString());
                    }
                });
    }
}

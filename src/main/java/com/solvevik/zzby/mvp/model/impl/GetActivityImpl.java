/*
 * Loads the activity list with a GET to Constants.URL_GETACTIVITYLIST through the VolleyRequest
 * singleton, parsed into the given ActivityBean class. A reply with code "0" goes to
 * onActivitySuccess, and any other outcome goes to onFail of the GetActivityListener.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.ActivityBean;
import com.solvevik.zzby.mvp.listener.GetActivityListener;
import com.solvevik.zzby.mvp.model.GetActivityModel;

import java.util.HashMap;

public class GetActivityImpl implements GetActivityModel {

    @Override
    public void getActivityData(HashMap<String, String> paramsMap, Class<ActivityBean> cls, final GetActivityListener listener) {

        VolleyRequest.getInstance().get(Constants.URL_GETACTIVITYLIST, cls, paramsMap, new Response.Listener<ActivityBean>() {
            @Override
            public void onResponse(ActivityBean activityBeanResponse) {
                // A null bean or a null code both fail this test without throwing.
                if (activityBeanResponse != null && "0".equals(activityBeanResponse.getCode())) {
                    listener.onActivitySuccess(activityBeanResponse);
                } else {
                    // The fixed "Empty response" text keeps the failure message non-null when
                    // nothing was parsed.
                    listener.onFail(activityBeanResponse != null ? activityBeanResponse.getMsg() : "Empty response");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Transport errors are passed on as toString text.
                listener.onFail(volleyError.toString());
            }
        });
    }
}

/*
 * Loads the PL list for an activity with a GET to Constants.URL_GETACTIVITYPLLIST through the
 * VolleyRequest singleton, using whatever keys paramsMap carries. The reply is parsed into the
 * given ActivityPLBean class. Code "0" goes to onActivityPLSuccess, and other replies and
 * transport errors go to onFail of the GetActivityPLListener.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.ActivityPLBean;
import com.solvevik.zzby.mvp.listener.GetActivityPLListener;
import com.solvevik.zzby.mvp.model.GetActivityPLModel;

import java.util.HashMap;

public class GetActivityPLImpl implements GetActivityPLModel {

    @Override
    public void getActivityPLData(HashMap<String, String> paramsMap, Class<ActivityPLBean> cls,
                                  final GetActivityPLListener listener) {

        VolleyRequest.getInstance()
                .get(Constants.URL_GETACTIVITYPLLIST, cls, paramsMap, new Response.Listener<ActivityPLBean>() {

                    @Override
                    public void onResponse(ActivityPLBean activityPLBeanResponse) {
                        // Example: a parsed reply with code "0" reaches the success method, while
                        // code "1" falls to the else branch with its msg.
                        if (activityPLBeanResponse != null && "0".equals(activityPLBeanResponse.getCode())) {
                            listener.onActivityPLSuccess(activityPLBeanResponse);
                        } else {
                            // When no bean was parsed the fixed "Empty response" text is used, so
                            // this branch gives null only if getMsg does.
                            listener.onFail(activityPLBeanResponse != null
                                    ? activityPLBeanResponse.getMsg() : "Empty response");
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Errors raised by the request layer are reported as their toString.
                        listener.onFail(volleyError.toString());
                    }
                });
    }
}

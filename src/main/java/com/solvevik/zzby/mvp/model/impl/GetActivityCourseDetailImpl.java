/*
 * Loads one course's detail with a GET to Constants.URL_GETXLLBYID through the VolleyRequest
 * singleton; the identifier is expected in paramsMap. The reply is parsed into the given
 * ActivityCourseDetailBean class and reported to a GetActivityCourseDetailListener. Code "0" goes
 * to the success method, and other codes or an unparsed reply go to onFail.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.ActivityCourseDetailBean;
import com.solvevik.zzby.mvp.listener.GetActivityCourseDetailListener;
import com.solvevik.zzby.mvp.model.GetActivityCourseDetailModel;

import java.util.HashMap;

public class GetActivityCourseDetailImpl implements GetActivityCourseDetailModel {

    @Override
    public void getActivityCourseDetailData(HashMap<String, String> paramsMap, Class<ActivityCourseDetailBean> cls,
                                            final GetActivityCourseDetailListener listener) {
        VolleyRequest.getInstance()
                .get(Constants.URL_GETXLLBYID, cls, paramsMap, new Response.Listener<ActivityCourseDetailBean>() {

                    @Override
                    public void onResponse(ActivityCourseDetailBean bean) {
                        // Example: a reply with code "0" calls onActivitySuccess, while code "1"
                        // or a missing bean goes to onFail.
                        if (bean != null && "0".equals(bean.getCode())) {
                            listener.onActivitySuccess(bean);
                        } else {
                            // With no bean, null is passed to onFail rather than a fixed text.
                            listener.onFail(bean != null ? bean.getMsg() : null);
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Volley errors are reported via toString, which includes the error class
                        // name.
                        listener.onFail(volleyError.toString());
                    }
                });
    }
}

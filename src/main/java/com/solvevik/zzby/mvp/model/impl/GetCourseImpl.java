/*
 * Requests the course list and reports the outcome to a GetCourseListener through exactly one of
 * its two callbacks. The call returns nothing. The result arrives later through the success and
 * error listeners handed to the VolleyRequest instance.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.CourseBean;
import com.solvevik.zzby.mvp.listener.GetCourseListener;
import com.solvevik.zzby.mvp.model.GetCourseModel;

import java.util.HashMap;

public class GetCourseImpl implements GetCourseModel {
    @Override
    public void getCourseData(HashMap<String, String> paramsMap, Class<CourseBean> cls, final GetCourseListener listener) {
        VolleyRequest.getInstance().get(Constants.URL_GETCOURSELIST, cls, paramsMap, new Response.Listener<CourseBean>() {
            @Override
            public void onResponse(CourseBean bean) {
                // The "0" literal comes first, so a null code is simply not equal and cannot
                // throw. For example, a bean with code "1" and msg "busy" goes to onFail("busy").
                if (bean != null && "0".equals(bean.getCode())) {
                    listener.onCourseSuccess(bean);
                } else {
                    listener.onFail(bean != null ? bean.getMsg() : null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Request errors reach onFail as the VolleyError's toString text, which is its
                // class name followed by any message.
                listener.onFail(volleyError.toString());
            }
        });
    }
}

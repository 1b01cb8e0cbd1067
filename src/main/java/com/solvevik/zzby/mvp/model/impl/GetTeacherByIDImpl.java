/*
 * Fetches data from Constants.URL_GETTEACHERBYID using the caller's parameters and reports a
 * TeacherBean to GetTeacherByIDListener. A non-null bean with code "0" is a success. Any other
 * code, a null bean or a transport error goes to onFail.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.TeacherBean;
import com.solvevik.zzby.mvp.listener.GetTeacherByIDListener;
import com.solvevik.zzby.mvp.model.GetTeacherByIDModel;

import java.util.HashMap;

/**
 * @描述 直播课堂讲课老师接口
 */
public class GetTeacherByIDImpl implements GetTeacherByIDModel {
    @Override
    public void getTeacherData(HashMap<String, String> parmMap, Class<TeacherBean> bean, final GetTeacherByIDListener listener) {
        VolleyRequest.getInstance().<TeacherBean>get(Constants.URL_GETTEACHERBYID,
                bean, parmMap,
                new Response.Listener<TeacherBean>() {

                    @Override
                    public void onResponse(TeacherBean teacherBean) {
                        // The null test must come first: && short-circuits, so getCode() is never
                        // called on a null bean.
                        if (teacherBean != null && "0".equals(teacherBean.getCode())) {
                            listener.onTeacherByIDSuccess(teacherBean);
                        } else {
                            // A null bean is reported as "Empty response" rather than as null.
                            listener.onFail(teacherBean != null ? teacherBean.getMsg() : "Empty response");
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        listener.onFail(volleyError.toString());
                    }
                });
    }
}

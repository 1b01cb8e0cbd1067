/*
 * Loads the followed-teacher list for the given parameters and hands it to a
 * GetFollowTeacherListener. Each call sends one request. The parsed bean goes to
 * onGetFollowTeacherSuccess when the server's code is "0", and every other outcome goes to onFail.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.FollowTeacherBean;
import com.solvevik.zzby.mvp.listener.GetFollowTeacherListener;
import com.solvevik.zzby.mvp.model.GetFollowTeacherModel;

import java.util.HashMap;

public class GetFollowTeacherImpl implements GetFollowTeacherModel {
    @Override
    public void getFollowTeacherData(HashMap<String, String> paramsMap, Class<FollowTeacherBean> cls, final GetFollowTeacherListener listener) {
        // Nothing is returned here, so callers must wait for one of the callbacks below.
        VolleyRequest.getInstance().get(Constants.URL_GETFOLLOWTEACHERLIST, cls, paramsMap, new Response.Listener<FollowTeacherBean>() {
            @Override
            public void onResponse(FollowTeacherBean bean) {
                if (bean != null && "0".equals(bean.getCode())) {
                    listener.onGetFollowTeacherSuccess(bean);
                } else {
                    // A missing bean yields onFail(null), so the listener must accept a null
                    // message.
                    listener.onFail(bean != null ? bean.getMsg() : null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.onFail(volleyError.toString());
            }
        });
    }
}

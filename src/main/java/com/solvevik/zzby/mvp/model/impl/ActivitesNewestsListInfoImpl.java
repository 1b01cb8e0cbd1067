/*
 * Fetches the newest-activities list and reports the outcome to an
 * ActivitesNewestsListInfoListener. The request is a GET to
 * Constants.URL_ACTIVITESNEWESTSLIST_LISTS through the VolleyRequest singleton, and the reply is
 * parsed into the given bean class. Only a parsed reply whose code is "0" is treated as success.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.ActivitesNewestsListBean;
import com.solvevik.zzby.mvp.listener.ActivitesNewestsListInfoListener;
import com.solvevik.zzby.mvp.model.ActivitesNewestsListInfoModel;

import java.util.HashMap;

public class ActivitesNewestsListInfoImpl implements ActivitesNewestsListInfoModel {

    @Override
    public void getActivitesNewestsListInfoData(HashMap<String, String> paramsMap, Class<ActivitesNewestsListBean> cls,
                                                final ActivitesNewestsListInfoListener listener) {
        VolleyRequest.getInstance()
                .get(Constants.URL_ACTIVITESNEWESTSLIST_LISTS, cls, paramsMap,
                        new Response.Listener<ActivitesNewestsListBean>() {

                            @Override
                            public void onResponse(ActivitesNewestsListBean bean) {
                                // The null test runs first so a missing bean never reaches
                                // getCode. With the constant on the left of equals, a null code
                                // counts as failure, and so does a code of "1".
                                if (bean != null && "0".equals(bean.getCode())) {
                                    listener.onActivitesNewestsListInfoSuccess(bean);
                                } else {
                                    // A parsed bean forwards the server's msg; with no bean the
                                    // listener gets the literal "empty response", never null from
                                    // this branch.
                                    listener.onFail(bean != null ? bean.getMsg() : "empty response");
                                }
                            }
                        }, new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                // toString prefixes the error class name, so this text is non-null
                                // even when the error has no message.
                                listener.onFail(volleyError.toString());
                            }
                        });
    }
}

/*
 * Asks the server for the current app version and hands the outcome to an AppVersionListener. The
 * request is a GET to Constants.URL_GETAPP_VERSION through the VolleyRequest singleton, and the
 * reply is parsed into the caller's class. Success is decided by whether the reply carries any
 * code, not by a particular code value.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.VersionBean;
import com.solvevik.zzby.mvp.listener.AppVersionListener;
import com.solvevik.zzby.mvp.model.APPVersionModel;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.Tools;

import java.util.HashMap;

public class APPVersionModelImpl implements APPVersionModel {

    /**
     * Log tag shared by both failure paths, so version errors can be filtered in one place.
     */
    private static final String TAG = "APPVersionModel";

    @Override
    public void getAppVersionData(HashMap<String, String> paramsMap, Class<VersionBean> cls, final AppVersionListener listener) {

        VolleyRequest.getInstance().get(Constants.URL_GETAPP_VERSION, cls, paramsMap,
                new Response.Listener<VersionBean>() {
                    @Override
                    public void onResponse(VersionBean versionBean) {
                        // Any code that Tools.isNull does not flag counts as success; a reply with
                        // code "1" still reaches getVersionSuccess.
                        if (!Tools.isNull(versionBean.getCode())) {
                            listener.getVersionSuccess(versionBean);
                        } else {
                            MyLog.e(TAG, "版本错误");
                            listener.onFail("版本错误");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        MyLog.e(TAG, volleyError.toString());
                        // getMessage is passed rather than toString, so the listener can receive
                        // null when the error has no message.
                        listener.onFail(volleyError.getMessage());
                    }
                });
    }

}

/*
 * Publishes a strategy essay by sending the caller's parameters to a URL the caller gives, using
 * VolleyRequest.postFile. It hands the raw response string to a PublishEssayListener. No parsing
 * happens here, so any response that Tools.isNull does not flag is a success.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.listener.PublishEssayListener;
import com.solvevik.zzby.mvp.model.PublishEssayModel;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.Tools;

import java.util.HashMap;

public class PublishEssayImpl implements PublishEssayModel {
    /**
     * Log tag used with MyLog on both failure paths.
     */
    private static final String TAG = "PublishEssayImpl";
    @Override
    public void getPublishEssayData(String url, HashMap<String, String> paramsMap, Class<?> clz, final PublishEssayListener listener) {
        VolleyRequest
                .getInstance()
                .postFile(url, clz, paramsMap, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A body that Tools.isNull flags is the only reply treated as a failure,
                        // and the same fixed message 策略发布错误 is both logged and sent to onFail.
                        if (!Tools.isNull(response)) {
                            listener.onPublishEssaySuccessed(response);
                        } else {
                            MyLog.e(TAG,"策略发布错误");
                            listener.onFail("策略发布错误");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        MyLog.e(TAG,volleyError.toString());
                        listener.onFail(volleyError.getMessage());
                    }
                });
    }
}

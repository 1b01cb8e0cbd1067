/*
 * Handles the result of a Tencent login call. On success it pulls the openid field from the JSON
 * response and hands it, tagged "QQID", to an optional OnResultListener; cancel and error are only
 * logged.
 */
package com.solvevik.zzby.utils;

import android.content.Context;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseUrlistener implements IUiListener {
    private Context context;
    private static final String TAG = "BaseUrlistener";
    private String openidString;
    public OnResultListener onResultListener;

    public BaseUrlistener(Context context, OnResultListener onResultListener) {
        this.context = context;
        this.onResultListener = onResultListener;
    }

    @Override
    public void onCancel() {
        MyLog.e(TAG, "onCancel");
    }

    @Override
    public void onComplete(Object o) {
        MyLog.e(TAG, "登录成功");
        try {
            // The response must be a JSONObject. A missing openid throws JSONException, which is
            // caught below, and then the listener is not called.
            openidString = ((JSONObject) o).getString("openid");
            if (onResultListener != null)
                onResultListener.OnResult("QQID", openidString);
            MyLog.e(TAG, "openid=" + openidString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onError(UiError uiError) {
        MyLog.e(TAG, "onError");
    }

    public interface OnResultListener {
        void OnResult(String intent, String result);
    }
}

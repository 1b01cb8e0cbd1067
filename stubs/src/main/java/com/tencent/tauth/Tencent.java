package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

import java.util.Collections;

/**
 * Stand-in for the QQ SDK's sign-in entry: no QQ service is reached. The user who signs in is the
 * system property zzby.qq.openid; login answers with {"openid": ...}, or onCancel when it is unset.
 */
public class Tencent {
    private boolean sessionValid;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return sessionValid;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        String openid = System.getProperty("zzby.qq.openid");
        if (openid == null || openid.isEmpty()) {
            listener.onCancel();
            return;
        }
        sessionValid = true;
        listener.onComplete(new JSONObject(Collections.singletonMap("openid", openid)));
    }

    /**
     * login answers at once, so no sign-in result comes back through an activity.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}

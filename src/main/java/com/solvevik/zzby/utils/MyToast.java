/*
 * Shows long toasts on the application context and skips input that Tools.isNull rejects. One
 * exact connection-failure message is replaced by a short network-error text.
 */
package com.solvevik.zzby.utils;

import android.widget.Toast;

import com.solvevik.zzby.App;

/**
 * Toast统一管理类
 */
public class MyToast {

    public static void showToast(String str) {
        if (!Tools.isNull(str)){
            // The input is trimmed first, so the comparison ignores surrounding whitespace.
            String strTrim = str.trim();
            if (strTrim.equals("java.net.ConnectException: failed to connect to /192.168.1.189 (port 887) after 2500ms: connect failed: ENETUNREACH (Network is unreachable)".trim())){
                strTrim = "网络异常";
            }
            MyLog.e("bug",""+strTrim);
            Toast.makeText(App.getInstance().getApplicationContext(), strTrim, Toast.LENGTH_LONG)
                    .show();
        }
    }
}

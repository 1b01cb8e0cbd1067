/*
 * Exposes onClickRedFunction to page JavaScript and forwards its string argument to the
 * RedPackageListener, skipping the call when no listener was given.
 */
package com.solvevik.zzby.core;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.solvevik.zzby.mvp.listener.RedPackageListener;

public class JavaScriptRedInterface {

    private Context context;
    private RedPackageListener listener;

    public JavaScriptRedInterface(Context context, RedPackageListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * This runs on the WebView's background JavaScript thread, so listener code that touches views
     * has to post to the main thread.
     */
    @JavascriptInterface
    public void onClickRedFunction(String con) {
        if (listener != null) {
            listener.onRedClick(con);
        }
    }
}

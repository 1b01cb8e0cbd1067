/*
 * A bridge object that a WebView can expose to page JavaScript; calls to click hand the face
 * string to the FaceListener given at construction.
 */
package com.solvevik.zzby.core;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.PopupWindow;

import com.solvevik.zzby.mvp.listener.FaceListener;

public class JavaScriptInterface {

    Context mContext;
    private PopupWindow popupWindow;
    private FaceListener listener;

    public JavaScriptInterface(Context c, FaceListener face) {
        mContext = c;
        this.listener = face;
    }

    /**
     * WebView calls this on its own background thread, not the main thread; with a null listener
     * the call does nothing.
     */
    @JavascriptInterface
    public void click(final String face) {
        if (listener != null) {
            listener.onFaceClick(face);
        }
    }

    @JavascriptInterface
    public void setContext(String string) {

    }
}

/*
 * Callback with two string hooks, onFaceClick and onSetContext, and no failure method.
 */
package com.solvevik.zzby.mvp.listener;

public abstract class FaceListener {
    public abstract void onFaceClick(String msg);
    public abstract void onSetContext(String msg);
}

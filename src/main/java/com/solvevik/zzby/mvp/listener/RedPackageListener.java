/*
 * Standalone abstract callback, not based on BaseAbstractListener, that hands a String id to
 * onRedClick.
 */
package com.solvevik.zzby.mvp.listener;

public abstract class RedPackageListener {
    public abstract void onRedClick(String id);
}

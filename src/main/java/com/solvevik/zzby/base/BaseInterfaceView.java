package com.solvevik.zzby.base;

/**
 * Failure callback shared by the views.
 */
public interface BaseInterfaceView {
    void onFail(String msg);
}

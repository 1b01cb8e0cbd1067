package com.solvevik.zzby.base;

/**
 * Failure callback shared by the model listeners.
 */
public abstract class BaseAbstractListener {
    public abstract void onFail(String msg);
}

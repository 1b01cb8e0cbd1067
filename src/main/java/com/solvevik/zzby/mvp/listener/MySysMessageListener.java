/*
 * Abstract callback, built on BaseAbstractListener, whose subclasses receive a MySysMessageBean
 * through onMySysMessageSuccess.
 */
package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.MySysMessageBean;

public abstract class MySysMessageListener extends BaseAbstractListener {
    public abstract void onMySysMessageSuccess(MySysMessageBean adBean);
}

/*
 * Model callback for password recovery: success gets a NullDataBean, and failure arrives as the
 * onFail message.
 */
package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.NullDataBean;

public abstract class FindPassWordInfoListener extends BaseAbstractListener {
    public abstract void onFindPassWordInfoSuccess(NullDataBean nullDataBean);
}

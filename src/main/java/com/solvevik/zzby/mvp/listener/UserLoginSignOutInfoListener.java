/*
 * Abstract callback on BaseAbstractListener that reports sign-out as a payload-free NullDataBean
 * to onLoginSignOutSuccess.
 */
package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.NullDataBean;

public abstract class UserLoginSignOutInfoListener extends BaseAbstractListener {

    public abstract void onLoginSignOutSuccess(NullDataBean nullDataBean);
}

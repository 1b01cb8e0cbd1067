/*
 * Abstract callback, built on BaseAbstractListener, whose subclasses receive a LoginBean through
 * onThirdLoginSuccess.
 */
package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.LoginBean;

public abstract class ThirdLoginListener extends BaseAbstractListener
{
	public abstract void onThirdLoginSuccess(LoginBean adBean);
}

/*
 * Abstract callback, built on BaseAbstractListener, whose subclasses receive a RegBean through
 * onRegSuccess.
 */
package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.RegBean;

public abstract class RegListener extends BaseAbstractListener
{
	public abstract void onRegSuccess(RegBean adBean);
}

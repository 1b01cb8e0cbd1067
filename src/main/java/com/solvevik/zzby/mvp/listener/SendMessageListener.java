/*
 * Abstract callback, built on BaseAbstractListener, whose subclasses receive a DataBean through
 * onSendMessageSuccess.
 */
package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.DataBean;

public abstract class SendMessageListener extends BaseAbstractListener
{
	public abstract void onSendMessageSuccess(DataBean dataBean);
}

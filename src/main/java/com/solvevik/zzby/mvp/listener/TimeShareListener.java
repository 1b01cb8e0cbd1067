/*
 * Standalone callback with its own two hooks: a HistorySocketDataBean on success, or an error
 * String on failure.
 */
package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.mvp.bean.HistorySocketDataBean;

public abstract class TimeShareListener
{
	public abstract void getTimeShareSuccess(HistorySocketDataBean historySocketDataBean);
	public abstract void getTimeShareFail(String errorInfo);
}

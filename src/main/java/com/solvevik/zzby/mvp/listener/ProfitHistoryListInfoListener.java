/*
 * Abstract callback, built on BaseAbstractListener, whose subclasses receive a
 * ProfitHistoryListBean through onProfitHistoryListInfoSuccess on success.
 */
package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.ProfitHistoryListBean;

public abstract class ProfitHistoryListInfoListener extends BaseAbstractListener {

    public abstract void onProfitHistoryListInfoSuccess(ProfitHistoryListBean profitHistoryListBean);
}

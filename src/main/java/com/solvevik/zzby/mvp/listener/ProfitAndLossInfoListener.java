/*
 * Abstract callback, built on BaseAbstractListener, whose subclasses receive a ProfitAndLossBean
 * through onProfitAndLossInfoSuccess.
 */
package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.ProfitAndLossBean;

public abstract class ProfitAndLossInfoListener extends BaseAbstractListener {

    public abstract void onProfitAndLossInfoSuccess(ProfitAndLossBean profitAndLossBean);
}

/*
 * Model callback for the economic calendar: success gets the EconCalenderBean, failure gets the
 * onFail message.
 */
package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.EconCalenderBean;

public abstract class EconCalenderInfoListener extends BaseAbstractListener {
    public abstract void onEconCalenderInfoSuccess(EconCalenderBean econCalenderBean);
}

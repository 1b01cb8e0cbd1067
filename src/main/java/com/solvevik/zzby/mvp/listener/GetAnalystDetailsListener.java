/*
 * Model callback for an analyst's details: success gets the AnalystDetailsBean, failure gets the
 * onFail message.
 */
package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.AnalystDetailsBean;

public abstract class GetAnalystDetailsListener extends BaseAbstractListener {
    public abstract void onGetAnalystDetailsSuccess(AnalystDetailsBean analystDetailsBean);
}

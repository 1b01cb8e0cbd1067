/*
 * Model callback for one interflow entry by id: success gets the InterflowByIDBean, failure gets
 * onFail text.
 */
package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.InterflowByIDBean;

public abstract class GetInterflowByIDListener extends BaseAbstractListener {
    public abstract void onGetInterflowByIDSuccess(InterflowByIDBean interflowByIDBean);
}

/*
 * Model callback for CheckLikeNameNumber: success gets a NullDataBean, and failure arrives as
 * onFail text.
 */
package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.NullDataBean;

public abstract class CheckLikeNameNumberListener extends BaseAbstractListener {
    public abstract void onCheckLikeNameNumberSuccess(NullDataBean nullDataBean);
}

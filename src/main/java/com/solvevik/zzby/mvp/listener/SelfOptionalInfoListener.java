/*
 * Abstract callback, built on BaseAbstractListener, whose subclasses receive a SelfOptionalBean
 * through onSelfOptionalInfoSuccess.
 */
package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.SelfOptionalBean;

public abstract class SelfOptionalInfoListener extends BaseAbstractListener {

    public abstract void onSelfOptionalInfoSuccess(SelfOptionalBean selfOptionalBean);
}

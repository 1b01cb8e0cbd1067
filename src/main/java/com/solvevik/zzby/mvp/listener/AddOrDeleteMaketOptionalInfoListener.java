/*
 * Model callback for adding or removing a watch list product: success gets a NullDataBean, failure
 * gets onFail text.
 */
package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.NullDataBean;

public abstract class AddOrDeleteMaketOptionalInfoListener extends BaseAbstractListener {
    public abstract void onAddOrDeleteMaketOptionalInfoSuccess(NullDataBean nullDataBean);
}

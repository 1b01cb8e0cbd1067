/*
 * Abstract callback on BaseAbstractListener for responses without a payload, delivered as a
 * NullDataBean to onNullDataSuccess.
 */
package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.NullDataBean;

public abstract class NullDataListener extends BaseAbstractListener {

    public abstract void onNullDataSuccess(NullDataBean adBean);

}

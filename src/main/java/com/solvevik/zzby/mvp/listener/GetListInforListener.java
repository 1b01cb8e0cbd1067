/*
 * Model callback with two success hooks, one for a ListInforBean and one for a ServeBean, which
 * share a single onFail for failures.
 */
package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.ListInforBean;
import com.solvevik.zzby.mvp.bean.ServeBean;

public abstract class GetListInforListener extends BaseAbstractListener {
    public abstract void onListInforSuccess(ListInforBean listInforBean);
    public abstract void onServeSuccess(ServeBean serveBean);
}

/*
 * Two separate success callbacks, one taking a ListInforBean and one a ServeBean, let a single
 * view handle both results independently.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.ListInforBean;
import com.solvevik.zzby.mvp.bean.ServeBean;

public interface IGetListInforView extends BaseInterfaceView {
    void onListInforSucceed(ListInforBean listInforBeans);
    void onServeSucceed(ServeBean serveBeans);
}

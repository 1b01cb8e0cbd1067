/*
 * Callback through which a view receives a NullDataBean when the user-online request succeeds.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.NullDataBean;

public interface IGetUserOnlineView extends BaseInterfaceView {
    void getUserOnlineSucceed(NullDataBean nullDataBean);
}

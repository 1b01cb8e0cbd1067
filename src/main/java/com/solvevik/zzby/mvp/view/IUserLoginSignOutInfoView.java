/*
 * Success callback for the sign-out request, which delivers a NullDataBean result.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.NullDataBean;

public interface IUserLoginSignOutInfoView extends BaseInterfaceView {
    void onUserLoginSignOutSucceed(NullDataBean nullDataBean);
}

/*
 * Success callback for the password change request, which delivers a NullDataBean result.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.NullDataBean;

public interface IUpdataPasswordView extends BaseInterfaceView {
    void onUpdataPasswordSucceed(NullDataBean nullDataBean);
}

/*
 * Callback through which a view receives a NullDataBean when the forget-password code request
 * succeeds.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.NullDataBean;

public interface IGetForgetPasswordCodeInfoView extends BaseInterfaceView {
    void onGetForgetPasswordCodeInfoSucceed(NullDataBean nullDataBean);
}

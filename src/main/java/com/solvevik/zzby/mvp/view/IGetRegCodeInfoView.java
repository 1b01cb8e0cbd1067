/*
 * Callback through which a view receives a NullDataBean when the registration code request
 * succeeds.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.NullDataBean;

public interface IGetRegCodeInfoView extends BaseInterfaceView {
    void onGetRegCodeInfoSucceed(NullDataBean nullDataBean);
}

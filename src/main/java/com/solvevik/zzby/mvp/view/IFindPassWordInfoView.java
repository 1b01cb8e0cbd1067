/*
 * Callback through which a view receives a NullDataBean when the find-password request succeeds.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.NullDataBean;

public interface IFindPassWordInfoView extends BaseInterfaceView {
    void onFindPassWordInfoSucceed(NullDataBean nullDataBean);
}

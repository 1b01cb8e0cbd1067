/*
 * Callback through which a view receives a NullDataBean when third-party binding succeeds.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.NullDataBean;

public interface BindingThirdView extends BaseInterfaceView {
    void onBindingThirdSucceed(NullDataBean nullDataBean);
}

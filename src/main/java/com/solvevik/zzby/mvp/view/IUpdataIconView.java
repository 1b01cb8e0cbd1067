/*
 * Success callback for the icon change request, which delivers a NullDataBean result.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.NullDataBean;

public interface IUpdataIconView extends BaseInterfaceView {
    void onUpdataIconSucceed(NullDataBean nullDataBean);
}

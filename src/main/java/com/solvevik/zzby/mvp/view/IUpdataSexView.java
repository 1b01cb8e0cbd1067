/*
 * Success callback for the sex change request, which delivers a NullDataBean.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.NullDataBean;

public interface IUpdataSexView extends BaseInterfaceView {
    void onUpdataSexSucceed(NullDataBean nullDataBean);
}

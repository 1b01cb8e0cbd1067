/*
 * Success callback for the personalized text change request, which delivers a NullDataBean.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.NullDataBean;

public interface IUpdatePersonalizedView extends BaseInterfaceView {
    void onUpdataPersonalizedSucceed(NullDataBean nullDataBean);
}

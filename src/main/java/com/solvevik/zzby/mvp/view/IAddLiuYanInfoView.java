/*
 * Callback through which a view receives a NullDataBean when the LiuYan add request succeeds.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.NullDataBean;

public interface IAddLiuYanInfoView extends BaseInterfaceView {
    void onAddLiuYanInfoSucceed(NullDataBean nullDataBean);
}

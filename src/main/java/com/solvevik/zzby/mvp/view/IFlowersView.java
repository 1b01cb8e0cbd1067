/*
 * Callback through which a view receives a DataBean when the flowers request succeeds.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.DataBean;

public interface IFlowersView extends BaseInterfaceView {
    void onFlowersSucceed(DataBean dataBean);
}

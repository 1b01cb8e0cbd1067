/*
 * Callback through which a view receives a StrategyBean when the strategy request succeeds.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.StrategyBean;

public interface IGetStrategyView extends BaseInterfaceView {
    void onGetStrategySucceed(StrategyBean sTaTraBeans);
}

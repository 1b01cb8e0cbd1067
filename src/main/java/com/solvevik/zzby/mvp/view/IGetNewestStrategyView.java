/*
 * Success delivers a StrategyBean, and onGetNewestStrategyFailed gives this request its own
 * error-string callback beside those inherited.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.StrategyBean;

public interface IGetNewestStrategyView extends BaseInterfaceView {
    void onGetNewestStrategySucceed(StrategyBean sTaTraBeans);
    void onGetNewestStrategyFailed(String mag);
}

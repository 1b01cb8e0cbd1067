/*
 * Fetches newest strategy data for a view. The constructor pairs the view with a new
 * GetStrategyImpl model. getNetworkData passes the parameter map and StrategyBean.class to
 * getStrategyData, and a per-call listener forwards the bean to onGetNewestStrategySucceed.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.StrategyBean;
import com.solvevik.zzby.mvp.listener.GetStrategyListener;
import com.solvevik.zzby.mvp.model.GetStrategyModel;
import com.solvevik.zzby.mvp.model.impl.GetStrategyImpl;
import com.solvevik.zzby.mvp.view.IGetNewestStrategyView;

import java.util.HashMap;

/**
 * 最新攻略Presenter
 */
public class GetNewestStrategyPresenter {
    /**
     * 最新攻略界面
     */
    private IGetNewestStrategyView getNewestStrategyView;

    /**
     * 數據請求
     */
    private GetStrategyModel getStrategyModel;

    public GetNewestStrategyPresenter(IGetNewestStrategyView getNewestStrategyView) {
        this.getNewestStrategyView = getNewestStrategyView;
        getStrategyModel = new GetStrategyImpl();
    }

    /**
     * 获取最新攻略数据
     */
    public void getNetworkData(HashMap<String, String> paramsMap) {
        getStrategyModel.getStrategyData(paramsMap, StrategyBean.class, new GetStrategyListener() {

            @Override
            public void onStrategySuccess(StrategyBean strategyBean) {
                getNewestStrategyView.onGetNewestStrategySucceed(strategyBean);
            }

            // Failures go to the view's own onGetNewestStrategyFailed rather than a generic
            // onFail, carrying the model's message unchanged.
            @Override
            public void onFail(String msg) {
                getNewestStrategyView.onGetNewestStrategyFailed(msg);
            }
        });
    }
}

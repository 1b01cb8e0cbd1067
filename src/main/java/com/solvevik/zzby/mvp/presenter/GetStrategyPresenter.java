/*
 * Bridges a strategy screen and its data model: the view supplied at construction receives the
 * result of each getNetworkData call.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.StrategyBean;
import com.solvevik.zzby.mvp.listener.GetStrategyListener;
import com.solvevik.zzby.mvp.model.GetStrategyModel;
import com.solvevik.zzby.mvp.model.impl.GetStrategyImpl;
import com.solvevik.zzby.mvp.view.IGetStrategyView;

import java.util.HashMap;

public class GetStrategyPresenter {
    private IGetStrategyView getStrategyView;
    private GetStrategyModel getStrategyModel;

    public GetStrategyPresenter(IGetStrategyView strategyView) {
        getStrategyView = strategyView;
        // The model is created here rather than passed in, so each presenter has its own
        // GetStrategyImpl instance.
        getStrategyModel = new GetStrategyImpl();
    }

    public void getNetworkData(HashMap<String, String> paramsMap) {
        // The listener adds no logic of its own; it only forwards the StrategyBean or the failure
        // message to the view.
        getStrategyModel.getStrategyData(paramsMap, StrategyBean.class, new GetStrategyListener() {
            @Override
            public void onStrategySuccess(StrategyBean bean) {
                getStrategyView.onGetStrategySucceed(bean);
            }

            @Override
            public void onFail(String msg) {
                getStrategyView.onFail(msg);
            }
        });
    }
}

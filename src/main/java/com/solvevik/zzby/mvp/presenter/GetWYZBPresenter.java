/*
 * Routes a request for WYZBBean data from a view to a model and sends the result back.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.WYZBBean;
import com.solvevik.zzby.mvp.listener.GetWYZBListener;
import com.solvevik.zzby.mvp.model.GetWYZBModel;
import com.solvevik.zzby.mvp.model.impl.GetWYZBImpl;
import com.solvevik.zzby.mvp.view.IGetWYZBView;

import java.util.HashMap;

public class GetWYZBPresenter {
    private IGetWYZBView getWYZBView;
    private GetWYZBModel getWYZBModel;

    public GetWYZBPresenter(IGetWYZBView getWYZBView) {
        this.getWYZBView = getWYZBView;
        // The model is built in the constructor, so each presenter has its own GetWYZBImpl.
        getWYZBModel = new GetWYZBImpl();
    }

    /**
     * 通过MVP请求数据
     *
     * @param paramsMap
     */
    public void getNetworkData(HashMap<String, String> paramsMap) {
        // The model's getRegData method does the fetch. The listener adds no logic and forwards
        // either a WYZBBean to onWYZBSucceed or a message to onFail.
        getWYZBModel.getRegData(paramsMap, WYZBBean.class, new GetWYZBListener() {
            @Override
            public void onWYZBSuccess(WYZBBean wyzbBean) {
                getWYZBView.onWYZBSucceed(wyzbBean);
            }

            @Override
            public void onFail(String msg) {
                getWYZBView.onFail(msg);
            }
        });
    }
}

/*
 * Fetches the flowers-page data via the shared DataModel and reports it to an IFlowersView. Unlike
 * the other presenters here, it supplies the endpoint URL itself, and it maps the reply into
 * DataBean.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.core.ConstantsShy;
import com.solvevik.zzby.mvp.bean.DataBean;
import com.solvevik.zzby.mvp.listener.DataListener;
import com.solvevik.zzby.mvp.model.DataModel;
import com.solvevik.zzby.mvp.model.impl.DataImpl;
import com.solvevik.zzby.mvp.view.IFlowersView;

import java.util.HashMap;

public class FlowersPresenter {//鲜花页

    private IFlowersView flowersView;
    private DataModel dataModel;

    public FlowersPresenter(IFlowersView flowersView) {
        this.flowersView = flowersView;
        // Each presenter owns its own DataImpl. The view is stored unchecked, so it must be
        // non-null before either callback runs.
        dataModel = new DataImpl();
    }

    public void getNetworkData(HashMap<String,String> paramsMap) {
        //SENDFLOWERS_URL，是鲜花url
        dataModel.getData(ConstantsShy.SENDFLOWERS_URL, paramsMap, DataBean.class, new DataListener() {
            @Override
            public void onDataSuccess(DataBean dataBean) {
                flowersView.onFlowersSucceed(dataBean);
            }

            @Override
            public void onFail(String msg) {
                flowersView.onFail(msg);
            }
        });
    }

}

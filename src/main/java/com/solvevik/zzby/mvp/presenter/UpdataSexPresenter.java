/*
 * Updates the sex field by sending the caller's parameters to the shared NullDataModel at
 * Constants.URL_UPDATESEX, reading the reply as a NullDataBean.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.NullDataListener;
import com.solvevik.zzby.mvp.model.NullDataModel;
import com.solvevik.zzby.mvp.model.impl.NullDataImpl;
import com.solvevik.zzby.mvp.view.IUpdataSexView;

import java.util.HashMap;

public class UpdataSexPresenter {

    private IUpdataSexView sexView;
    private NullDataModel dataModel;

    public UpdataSexPresenter( IUpdataSexView sexView) {
        this.sexView = sexView;
        this.dataModel = new NullDataImpl();
    }

    /**
     * Any fields the request needs must already be in paramsMap. Success calls onUpdataSexSucceed
     * and failure calls onFail.
     */
    public void getNetworkData(HashMap<String, String> paramsMap) {
        dataModel.getData(Constants.URL_UPDATESEX,paramsMap, NullDataBean.class, new NullDataListener() {
            @Override
            public void onNullDataSuccess(NullDataBean nullDataBean) {
                sexView.onUpdataSexSucceed(nullDataBean);
            }

            @Override
            public void onFail(String msg) {
                sexView.onFail(msg);
            }
        });
    }


}

/*
 * Updates the nickname by passing the caller's parameters to the shared NullDataModel at
 * Constants.URL_UPDATENICKNAME, with NullDataBean.class as the response type.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.NullDataListener;
import com.solvevik.zzby.mvp.model.NullDataModel;
import com.solvevik.zzby.mvp.model.impl.NullDataImpl;
import com.solvevik.zzby.mvp.view.IUpdataNicknameView;

import java.util.HashMap;

public class UpdataNicknamePresenter {
    private IUpdataNicknameView updataView;
    private NullDataModel dataModel;

    public UpdataNicknamePresenter( IUpdataNicknameView updataView) {
        this.updataView = updataView;
        this.dataModel = new NullDataImpl();
    }

    /**
     * Any fields the request needs must already be in paramsMap. Success calls
     * onUpdataNicknameSucceed and failure calls onFail.
     */
    public void getNetworkData(HashMap<String, String> paramsMap) {
        dataModel.getData(Constants.URL_UPDATENICKNAME,paramsMap, NullDataBean.class, new NullDataListener() {
            @Override
            public void onNullDataSuccess(NullDataBean nullDataBean) {
                updataView.onUpdataNicknameSucceed(nullDataBean);
            }

            @Override
            public void onFail(String msg) {
                updataView.onFail(msg);
            }
        });
    }

}

/*
 * Updates the password by passing the caller's parameters to the shared NullDataModel at
 * Constants.URL_UPDATEPASSWORD, with NullDataBean.class as the response type.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.NullDataListener;
import com.solvevik.zzby.mvp.model.NullDataModel;
import com.solvevik.zzby.mvp.model.impl.NullDataImpl;
import com.solvevik.zzby.mvp.view.IUpdataPasswordView;

import java.util.HashMap;

public class UpdataPasswordPresenter {
    private IUpdataPasswordView passwordView;
    private NullDataModel dataModel;

    public UpdataPasswordPresenter( IUpdataPasswordView passwordView) {
        this.passwordView = passwordView;
        this.dataModel = new NullDataImpl();
    }

    /**
     * Any fields the request needs must already be in paramsMap. Success calls
     * onUpdataPasswordSucceed and failure calls onFail.
     */
    public void getNetworkData(HashMap<String, String> paramsMap) {
        dataModel.getData(Constants.URL_UPDATEPASSWORD,paramsMap, NullDataBean.class, new NullDataListener() {
            @Override
            public void onNullDataSuccess(NullDataBean nullDataBean) {
                passwordView.onUpdataPasswordSucceed(nullDataBean);
            }

            @Override
            public void onFail(String msg) {
                passwordView.onFail(msg);
            }
        });
    }

}

/*
 * Runs a registration request. The presenter creates its own model, passes the caller's parameters
 * with RegBean.class, and forwards onRegSuccess to onRegSucceed and failures to onFail on the
 * view.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.RegBean;
import com.solvevik.zzby.mvp.listener.RegListener;
import com.solvevik.zzby.mvp.model.RegModel;
import com.solvevik.zzby.mvp.model.impl.RegImpl;
import com.solvevik.zzby.mvp.view.IRegView;

import java.util.HashMap;

public class RegPresenter {
    private IRegView iRegView;
    private RegModel regModel;

    public RegPresenter( IRegView iRegView) {
        this.iRegView = iRegView;
        regModel = new RegImpl();
    }

    /**
     * The parameter map goes to the model as given; the presenter adds no keys of its own.
     */
    public void getNetworkData(HashMap<String, String> paramsMap) {
        regModel.getRegData(paramsMap, RegBean.class, new RegListener() {
            @Override
            public void onRegSuccess(RegBean regBean) {
                iRegView.onRegSucceed(regBean);
            }

            @Override
            public void onFail(String msg) {
                iRegView.onFail(msg);
            }
        });
    }

}

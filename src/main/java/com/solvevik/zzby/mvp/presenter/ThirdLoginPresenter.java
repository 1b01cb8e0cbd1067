/*
 * Performs a third-party login request through a model built in the constructor, expecting a
 * LoginBean. The bean goes to onThirdLoginSucceed, or the failure message to onFail on the view.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.LoginBean;
import com.solvevik.zzby.mvp.listener.ThirdLoginListener;
import com.solvevik.zzby.mvp.model.ThirdLoginModel;
import com.solvevik.zzby.mvp.model.impl.ThirdLoginImpl;
import com.solvevik.zzby.mvp.view.ThirdLoginView;

import java.util.HashMap;

public class ThirdLoginPresenter {
    /**
     * Both fields are public, so outside code can replace the view or model after construction.
     * The callbacks read thirdLoginView when they fire.
     */
    public ThirdLoginView thirdLoginView;
    public ThirdLoginModel thirdLoginModel;

    public ThirdLoginPresenter( ThirdLoginView thirdLoginView) {
        this.thirdLoginView = thirdLoginView;
        thirdLoginModel = new ThirdLoginImpl();
    }

    public void getNetworkData(HashMap<String, String> paramsMap) {
        thirdLoginModel.getThirdLoginData(paramsMap, LoginBean.class, new ThirdLoginListener() {
            @Override
            public void onThirdLoginSuccess(LoginBean loginBean) {
                thirdLoginView.onThirdLoginSucceed(loginBean);
            }

            @Override
            public void onFail(String msg) {
                thirdLoginView.onFail(msg);
            }
        });
    }

}

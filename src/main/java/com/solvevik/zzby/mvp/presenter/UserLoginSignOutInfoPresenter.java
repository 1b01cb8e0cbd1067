/*
 * Connects one view to one model for the sign-out request. The constructor stores the view and
 * creates its own model. getNetworkData hands the caller's parameter map and the NullDataBean
 * result type to the model. An anonymous listener then passes the model's success bean or failure
 * message straight to the view.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.UserLoginSignOutInfoListener;
import com.solvevik.zzby.mvp.model.UserLoginSignOutInfoModel;
import com.solvevik.zzby.mvp.model.impl.UserLoginSignOutInfoImpl;
import com.solvevik.zzby.mvp.view.IUserLoginSignOutInfoView;

import java.util.HashMap;

public class UserLoginSignOutInfoPresenter {
    private UserLoginSignOutInfoModel infoMode;
    private IUserLoginSignOutInfoView inforView;

    public UserLoginSignOutInfoPresenter(IUserLoginSignOutInfoView iIctyoInforView) {
        this.inforView = iIctyoInforView;
        // The model is built here, not passed in, so each presenter owns its own instance.
        infoMode = new UserLoginSignOutInfoImpl();
    }

    public void getNetworkData(HashMap<String, String> map) {
        infoMode.onLoginSignOutInfoDate(map, NullDataBean.class, new UserLoginSignOutInfoListener() {
            @Override
            public void onLoginSignOutSuccess(NullDataBean loginBean) {
                inforView.onUserLoginSignOutSucceed(loginBean);
            }

            @Override
            public void onFail(String mag) {
                inforView.onFail(mag);
            }
        });
    }
}

/*
 * Submits login parameters through a model and reports the result back to the login view.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.LoginBean;
import com.solvevik.zzby.mvp.listener.LoginListener;
import com.solvevik.zzby.mvp.model.LoginModel;
import com.solvevik.zzby.mvp.model.impl.LoginImpl;
import com.solvevik.zzby.mvp.view.ILoginView;

import java.util.HashMap;

public class LoginPresenter {
    private ILoginView loginView;
    private LoginModel loginModel;

    public LoginPresenter(ILoginView view) {
        loginView = view;
        loginModel = new LoginImpl();
    }

    public void getNetworkData(HashMap<String, String> paramsMap){
        // The listener has three outcomes rather than two: a login success with a LoginBean, a
        // login failure reported through onLoginFial, and a general failure reported through
        // onFail.
        loginModel.getLoginData(paramsMap, LoginBean.class, new LoginListener() {
            @Override
            public void onLoginSuccess(LoginBean bean) {
                loginView.onLoginSucceed(bean);
            }

            @Override
            public void onLoginFial(String msg) {
                // onLoginFial feeds the view's onLoginFail, which is kept separate from the onFail
                // path below.
                loginView.onLoginFail(msg);
            }

            @Override
            public void onFail(String msg) {
                loginView.onFail(msg);
            }
        });
    }
}

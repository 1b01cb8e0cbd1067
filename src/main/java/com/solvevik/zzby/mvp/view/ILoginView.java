/*
 * Login result callbacks: a LoginBean on success, an error code string on failure.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.LoginBean;

public interface ILoginView extends BaseInterfaceView {
    void onLoginSucceed(LoginBean loginBean);

    void onLoginFail(String errCode);
}

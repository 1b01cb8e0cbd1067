/*
 * Success callback that hands the implementing view a LoginBean from the third login request.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.LoginBean;

public interface ThirdLoginView extends BaseInterfaceView {

    void onThirdLoginSucceed(LoginBean loginBean);

}

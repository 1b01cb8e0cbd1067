/*
 * Declares one call typed with LoginBean, shared with LoginModel, whose outcome reaches a
 * ThirdLoginListener.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.LoginBean;
import com.solvevik.zzby.mvp.listener.ThirdLoginListener;

import java.util.HashMap;

public interface ThirdLoginModel {
    void getThirdLoginData(HashMap<String, String> paramsMap, Class<LoginBean> cls, final ThirdLoginListener listener);
}

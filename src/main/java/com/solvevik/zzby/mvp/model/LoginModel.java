/*
 * Declares one call typed with LoginBean, the bean ThirdLoginModel also uses, reporting to a
 * LoginListener.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.LoginBean;
import com.solvevik.zzby.mvp.listener.LoginListener;

import java.util.HashMap;

public interface LoginModel {
    void getLoginData(HashMap<String, String> paramsMap, Class<LoginBean> cls, final LoginListener listener);
}

package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.LoginBean;

public abstract class LoginListener extends BaseAbstractListener {
    public abstract void onLoginSuccess(LoginBean loginBean);
    public abstract void onLoginFial(String msg);
}

package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.NullDataBean;

public abstract class GetUserOnlineListener extends BaseAbstractListener {
    public abstract void onGetUserOnlineSuccess(NullDataBean nullDataBean);
}

package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.WxDataBean;

public abstract class GetWxDataListener extends BaseAbstractListener {
    public abstract void getWxDataSuccess(WxDataBean wxDataBean);
}

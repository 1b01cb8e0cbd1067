package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.InterflowBean;

public abstract class GetMyPostInfoListener extends BaseAbstractListener {
    public abstract void getMyPostInfoSucceed(InterflowBean interflowBean);
}

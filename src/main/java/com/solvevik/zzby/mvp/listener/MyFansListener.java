package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.MyFansBean;

public abstract class MyFansListener extends BaseAbstractListener {
    public abstract void onMyFansSuccess(MyFansBean myFansBean);
}

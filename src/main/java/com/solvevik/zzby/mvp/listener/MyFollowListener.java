package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.MyFollowBean;

public abstract class MyFollowListener extends BaseAbstractListener {
    public abstract void onMyFollowSuccess(MyFollowBean myFollowBean);
}

package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.HotFollowBean;

public abstract class HotFollowListener extends BaseAbstractListener {
    public abstract void onHotFollowSuccess(HotFollowBean hotFollowBean);
}

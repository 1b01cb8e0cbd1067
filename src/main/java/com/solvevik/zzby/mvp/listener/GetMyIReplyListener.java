package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.MyReplyBean;

public abstract class GetMyIReplyListener extends BaseAbstractListener {
    public abstract void onMyIReplySuccess(MyReplyBean myReplyBean);
}

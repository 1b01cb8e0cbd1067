package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.GetNewsReplyTimeBean;

public abstract class GetNewsReplyTimeInfoListener extends BaseAbstractListener {
    public abstract void onGetNewsTimeInfoSuccess(GetNewsReplyTimeBean getNewsReplyTimeBean);
}

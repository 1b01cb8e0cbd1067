package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.NewsOilInterfaceBean;

public abstract class GetOilCommentInfoListener extends BaseAbstractListener {
    public abstract void onGetOilCommentInfoSuccess(NewsOilInterfaceBean newsOilInterfaceBean);
}

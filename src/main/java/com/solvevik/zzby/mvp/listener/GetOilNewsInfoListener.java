package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.NewsOilInterfaceBean;

public abstract class GetOilNewsInfoListener extends BaseAbstractListener {
    public abstract void onGetOilNewsInfoSuccess(NewsOilInterfaceBean newsOilInterfaceBean);
}

package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.NewsOilInterfaceBean;

public abstract class GetOilHongGuanInfoListener extends BaseAbstractListener {
    public abstract void onGetOilHongGuanInfoSuccess(NewsOilInterfaceBean newsOilInterfaceBean);
}

package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.NewsOilInterfaceBean;

public abstract class GetOilStateInfoListener extends BaseAbstractListener {
    public abstract void onGetOilStateInfoSuccess(NewsOilInterfaceBean newsOilInterfaceBean);
}

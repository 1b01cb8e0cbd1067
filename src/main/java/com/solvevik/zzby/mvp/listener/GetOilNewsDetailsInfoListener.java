package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.GetOilNewsDetailsInfoBean;

public abstract class GetOilNewsDetailsInfoListener extends BaseAbstractListener {
    public abstract void onGetOilNewsDetailsInfoSuccess(GetOilNewsDetailsInfoBean getOilNewsDetailsInfoBean);
}

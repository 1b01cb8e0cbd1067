package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.GetNewsTimeBean;

public abstract class GetNewsTimeInfoListener extends BaseAbstractListener {
    public abstract void onGetNewsTimeInfoSuccess(GetNewsTimeBean getNewsTimeBean);
}

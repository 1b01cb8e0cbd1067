package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.StrategyBean;

public abstract class GetStrategyListener extends BaseAbstractListener {
    public abstract void onStrategySuccess(StrategyBean strategyBean);
}

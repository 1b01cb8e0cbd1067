package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.mvp.bean.BoureseName;
import com.solvevik.zzby.mvp.bean.BoureseProductBean;

public abstract class MarketBourseNameListener {
    public abstract void getMarketBourseNameSuccess(BoureseName bean);
    public abstract void getMarketBourseProductSuccess(BoureseProductBean bean);
    public abstract void getMarketBourseNameFail(String msg);
}

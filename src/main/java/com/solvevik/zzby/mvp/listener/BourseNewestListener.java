/*
 * Quote callback with two success hooks, each receiving an HttpMarketDataBean. It is not a
 * BaseAbstractListener, so failures come through getBourseNewestFail instead of onFail.
 */
package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.mvp.bean.HttpMarketDataBean;

public abstract class BourseNewestListener {
    public abstract void getBourseNewestSuccess(HttpMarketDataBean bean);
    public abstract void getNewestListSuccess(HttpMarketDataBean bean);
    public abstract void getBourseNewestFail(String msg);
}

/*
 * Abstract callback, built on BaseAbstractListener, whose subclasses receive a MySubscribeBean
 * through onMySubscribeSuccess.
 */
package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.MySubscribeBean;

public abstract class MySubscribeListener extends BaseAbstractListener {
    public abstract void onMySubscribeSuccess(MySubscribeBean dataBean);
}

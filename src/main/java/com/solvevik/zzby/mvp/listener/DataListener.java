/*
 * Model callback for the chat send: success gets the DataBean reply, failure gets onFail text.
 */
package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.DataBean;

public abstract class DataListener extends BaseAbstractListener {
    public abstract void onDataSuccess(DataBean dataBean);
}

/*
 * Model callback for the newest activities list: success hands over the parsed
 * ActivitesNewestsListBean, and failure passes the message to onFail.
 */
package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.ActivitesNewestsListBean;

public abstract class ActivitesNewestsListInfoListener extends BaseAbstractListener {
    public abstract void onActivitesNewestsListInfoSuccess(ActivitesNewestsListBean activitesNewestsListBean);
}

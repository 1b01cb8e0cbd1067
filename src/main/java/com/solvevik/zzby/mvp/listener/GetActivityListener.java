/*
 * Model callback for the activity list: onActivitySuccess receives the ActivityBean, failure gets
 * the onFail message.
 */
package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.ActivityBean;

public abstract class GetActivityListener extends BaseAbstractListener {
    public abstract void onActivitySuccess(ActivityBean activityBean);
}

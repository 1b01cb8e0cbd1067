/*
 * Model callback that hands an ActivityPLBean to onActivityPLSuccess; failures arrive through
 * onFail.
 */
package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.ActivityPLBean;

public abstract class GetActivityPLListener extends BaseAbstractListener {
    public abstract void onActivityPLSuccess(ActivityPLBean activityPLBean);
}

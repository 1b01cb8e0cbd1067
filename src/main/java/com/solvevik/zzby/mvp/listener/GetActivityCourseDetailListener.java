/*
 * Model callback for one activity course's detail: onActivitySuccess receives the
 * ActivityCourseDetailBean, and failure goes to onFail.
 */
package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.ActivityCourseDetailBean;

public abstract class GetActivityCourseDetailListener extends BaseAbstractListener {
    public abstract void onActivitySuccess(ActivityCourseDetailBean activityCourseDetailBean);
}

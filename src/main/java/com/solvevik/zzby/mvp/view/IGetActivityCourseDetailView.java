/*
 * Callback through which a view receives an ActivityCourseDetailBean when the activity course
 * detail request succeeds.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.ActivityCourseDetailBean;

public interface IGetActivityCourseDetailView extends BaseInterfaceView {
    void onGetActivityCourseDetailSucceed(ActivityCourseDetailBean activityCDetailBean);
}

/*
 * Contract for the activity course detail request: takes a parameter map, the
 * ActivityCourseDetailBean class and a GetActivityCourseDetailListener.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.ActivityCourseDetailBean;
import com.solvevik.zzby.mvp.listener.GetActivityCourseDetailListener;

import java.util.HashMap;

public interface GetActivityCourseDetailModel {
    void getActivityCourseDetailData(HashMap<String , String> map, Class<ActivityCourseDetailBean> clazz, GetActivityCourseDetailListener l);
}

/*
 * Model callback for the course list: success gets the CourseBean, failure gets the onFail
 * message.
 */
package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.CourseBean;

public abstract class GetCourseListener extends BaseAbstractListener {
    public abstract void onCourseSuccess(CourseBean courseBean);
}

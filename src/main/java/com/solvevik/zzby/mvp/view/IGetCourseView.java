/*
 * Callback through which a view receives a CourseBean when the course request succeeds.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.CourseBean;

public interface IGetCourseView extends BaseInterfaceView {
    void onCourseSucceed(CourseBean courseBeans);
}

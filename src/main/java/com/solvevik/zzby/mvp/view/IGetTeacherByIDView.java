/*
 * Callback through which a view receives a TeacherBean when fetching a teacher by ID succeeds.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.TeacherBean;

public interface IGetTeacherByIDView extends BaseInterfaceView {
    void onGetTeacherSucceed(TeacherBean teacherBean);
}

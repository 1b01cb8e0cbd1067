/*
 * Callback through which a view receives a TeacherImageBean when the teacher image request
 * succeeds.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.TeacherImageBean;

public interface IGetTeacherImgView extends BaseInterfaceView {
    void onGetTeacherImgSucceed(TeacherImageBean teacherImageBean);
}

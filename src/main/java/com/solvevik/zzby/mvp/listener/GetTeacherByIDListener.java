package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.TeacherBean;

public abstract class GetTeacherByIDListener extends BaseAbstractListener {
    public abstract void onTeacherByIDSuccess(TeacherBean teacherBean);
}

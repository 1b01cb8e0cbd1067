package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.TeacherImageBean;

public abstract class GetTeacherImageListener extends BaseAbstractListener {
    public abstract void onTeacherImageSuccess(TeacherImageBean teacherImageBean);
}

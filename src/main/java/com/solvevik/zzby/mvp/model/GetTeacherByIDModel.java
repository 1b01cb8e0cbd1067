/*
 * Declares one lookup taking parameters, the TeacherBean class to build, and a
 * GetTeacherByIDListener for the outcome.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.TeacherBean;
import com.solvevik.zzby.mvp.listener.GetTeacherByIDListener;

import java.util.HashMap;

public interface GetTeacherByIDModel {
    void getTeacherData(HashMap<String, String> paramsMap, Class<TeacherBean> cls, final GetTeacherByIDListener listener);
}

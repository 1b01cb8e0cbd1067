/*
 * Defines one request that takes a string parameter map and returns its reply as TeacherImageBean
 * to a GetTeacherImageListener.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.TeacherImageBean;
import com.solvevik.zzby.mvp.listener.GetTeacherImageListener;

import java.util.HashMap;

public interface GetTeacherImageModel {
    void getTeacherImageData(HashMap<String, String> paramsMap, Class<TeacherImageBean> cls, final GetTeacherImageListener listener);
}

/*
 * Contract for the course request: takes a parameter map, the CourseBean response class and a
 * GetCourseListener.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.CourseBean;
import com.solvevik.zzby.mvp.listener.GetCourseListener;

import java.util.HashMap;

public interface GetCourseModel {

    void getCourseData(HashMap<String, String> map, Class<CourseBean> clazz, GetCourseListener listener);
}

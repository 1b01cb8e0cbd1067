/*
 * Declares one request that takes a parameter map and delivers a CourseBeanShy result to a
 * SyllabusListener, for loading timetable data.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.CourseBeanShy;
import com.solvevik.zzby.mvp.listener.SyllabusListener;

import java.util.HashMap;

/**
 * 用于加载课表数据接口
 *======================================
 */

public interface SyllabusModel {
    void getSyllabusData(HashMap<String, String> paramsMap, Class<CourseBeanShy> cls, final SyllabusListener listener);
}

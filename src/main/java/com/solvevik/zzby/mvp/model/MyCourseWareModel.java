/*
 * Declares one request that takes a parameter map and delivers a MyCourseWareBean to a
 * MyCourseWareListener.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.MyCourseWareBean;
import com.solvevik.zzby.mvp.listener.MyCourseWareListener;

import java.util.HashMap;

/**
 * 我的课件
 */
public interface MyCourseWareModel {
    void getMyCourseWareData(HashMap<String, String> paramsMap, Class<MyCourseWareBean> cls, final MyCourseWareListener listener);
}

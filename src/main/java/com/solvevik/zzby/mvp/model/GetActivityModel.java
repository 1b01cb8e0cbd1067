/*
 * Contract for the activity request: takes a parameter map, the ActivityBean response class and a
 * GetActivityListener.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.ActivityBean;
import com.solvevik.zzby.mvp.listener.GetActivityListener;

import java.util.HashMap;

public interface GetActivityModel {
   void getActivityData(HashMap<String,String> map,Class<ActivityBean> clazz,GetActivityListener l);
}

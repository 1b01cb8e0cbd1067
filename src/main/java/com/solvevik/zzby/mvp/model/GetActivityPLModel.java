/*
 * Contract for the ActivityPL request: takes a parameter map, the ActivityPLBean response class
 * and a GetActivityPLListener.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.ActivityPLBean;
import com.solvevik.zzby.mvp.listener.GetActivityPLListener;

import java.util.HashMap;

public interface GetActivityPLModel {
    void getActivityPLData(HashMap<String,String> map,Class<ActivityPLBean> clazz,GetActivityPLListener l);
}

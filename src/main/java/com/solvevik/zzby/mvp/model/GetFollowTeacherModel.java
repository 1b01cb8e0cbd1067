/*
 * Contract for the followed teacher request: takes a parameter map, the FollowTeacherBean response
 * class and its listener.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.FollowTeacherBean;
import com.solvevik.zzby.mvp.listener.GetFollowTeacherListener;

import java.util.HashMap;

public interface GetFollowTeacherModel {
    void getFollowTeacherData(HashMap<String, String> map, Class<FollowTeacherBean> clazz, GetFollowTeacherListener listener);
}

/*
 * Declares one request taking a parameter map whose reply is typed MyFollowBean and reported
 * through MyFollowListener.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.MyFollowBean;
import com.solvevik.zzby.mvp.listener.MyFollowListener;

import java.util.HashMap;

/**
 * 我的关注接口
 */
public interface MyFollowModel {
    void getMyFollowData(HashMap<String, String> paramsMap, Class<MyFollowBean> cls, final MyFollowListener listener);
}

/*
 * Declares one call pairing a string parameter map with the MyFansBean class and a MyFansListener
 * callback.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.MyFansBean;
import com.solvevik.zzby.mvp.listener.MyFansListener;

import java.util.HashMap;

/**
 * 我的粉丝关注粉丝,以及统计
 */

public interface MyFansModel {
    void getMyFansData(HashMap<String, String> paramsMap, Class<MyFansBean> cls, final MyFansListener listener);
}

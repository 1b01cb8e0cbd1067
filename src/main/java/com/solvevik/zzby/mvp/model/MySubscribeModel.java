/*
 * Declares getMySubscribeData, which takes request parameters, the MySubscribeBean class, and a
 * MySubscribeListener for the result.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.MySubscribeBean;
import com.solvevik.zzby.mvp.listener.MySubscribeListener;

import java.util.HashMap;

/**
 * 我的订阅接口
 */
public interface MySubscribeModel {
    void getMySubscribeData(HashMap<String, String> paramsMap, Class<MySubscribeBean> cls, final MySubscribeListener listener);
}

/*
 * Declares one request taking a parameter map, producing a HotFollowBean, and reporting to a
 * HotFollowListener.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.HotFollowBean;
import com.solvevik.zzby.mvp.listener.HotFollowListener;

import java.util.HashMap;

/**
 * 用于大家都在关注界面请求
 */
public interface HotFollowModel {
    void getHotFollowData(HashMap<String, String> paramsMap, Class<HotFollowBean> cls, final HotFollowListener listener);
}

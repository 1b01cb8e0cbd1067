/*
 * Declares a single method that takes a URL, request parameters and the HistorySocketDataBean
 * class, with results meant for a TimeShareListener.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.solvevik.zzby.mvp.bean.HistorySocketDataBean;
import com.solvevik.zzby.mvp.listener.TimeShareListener;

import java.util.HashMap;

public interface ITimeShareModel {

    /***
     * 分时图数据的获取
     * */
    void getTimeShareData(String url, HashMap<String, String> paramsMap, Class<HistorySocketDataBean> clz, TimeShareListener listener);
}

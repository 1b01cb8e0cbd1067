/*
 * Declares one call that takes a parameter map and delivers a StrategyBean result to a
 * GetStrategyListener.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.StrategyBean;
import com.solvevik.zzby.mvp.listener.GetStrategyListener;

import java.util.HashMap;

public interface GetStrategyModel {
    void getStrategyData(HashMap<String, String> paramsMap, Class<StrategyBean> cls, final GetStrategyListener listener);
}

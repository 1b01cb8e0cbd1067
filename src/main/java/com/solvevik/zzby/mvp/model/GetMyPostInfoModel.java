/*
 * Defines one call that sends a parameter map and reports an InterflowBean-typed reply through
 * GetMyPostInfoListener.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.InterflowBean;
import com.solvevik.zzby.mvp.listener.GetMyPostInfoListener;

import java.util.HashMap;

public interface GetMyPostInfoModel {
    void getMyPostInfoData(HashMap<String, String> paramsMap, Class<InterflowBean> cls, final GetMyPostInfoListener listener);
}

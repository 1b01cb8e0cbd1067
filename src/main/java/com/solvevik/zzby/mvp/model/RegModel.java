/*
 * Declares getRegData, which takes a parameter map, is typed with RegBean and reports through a
 * RegListener.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.RegBean;
import com.solvevik.zzby.mvp.listener.RegListener;

import java.util.HashMap;

public interface RegModel {
    void getRegData(HashMap<String, String> paramsMap, Class<RegBean> cls, final RegListener listener);
}

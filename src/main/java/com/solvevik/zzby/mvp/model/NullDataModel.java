/*
 * Declares one NullDataBean-typed request that takes its base URL as an argument, reporting to
 * NullDataListener.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.NullDataListener;

import java.util.HashMap;

public interface NullDataModel {
    void getData(String baseUrl, HashMap<String, String> map, Class<NullDataBean> cls, final NullDataListener listener);
}

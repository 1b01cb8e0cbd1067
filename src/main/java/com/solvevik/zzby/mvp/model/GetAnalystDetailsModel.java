/*
 * Contract for the analyst details request: takes a parameter map, the AnalystDetailsBean response
 * class and its listener.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.AnalystDetailsBean;
import com.solvevik.zzby.mvp.listener.GetAnalystDetailsListener;

import java.util.HashMap;

public interface GetAnalystDetailsModel {
    void getAnalystDetailsData(HashMap<String, String> map, Class<AnalystDetailsBean> clazz, GetAnalystDetailsListener listener);
}

/*
 * Declares getRegData, which takes parameters and a WYZBBean class and reports through a
 * GetWYZBListener.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.WYZBBean;
import com.solvevik.zzby.mvp.listener.GetWYZBListener;

import java.util.HashMap;

public interface GetWYZBModel {
    void getRegData(HashMap<String, String> paramsMap, Class<WYZBBean> cls, final GetWYZBListener listener);
}

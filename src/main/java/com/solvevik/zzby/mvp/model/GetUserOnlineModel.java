/*
 * Declares one call typed with NullDataBean, like GetRegCodeModel, taking a parameter map and
 * reporting to GetUserOnlineListener.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.GetUserOnlineListener;

import java.util.HashMap;

public interface GetUserOnlineModel {
    void getUserOnlineData(HashMap<String, String> paramsMap, Class<NullDataBean> cls, final GetUserOnlineListener listener);
}

/*
 * Declares one request typed with NullDataBean, the same bean GetUserOnlineModel uses, reporting
 * through GetRegCodeListenter.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.GetRegCodeListenter;

import java.util.HashMap;

public interface GetRegCodeModel {
    void getRegCodeInfoData(HashMap<String, String> paramsMap, Class<NullDataBean> cls, final GetRegCodeListenter listener);
}

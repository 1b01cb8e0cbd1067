/*
 * Defines one call taking a parameter map whose reply is typed NewsOilInterfaceBean and whose
 * outcome goes to GetOilNewsInfoListener.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.NewsOilInterfaceBean;
import com.solvevik.zzby.mvp.listener.GetOilNewsInfoListener;

import java.util.HashMap;

public interface GetOilNewsInfoModel {
    void getOilNewsInfoData(HashMap<String, String> paramsMap, Class<NewsOilInterfaceBean> cls, final GetOilNewsInfoListener listener);
}

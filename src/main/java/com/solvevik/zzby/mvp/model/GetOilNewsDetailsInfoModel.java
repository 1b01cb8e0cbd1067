/*
 * Declares one request where a string parameter map goes in and the reply, typed as
 * GetOilNewsDetailsInfoBean, reaches GetOilNewsDetailsInfoListener.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.GetOilNewsDetailsInfoBean;
import com.solvevik.zzby.mvp.listener.GetOilNewsDetailsInfoListener;

import java.util.HashMap;

public interface GetOilNewsDetailsInfoModel {
    void getOilNewsDetailsInfoData(HashMap<String, String> paramsMap, Class<GetOilNewsDetailsInfoBean> cls, final GetOilNewsDetailsInfoListener listener);
}

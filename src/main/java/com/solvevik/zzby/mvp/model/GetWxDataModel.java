/*
 * Declares one request taking a parameter map whose reply is typed WxDataBean and handed to
 * GetWxDataListener.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.WxDataBean;
import com.solvevik.zzby.mvp.listener.GetWxDataListener;

import java.util.HashMap;

public interface GetWxDataModel {
    void getWxData(HashMap<String, String> paramsMap, Class<WxDataBean> cls, final GetWxDataListener listener);
}

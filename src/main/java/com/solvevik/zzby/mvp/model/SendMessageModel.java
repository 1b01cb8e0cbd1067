/*
 * Declares one call taking a string parameter map, typed with DataBean, whose outcome goes to a
 * SendMessageListener.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.DataBean;
import com.solvevik.zzby.mvp.listener.SendMessageListener;

import java.util.HashMap;

public interface SendMessageModel {
    void getSendMessageData(HashMap<String, String> paramsMap, Class<DataBean> cls, final SendMessageListener listener);
}

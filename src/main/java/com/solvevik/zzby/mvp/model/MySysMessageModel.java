/*
 * Declares one call taking a hash map of parameters, the MySysMessageBean class, and a
 * MySysMessageListener for the result.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.MySysMessageBean;
import com.solvevik.zzby.mvp.listener.MySysMessageListener;

import java.util.HashMap;

public interface MySysMessageModel {
    void getMySysMessageData(HashMap<String, String> hashMap, Class<MySysMessageBean> cls, final MySysMessageListener listener);
}

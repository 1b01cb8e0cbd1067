/*
 * Contract for checking a name through a parameter map; the answer is a NullDataBean sent to
 * CheckLikeNameNumberListener.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.CheckLikeNameNumberListener;

import java.util.HashMap;

public interface CheckLikeNameNumberModel {
    void onCheckLikeNameData(HashMap<String, String> map, Class<NullDataBean> clazz, CheckLikeNameNumberListener listener);
}

/*
 * Contract for the password recovery request, which takes a parameter map and answers with a
 * payload-free NullDataBean.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.FindPassWordInfoListener;

import java.util.HashMap;

public interface FindPassWordInfoModel {
    void getFindPassWordInfoData(HashMap<String, String> map, Class<NullDataBean> clazz, FindPassWordInfoListener listener);
}

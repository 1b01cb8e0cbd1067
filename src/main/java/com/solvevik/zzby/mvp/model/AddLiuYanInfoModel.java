/*
 * Contract for the AddLiuYan request, which takes a parameter map and answers with a payload-free
 * NullDataBean.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.AddLiuYanInfoListener;

import java.util.HashMap;

public interface AddLiuYanInfoModel {
    void getAddLiuYanInfoData(HashMap<String, String> map, Class<NullDataBean> clazz, AddLiuYanInfoListener listener);
}

package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.NewsOilInterfaceBean;
import com.solvevik.zzby.mvp.listener.GetOilHongGuanInfoListener;

import java.util.HashMap;

/**
 * 加载原油财经宏观接口
 *======================================
 */
public interface GetOilHongGuanInfoModel {
    //加载原油财经宏观
    void getOilHongGuanInfoData(HashMap<String, String> paramsMap, Class<NewsOilInterfaceBean> cls, final GetOilHongGuanInfoListener listener);
}

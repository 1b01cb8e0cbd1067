package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.NewsOilInterfaceBean;
import com.solvevik.zzby.mvp.listener.GetOilStateInfoListener;

import java.util.HashMap;

/**
 * 加载原油现状接口
 *======================================
 */
public interface GetOilStateInfoModel {
    //加载原油现状
    void getOilStateInfoData(HashMap<String, String> paramsMap, Class<NewsOilInterfaceBean> cls, final GetOilStateInfoListener listener);
}

/*
 * Declares one request that takes a parameter map and hands a SelfOptionalBean reply to a
 * SelfOptionalInfoListener.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.SelfOptionalBean;
import com.solvevik.zzby.mvp.listener.SelfOptionalInfoListener;

import java.util.HashMap;

/**
 * 个人中心自选商品加载接口
 */
public interface SelfOptionalInfoModel {
    void getSelfOptionalInfoData(HashMap<String, String> hashMap, Class<SelfOptionalBean> cls, final SelfOptionalInfoListener listener);
}

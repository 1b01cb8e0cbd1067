/*
 * Contract for the banner request: takes a parameter map, the BannerBean response class and a
 * GetBannerInfoListener.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.BannerBean;
import com.solvevik.zzby.mvp.listener.GetBannerInfoListener;

import java.util.HashMap;

public interface BannerInfoModel {
    void onGetBannerInfoData(HashMap<String, String> map, Class<BannerBean> clazz, GetBannerInfoListener listener);
}

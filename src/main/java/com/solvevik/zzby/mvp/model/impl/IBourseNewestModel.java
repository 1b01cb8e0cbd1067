package com.solvevik.zzby.mvp.model.impl;

import com.solvevik.zzby.mvp.bean.HttpMarketDataBean;
import com.solvevik.zzby.mvp.listener.BourseNewestListener;

import java.util.HashMap;

/**
 * Market data can be fetched by parameter map or by a caller-supplied url. Both report through
 * BourseNewestListener, and cancelRequest drops pending requests.
 */
public interface IBourseNewestModel {
    /**
     * 获取行情排行数据
     *
     * @param paramsMap 请求参数集合
     * @param clazz     请求后获得的数据的实体类
     * @param listener  请求结果回调
     */
    void getBourseNewestData(HashMap<String, String> paramsMap, Class<HttpMarketDataBean> clazz,
                             BourseNewestListener listener);

    /**
     * 获取最新行情榜单信息
     *
     * @param url      接口地址
     * @param clazz    请求后获得的数据的实体类
     * @param listener 请求结果回调
     */
    void getNewestListData(String url, Class<HttpMarketDataBean> clazz,
                           BourseNewestListener listener);

    /**
     * 取消网络请求
     */
    void cancelRequest();
}

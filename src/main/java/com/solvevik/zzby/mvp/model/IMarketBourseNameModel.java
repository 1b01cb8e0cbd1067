/*
 * Declares two requests that share the MarketBourseNameListener type, one typed with BoureseName
 * and the other with BoureseProductBean, so an implementation routes both outcomes through the
 * same kind of callback.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.BoureseName;
import com.solvevik.zzby.mvp.bean.BoureseProductBean;
import com.solvevik.zzby.mvp.listener.MarketBourseNameListener;

import java.util.HashMap;

public interface IMarketBourseNameModel {
    void getMarketBourseNameData(HashMap<String, String> paramsMap, Class<BoureseName> cls, final MarketBourseNameListener listener);

    void getMarketBourseProductData(HashMap<String, String> paramsMap, Class<BoureseProductBean> cls, final MarketBourseNameListener listener);

}

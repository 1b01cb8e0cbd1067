/*
 * Loads market list data in two separate requests, one for the list names and one for the
 * products, through the same model created in the constructor. Both requests use the
 * MarketBourseNameListener type, so each call supplies a listener that handles only its own
 * success callback and leaves the other empty.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.BoureseName;
import com.solvevik.zzby.mvp.bean.BoureseProductBean;
import com.solvevik.zzby.mvp.listener.MarketBourseNameListener;
import com.solvevik.zzby.mvp.model.IMarketBourseNameModel;
import com.solvevik.zzby.mvp.model.impl.MarketBourseNameModel;
import com.solvevik.zzby.mvp.view.IMarketBourseNameView;

import java.util.HashMap;

/**
 * 行情列表名称
 */

public class MarketBourseNamePresenter {

    private IMarketBourseNameView view;
    private IMarketBourseNameModel model;

    public MarketBourseNamePresenter(IMarketBourseNameView view) {
        this.view = view;
        model = new MarketBourseNameModel();
    }

    //行情列表名称
    public void getMarketBourseName(HashMap<String, String> paramsMap) {
        // Only the name-success and failure callbacks reach the view here; a product result sent
        // to this listener is ignored.
        model.getMarketBourseNameData(paramsMap, BoureseName.class, new MarketBourseNameListener() {
            @Override
            public void getMarketBourseNameSuccess(BoureseName bean) {
                view.getMarketBourseNameSuccess(bean);
            }

            @Override
            public void getMarketBourseProductSuccess(BoureseProductBean bean) {

            }

            @Override
            public void getMarketBourseNameFail(String msg) {
                view.getMarketBourseNameFail(msg);
            }
        });
    }

    //行情列表
    public void getMarketBourseProduct(HashMap<String, String> paramsMap) {
        // This mirrors getMarketBourseName, but here the name callback is empty. A failure is also
        // reported through getMarketBourseNameFail, because the listener has no product-specific
        // failure callback.
        model.getMarketBourseProductData(paramsMap, BoureseProductBean.class, new MarketBourseNameListener() {
            @Override
            public void getMarketBourseNameSuccess(BoureseName bean) {

            }

            @Override
            public void getMarketBourseProductSuccess(BoureseProductBean bean) {
                view.getMarketBourseProductSuccess(bean);
            }

            @Override
            public void getMarketBourseNameFail(String msg) {
                view.getMarketBourseNameFail(msg);
            }
        });
    }
}

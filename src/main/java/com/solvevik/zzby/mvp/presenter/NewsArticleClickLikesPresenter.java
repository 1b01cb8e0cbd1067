/*
 * Sends an article click-likes request through a general model that takes its endpoint as an
 * argument, then reports success or failure to the view.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.NullDataListener;
import com.solvevik.zzby.mvp.model.NullDataModel;
import com.solvevik.zzby.mvp.model.impl.NullDataImpl;
import com.solvevik.zzby.mvp.view.IArticleClickLikesView;

import java.util.HashMap;

/**
 * 文章的喜欢不喜欢
 */

public class NewsArticleClickLikesPresenter {

    private IArticleClickLikesView likesView;
    private NullDataModel dataModel;

    public NewsArticleClickLikesPresenter(IArticleClickLikesView view) {
        likesView = view;
        dataModel = new NullDataImpl();
    }

    public void getNetworkData(HashMap<String, String> paramsMap) {
        // Unlike the dedicated models, NullDataModel.getData also takes the URL.
        // Constants.URL_OILCLICKLIKES selects the endpoint, and the response is typed
        // NullDataBean.
        dataModel.getData(Constants.URL_OILCLICKLIKES, paramsMap, NullDataBean.class, new NullDataListener() {
            @Override
            public void onNullDataSuccess(NullDataBean nullDataBean) {
                // On success the NullDataBean is carried to onArticleClickLikesSucceed.
                likesView.onArticleClickLikesSucceed(nullDataBean);
            }

            @Override
            public void onFail(String msg) {
                likesView.onFail(msg);
            }
        });
    }
}

/*
 * Loads article data for an IGetArticleByIDView. getNetworkData hands the caller's parameter map
 * and ArticleBean.class to a GetArticleByIDImpl. The anonymous listener forwards a parsed
 * ArticleBean to onGetArticleByIDSucceed, or a failure message to onFail. The presenter keeps no
 * request state, so each call is independent.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.ArticleBean;
import com.solvevik.zzby.mvp.listener.GetArticleByIDListener;
import com.solvevik.zzby.mvp.model.GetArticleByIDModel;
import com.solvevik.zzby.mvp.model.impl.GetArticleByIDImpl;
import com.solvevik.zzby.mvp.view.IGetArticleByIDView;

import java.util.HashMap;

public class GetActicleByIDPresenter {
    private IGetArticleByIDView articleByIDView;
    private GetArticleByIDModel articleByIDModel;

    public GetActicleByIDPresenter(IGetArticleByIDView articleByIDView) {
        this.articleByIDView = articleByIDView;
        articleByIDModel = new GetArticleByIDImpl();
    }

    public void getNetworkData(HashMap<String, String> paramsMap) {
        // The presenter adds no keys of its own; the caller's map is passed on as is.
        articleByIDModel.getArticleByIDData(paramsMap, ArticleBean.class, new GetArticleByIDListener() {
            @Override
            public void onArticleByIDSuccess(ArticleBean response) {
                articleByIDView.onGetArticleByIDSucceed(response);
            }

            @Override
            public void onFail(String msg) {
                articleByIDView.onFail(msg);
            }
        });
    }
}

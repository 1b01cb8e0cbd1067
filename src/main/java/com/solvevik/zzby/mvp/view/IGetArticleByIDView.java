/*
 * Callback through which a view receives an ArticleBean when fetching an article by ID succeeds.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.ArticleBean;

public interface IGetArticleByIDView extends BaseInterfaceView {
    void onGetArticleByIDSucceed(ArticleBean articleBean);
}

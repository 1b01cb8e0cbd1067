/*
 * Model callback for one article by id: success gets the ArticleBean, failure gets onFail text.
 */
package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.ArticleBean;

public abstract class GetArticleByIDListener extends BaseAbstractListener {
    public abstract void onArticleByIDSuccess(ArticleBean articleBean);
}

/*
 * Contract for fetching an article through a parameter map, returning an ArticleBean to a
 * GetArticleByIDListener.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.ArticleBean;
import com.solvevik.zzby.mvp.listener.GetArticleByIDListener;

import java.util.HashMap;

public interface GetArticleByIDModel {
    void getArticleByIDData(HashMap<String, String> map, Class<ArticleBean> clazz, GetArticleByIDListener listener);
}

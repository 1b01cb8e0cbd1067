/*
 * Fetches a single article with a GET to Constants.URL_GETARTICLEBYID through the VolleyRequest
 * singleton, with the identifier taken from paramsMap. The reply is parsed into the given
 * ArticleBean class. Code "0" goes to onArticleByIDSuccess, and other replies and errors go to
 * onFail of the GetArticleByIDListener.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.ArticleBean;
import com.solvevik.zzby.mvp.listener.GetArticleByIDListener;
import com.solvevik.zzby.mvp.model.GetArticleByIDModel;

import java.util.HashMap;

public class GetArticleByIDImpl implements GetArticleByIDModel {

    @Override
    public void getArticleByIDData(HashMap<String, String> paramsMap, Class<ArticleBean> cls,
                                   final GetArticleByIDListener listener) {
        VolleyRequest.getInstance()
                .get(Constants.URL_GETARTICLEBYID, cls, paramsMap, new Response.Listener<ArticleBean>() {

                    @Override
                    public void onResponse(ArticleBean bean) {
                        // The null test precedes getCode so a missing bean cannot throw here.
                        if (bean != null && "0".equals(bean.getCode())) {
                            listener.onArticleByIDSuccess(bean);
                        } else {
                            // A parsed failure forwards the server's msg; a missing bean yields
                            // "Empty response".
                            listener.onFail(bean != null ? bean.getMsg() : "Empty response");
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Transport errors arrive as toString text, including the error class
                        // name.
                        listener.onFail(volleyError.toString());
                    }
                });
    }
}

/*
 * Sends an article like through the generic NullDataImpl model. Each call names the endpoint
 * Constants.URL_ARTICLECLICKLIKES along with the params. The NullDataBean reply or the failure
 * text is relayed to the IArticleClickLikesView.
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
 * 文章点赞数
 */

public class ArticleClickLikesPresenter {

    private IArticleClickLikesView likesView;
    private NullDataModel dataModel;

    public ArticleClickLikesPresenter(IArticleClickLikesView likesView) {
        this.likesView = likesView;
        // CommentClickLikesPresenter uses the same generic model type; only the URL passed in
        // getNetworkData tells the two apart.
        dataModel=new NullDataImpl();
    }
    public void getNetworkData(HashMap<String, String> paramsMap) {
        // The endpoint is passed on every call rather than being stored in the model.
        dataModel.getData(Constants.URL_ARTICLECLICKLIKES, paramsMap, NullDataBean.class, new NullDataListener() {
            @Override
            public void onNullDataSuccess(NullDataBean nullDataBean) {
                // The bean is forwarded unchanged.
                likesView.onArticleClickLikesSucceed(nullDataBean);
            }

            @Override
            public void onFail(String msg) {
                likesView.onFail(msg);
            }
        });
    }

}

/*
 * Sends a comment like through the generic NullDataImpl model. Each call names the endpoint
 * Constants.URL_COMMENTCLICKLIKES along with the params. The NullDataBean reply or the failure
 * text is relayed to the ICommentClickLikesView.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.NullDataListener;
import com.solvevik.zzby.mvp.model.NullDataModel;
import com.solvevik.zzby.mvp.model.impl.NullDataImpl;
import com.solvevik.zzby.mvp.view.ICommentClickLikesView;

import java.util.HashMap;

/**
 * 评论点赞数
 */

public class CommentClickLikesPresenter {

    private ICommentClickLikesView likesView;
    private NullDataModel dataModel;

    public CommentClickLikesPresenter(ICommentClickLikesView likesView) {
        this.likesView = likesView;
        // ArticleClickLikesPresenter uses the same generic model type; only the URL passed below
        // sets the two apart.
        dataModel=new NullDataImpl();
    }
    public void getNetworkData(HashMap<String, String> paramsMap) {
        // The endpoint travels with each call rather than being stored in the model.
        dataModel.getData(Constants.URL_COMMENTCLICKLIKES, paramsMap, NullDataBean.class, new NullDataListener() {
            @Override
            public void onNullDataSuccess(NullDataBean nullDataBean) {
                // Forwards the bean unchanged.
                likesView.onCommentClickLikesSucceed(nullDataBean);
            }

            @Override
            public void onFail(String msg) {
                likesView.onFail( msg);
            }
        });
    }

}

/*
 * Loads interflow oil-comment data for an IGetInterflowByOilCommentView. The caller's map and
 * InterflowByOilCommentBean.class go to a GetInterflowByOilCommentImpl. The listener relays a
 * parsed bean to onGetInterflowByOilCommentSucceed, or a failure message to onFail.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.InterflowByOilCommentBean;
import com.solvevik.zzby.mvp.listener.GetInterflowByOilCommentListener;
import com.solvevik.zzby.mvp.model.GetInterflowByOilCommentModel;
import com.solvevik.zzby.mvp.model.impl.GetInterflowByOilCommentImpl;
import com.solvevik.zzby.mvp.view.IGetInterflowByOilCommentView;

import java.util.HashMap;

public class GetInterflowByOilCommentPresenter {
    private IGetInterflowByOilCommentView commentView;
    private GetInterflowByOilCommentModel commentModel;

    public GetInterflowByOilCommentPresenter(IGetInterflowByOilCommentView commentView){
        this.commentView = commentView;
        commentModel = new GetInterflowByOilCommentImpl();
    }

    public void getNetworkData(HashMap<String,String> paramsMap){
        // Mirrors GetInterflowByCommentPresenter step for step but uses its own model, listener
        // and bean types, so a change to one does not reach the other.
        commentModel.getInterflowByOilCommentData(paramsMap, InterflowByOilCommentBean.class, new GetInterflowByOilCommentListener() {
            @Override
            public void onGetInterflowByOilCommentSuccess(InterflowByOilCommentBean response) {
                commentView.onGetInterflowByOilCommentSucceed(response);
            }

            @Override
            public void onFail(String msg) {
                commentView.onFail(msg);
            }
        });
    }
}

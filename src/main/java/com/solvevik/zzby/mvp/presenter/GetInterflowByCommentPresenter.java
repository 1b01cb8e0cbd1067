/*
 * Loads interflow comment data for an IGetInterflowByCommentView. The caller's map and
 * InterflowByCommentBean.class go to a GetInterflowByCommentImpl made in the constructor. The
 * listener relays a parsed bean to onGetInterflowByCommentSucceed, or a failure message to onFail.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.InterflowByCommentBean;
import com.solvevik.zzby.mvp.listener.GetInterflowByCommentListener;
import com.solvevik.zzby.mvp.model.GetInterflowByCommentModel;
import com.solvevik.zzby.mvp.model.impl.GetInterflowByCommentImpl;
import com.solvevik.zzby.mvp.view.IGetInterflowByCommentView;

import java.util.HashMap;

public class GetInterflowByCommentPresenter {
    private IGetInterflowByCommentView commentView;
    private GetInterflowByCommentModel commentModel;

    public GetInterflowByCommentPresenter(IGetInterflowByCommentView commentView) {
        this.commentView = commentView;
        commentModel = new GetInterflowByCommentImpl();
    }

    public void getNetworkData(HashMap<String, String> paramsMap) {
        // The parameter map passes through untouched. The presenter keeps no request state, so
        // each call stands alone and reports to the same view.
        commentModel.getInterflowByCommentData(paramsMap, InterflowByCommentBean.class, new GetInterflowByCommentListener() {
            @Override
            public void onGetInterflowByCommentSuccess(InterflowByCommentBean response) {
                commentView.onGetInterflowByCommentSucceed(response);
            }

            @Override
            public void onFail(String msg) {
                commentView.onFail(msg);
            }
        });
    }
}

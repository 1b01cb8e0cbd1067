/*
 * Fetches a study comment list through a model and hands it to the view passed in at construction.
 * Parameters go unchanged from the caller to the model, and the listener's two callbacks map
 * one-to-one onto the view's success and failure methods.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.StudyCommentBean;
import com.solvevik.zzby.mvp.listener.GetStudyComentListListener;
import com.solvevik.zzby.mvp.model.GetStudyCommentListModel;
import com.solvevik.zzby.mvp.model.impl.GetStudyCommentListImpl;
import com.solvevik.zzby.mvp.view.IGetStudyCommentListView;

import java.util.HashMap;

public class GetStudyCommentListPresenter {
    private IGetStudyCommentListView infoView;
    private GetStudyCommentListModel infoModel;

    public GetStudyCommentListPresenter(IGetStudyCommentListView view) {
        this.infoView = view;
        infoModel = new GetStudyCommentListImpl();
    }

    public void getNetworkData(HashMap<String, String> paramsMap) {
        // The bean class argument fixes the type that the listener's success callback receives.
        infoModel.getStudyCommentData(paramsMap, StudyCommentBean.class, new GetStudyComentListListener() {
            @Override
            public void onStudyComentListSuccess(StudyCommentBean studyCommentBean) {
                infoView.onStudyCommentListSucceed(studyCommentBean);
            }

            @Override
            public void onFail(String msg) {
                infoView.onFail(msg);
            }
        });
    }
}

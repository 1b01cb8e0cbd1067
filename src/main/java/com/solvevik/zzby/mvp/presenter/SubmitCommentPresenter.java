/*
 * Submits a comment through the generic NullDataModel, which takes its endpoint as an argument.
 * Here that endpoint is always Constants.URL_SUBMITCOMMENT, so the presenter decides only the URL,
 * the parameters and where results go.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.NullDataListener;
import com.solvevik.zzby.mvp.model.NullDataModel;
import com.solvevik.zzby.mvp.model.impl.NullDataImpl;
import com.solvevik.zzby.mvp.view.ISubmitCommentView;

import java.util.HashMap;

public class SubmitCommentPresenter {

    private ISubmitCommentView submitCommentView;
    private NullDataModel dataModel;

    public SubmitCommentPresenter(ISubmitCommentView submitCommentView) {
        this.submitCommentView = submitCommentView;
        this.dataModel = new NullDataImpl();
    }

    /**
     * The endpoint is fixed and callers supply only the parameters. Success reaches the view as
     * onSubmitCommentSucceed with a NullDataBean.
     */
    public void getNetworkData(HashMap<String, String> paramsMap) {
        dataModel.getData(Constants.URL_SUBMITCOMMENT,paramsMap, NullDataBean.class, new NullDataListener() {
            @Override
            public void onNullDataSuccess(NullDataBean nullDataBean) {
                submitCommentView.onSubmitCommentSucceed(nullDataBean);
            }

            @Override
            public void onFail(String msg) {
                submitCommentView.onFail(msg);
            }
        });
    }

}

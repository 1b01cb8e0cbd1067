/*
 * Submits an oil comment with the same NullDataImpl request as comment submission, but against
 * Constants.URL_SUBMITOILCOMMENT. Results are reported to an ISubmitCommentView.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.NullDataListener;
import com.solvevik.zzby.mvp.model.impl.NullDataImpl;
import com.solvevik.zzby.mvp.view.ISubmitCommentView;

import java.util.HashMap;

public class SubmitOilCommentPresenter {

    private ISubmitCommentView submitCommentView;
    /**
     * Typed as the concrete NullDataImpl rather than the NullDataModel interface used by the other
     * NullData presenters.
     */
    private NullDataImpl dataModel;

    public SubmitOilCommentPresenter(ISubmitCommentView submitCommentView) {
        this.submitCommentView = submitCommentView;
        this.dataModel = new NullDataImpl();
    }

    /**
     * Success calls the same onSubmitCommentSucceed as SubmitCommentPresenter, so a view serving
     * both cannot tell from the callback which endpoint answered.
     */
    public void getNetworkData(HashMap<String, String> paramsMap) {
        dataModel.getData(Constants.URL_SUBMITOILCOMMENT,paramsMap, NullDataBean.class, new NullDataListener() {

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

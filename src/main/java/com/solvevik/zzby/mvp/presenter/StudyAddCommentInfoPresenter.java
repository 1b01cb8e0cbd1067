/*
 * Adds a study comment. The presenter owns a model built at construction and forwards the
 * parameter map with NullDataBean.class. It relays studyAddCommentSucced to the view's
 * onAddCommentInfoSucceed and failures to onFail.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.StudyAddCommentListener;
import com.solvevik.zzby.mvp.model.StudyAddCommentInfoModel;
import com.solvevik.zzby.mvp.model.impl.StudyAddCommentInfoImpl;
import com.solvevik.zzby.mvp.view.IStudyAddCommentInfoView;

import java.util.HashMap;

public class StudyAddCommentInfoPresenter {
    private IStudyAddCommentInfoView infoView;
    /**
     * Built once in the constructor and reused for every getNetworkData call.
     */
    private StudyAddCommentInfoModel infoMode;

    public StudyAddCommentInfoPresenter(IStudyAddCommentInfoView infoView) {
        this.infoView = infoView;
        this.infoMode = new StudyAddCommentInfoImpl();
    }

    /**
     * Only the view is told the result; the presenter keeps no state between calls besides its two
     * fields.
     */
    public void getNetworkData(HashMap<String, String> paramsMap) {
        infoMode.getAddCommentInfoData(paramsMap, NullDataBean.class, new StudyAddCommentListener() {
            @Override
            public void studyAddCommentSucced(NullDataBean nullDataBean) {
                infoView.onAddCommentInfoSucceed(nullDataBean);
            }

            @Override
            public void onFail(String msg) {
                infoView.onFail(msg);
            }
        });
    }

}

/*
 * Sends a courseware download-count request through a GetCourseWareDownLoadCountInfoImpl and tells
 * a GetCourseWareDownLoadCountInfoView how it went. The reply type is NullDataBean, handled by the
 * generic NullDataListener. The bean is passed unchanged to
 * onGetCourseWareDownLoadCountInfoSucceed, and failures go to onFail.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.NullDataListener;
import com.solvevik.zzby.mvp.model.GetCourseWareDownloadCountModel;
import com.solvevik.zzby.mvp.model.impl.GetCourseWareDownLoadCountInfoImpl;
import com.solvevik.zzby.mvp.view.GetCourseWareDownLoadCountInfoView;

import java.util.HashMap;

public class GetCourseWareDownLoadCountInfoPresenter {
    private GetCourseWareDownLoadCountInfoView view;
    /**
     * Final, unlike the view field: the model is set once in the constructor and can never be
     * swapped.
     */
    private final GetCourseWareDownloadCountModel infoModel;

    public GetCourseWareDownLoadCountInfoPresenter(GetCourseWareDownLoadCountInfoView view) {
        this.view=view;
        infoModel = new GetCourseWareDownLoadCountInfoImpl();
    }

    public void getNetworkData(HashMap<String, String> paramsMap) {
        infoModel.getCourseWareDownloadCountData(paramsMap, NullDataBean.class, new NullDataListener() {
            @Override
            public void onNullDataSuccess(NullDataBean response) {
                view.onGetCourseWareDownLoadCountInfoSucceed(response);
            }

            @Override
            public void onFail(String msg) {
                view.onFail(msg);
            }
        });
    }
}

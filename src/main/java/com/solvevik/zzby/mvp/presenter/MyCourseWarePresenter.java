/*
 * Fetches courseware data through a model and hands it, or a failure message, to the view given at
 * construction. Both the view and the model are set once in the constructor, so the view is the
 * only input the presenter needs.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.MyCourseWareBean;
import com.solvevik.zzby.mvp.listener.MyCourseWareListener;
import com.solvevik.zzby.mvp.model.MyCourseWareModel;
import com.solvevik.zzby.mvp.model.impl.MyCourseWareImpl;
import com.solvevik.zzby.mvp.view.IMyCourseWareView;

import java.util.HashMap;

public class MyCourseWarePresenter {
    private IMyCourseWareView courseWareView;
    /**
     * courseWareInfo holds the model, a MyCourseWareImpl created in the constructor.
     */
    private MyCourseWareModel courseWareInfo;

    public MyCourseWarePresenter(IMyCourseWareView view) {
        this.courseWareView = view;
        courseWareInfo = new MyCourseWareImpl();
    }

    public void getNetworkData(HashMap<String, String> paramsMap) {
        // The listener's onMyCourseWareSuccessed callback passes the bean to
        // onMyCourseWareSucceed, and onFail passes the message through unchanged.
        courseWareInfo.getMyCourseWareData(paramsMap, MyCourseWareBean.class, new MyCourseWareListener() {
            @Override
            public void onMyCourseWareSuccessed(MyCourseWareBean myCourseWareBean) {
                courseWareView.onMyCourseWareSucceed(myCourseWareBean);
            }

            @Override
            public void onFail(String msg) {
                courseWareView.onFail(msg);
            }
        });
    }
}

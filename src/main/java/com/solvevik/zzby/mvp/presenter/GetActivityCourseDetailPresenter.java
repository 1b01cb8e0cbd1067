/*
 * Fetches activity course details for an IGetActivityCourseDetailView. getNetworkData passes the
 * caller's parameters and ActivityCourseDetailBean.class to a GetActivityCourseDetailImpl created
 * in the constructor. The listener relays a parsed bean to onGetActivityCourseDetailSucceed and a
 * failure message to onFail.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.ActivityCourseDetailBean;
import com.solvevik.zzby.mvp.listener.GetActivityCourseDetailListener;
import com.solvevik.zzby.mvp.model.GetActivityCourseDetailModel;
import com.solvevik.zzby.mvp.model.impl.GetActivityCourseDetailImpl;
import com.solvevik.zzby.mvp.view.IGetActivityCourseDetailView;

import java.util.HashMap;

public class GetActivityCourseDetailPresenter {
    private IGetActivityCourseDetailView activityCourseDetailView;
    private GetActivityCourseDetailModel getActivityCourseDetailModel;

    public GetActivityCourseDetailPresenter(IGetActivityCourseDetailView activityCourseDetailView) {
        this.activityCourseDetailView = activityCourseDetailView;
        getActivityCourseDetailModel = new GetActivityCourseDetailImpl();
    }

    public void getNetworkData(HashMap<String, String> paramsMap) {
        getActivityCourseDetailModel.getActivityCourseDetailData(paramsMap, ActivityCourseDetailBean.class, new GetActivityCourseDetailListener() {
            // The success callback is named onActivitySuccess, the same name GetActivityListener
            // uses, but here it receives an ActivityCourseDetailBean.
            @Override
            public void onActivitySuccess(ActivityCourseDetailBean response) {
                activityCourseDetailView.onGetActivityCourseDetailSucceed(response);
            }

            @Override
            public void onFail(String msg) {
                activityCourseDetailView.onFail(msg);
            }
        });
    }

}

/*
 * Loads activity data for an IGetActivityView. getNetworkData gives the caller's map and
 * ActivityBean.class to a GetActivityImpl. The listener sends a parsed ActivityBean to
 * onActivitySucceed, or a failure message to onFail.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.ActivityBean;
import com.solvevik.zzby.mvp.listener.GetActivityListener;
import com.solvevik.zzby.mvp.model.GetActivityModel;
import com.solvevik.zzby.mvp.model.impl.GetActivityImpl;
import com.solvevik.zzby.mvp.view.IGetActivityView;

import java.util.HashMap;

public class GetActivityPresenter {
    private IGetActivityView activityView;
    private GetActivityModel activityModel;

    public GetActivityPresenter(IGetActivityView activityView) {
        this.activityView = activityView;
        // The model is fixed at construction, and there is no way to supply a different one.
        activityModel = new GetActivityImpl();
    }

    public void getNetworkData(HashMap<String, String> paramsMap) {
        activityModel.getActivityData(paramsMap, ActivityBean.class, new GetActivityListener() {
            @Override
            public void onActivitySuccess(ActivityBean response) {
                activityView.onActivitySucceed(response);
            }

            @Override
            public void onFail(String msg) {
                activityView.onFail(msg);
            }
        });
    }
}

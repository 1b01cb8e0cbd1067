/*
 * Loads the activity PL data for an IGetActivityPLView by passing the caller's map and
 * ActivityPLBean.class to a GetActivityPLImpl. It then relays the parsed bean to
 * onActivityPLSucceed, or the failure text to onFail.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.ActivityPLBean;
import com.solvevik.zzby.mvp.listener.GetActivityPLListener;
import com.solvevik.zzby.mvp.model.GetActivityPLModel;
import com.solvevik.zzby.mvp.model.impl.GetActivityPLImpl;
import com.solvevik.zzby.mvp.view.IGetActivityPLView;

import java.util.HashMap;

public class GetActivityPLPresenter {

    private IGetActivityPLView plView;
    private GetActivityPLModel plModel;

    public GetActivityPLPresenter(IGetActivityPLView plView) {
        this.plView = plView;
        plModel = new GetActivityPLImpl();
    }

    /**
     * Nothing is kept between calls; each one builds its own listener, and all of them report to
     * the same view.
     */
    public void getNetworkData(HashMap<String, String> paramsMap) {
        plModel.getActivityPLData(paramsMap, ActivityPLBean.class, new GetActivityPLListener() {
            @Override
            public void onActivityPLSuccess(ActivityPLBean response) {
                plView.onActivityPLSucceed(response);
            }

            @Override
            public void onFail(String msg) {
                plView.onFail(msg);
            }
        });
    }
}

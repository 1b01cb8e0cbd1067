/*
 * Loads the activity list. getNetworkData hands the caller's params to an
 * ActivitesNewestsListInfoImpl model and names ActivitesNewestsListBean as the reply type. An
 * anonymous listener forwards the model's success or failure to the view supplied at construction.
 * The presenter keeps no state beyond the view and the model.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.ActivitesNewestsListBean;
import com.solvevik.zzby.mvp.listener.ActivitesNewestsListInfoListener;
import com.solvevik.zzby.mvp.model.ActivitesNewestsListInfoModel;
import com.solvevik.zzby.mvp.model.impl.ActivitesNewestsListInfoImpl;
import com.solvevik.zzby.mvp.view.IActivitesNewestsListInfoView;

import java.util.HashMap;

/**
 * 调取优惠活动列表，presenter层
 */

public class ActivitesNewestsListInfoPresenter {
    /**
     * Receives both outcomes; it is set once in the constructor and never replaced.
     */
    private IActivitesNewestsListInfoView infoView;
    private ActivitesNewestsListInfoModel infoModel;

    public ActivitesNewestsListInfoPresenter(IActivitesNewestsListInfoView infoView) {
        this.infoView = infoView;
        // The constructor creates the model itself rather than taking it as a parameter, so each
        // presenter owns a separate model.
        infoModel = new ActivitesNewestsListInfoImpl();
    }
    /**
     * Each call starts a new request with nothing to track earlier ones, so overlapping calls each
     * report to the view on their own.
     */
    public void getNetworkData(HashMap<String, String> paramsMap) {
        infoModel.getActivitesNewestsListInfoData(paramsMap, ActivitesNewestsListBean.class, new ActivitesNewestsListInfoListener() {
            @Override
            public void onActivitesNewestsListInfoSuccess(ActivitesNewestsListBean activitesNewestsListBean) {
                // Forwards the bean unchanged.
                infoView.onActivitesNewestsListInfoSucced(activitesNewestsListBean);
            }

            @Override
            public void onFail(String msg) {
                // Passes the model's failure text through as is.
                infoView.onFail( msg);
            }
        });
    }
}

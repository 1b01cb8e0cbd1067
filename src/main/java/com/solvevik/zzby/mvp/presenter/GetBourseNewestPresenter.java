/*
 * Serves two market-data requests to an IBourseNewestView and lets the view cancel them. Both
 * methods use one BourseNewestModel and the same three-callback BourseNewestListener. Each
 * listener fills in only the success callback for its own request and leaves the other empty,
 * while both send failures to getBourseNewestFail. cancelRequest is passed straight to the model.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.HttpMarketDataBean;
import com.solvevik.zzby.mvp.listener.BourseNewestListener;
import com.solvevik.zzby.mvp.model.BourseNewestModel;
import com.solvevik.zzby.mvp.model.impl.IBourseNewestModel;
import com.solvevik.zzby.mvp.view.IBourseNewestView;

import java.util.HashMap;

public class GetBourseNewestPresenter {

    private IBourseNewestView bourseNewestView;
    private IBourseNewestModel bourseNewestModel;

    public GetBourseNewestPresenter(IBourseNewestView view) {
        this.bourseNewestView = view;
        bourseNewestModel = new BourseNewestModel();
    }

    public void getVarietyData(HashMap<String,String> paramsMap) {
        bourseNewestModel.getBourseNewestData(paramsMap, HttpMarketDataBean.class, new BourseNewestListener() {
            @Override
            public void getBourseNewestSuccess(HttpMarketDataBean bean) {
                bourseNewestView.getBourseNewestSuccess(bean);
            }

            // Left empty because getVarietyData only forwards getBourseNewestSuccess; anything
            // arriving here is dropped.
            @Override
            public void getNewestListSuccess(HttpMarketDataBean bean) {

            }

            @Override
            public void getBourseNewestFail(String msg) {
                bourseNewestView.getBourseNewestFail(msg);
            }
        });
    }

    public void getBourseNewestData(String strParam) {
        bourseNewestModel.getNewestListData(strParam, HttpMarketDataBean.class, new BourseNewestListener() {
            // Ignored for the list request; only getNewestListSuccess reaches the view.
            @Override
            public void getBourseNewestSuccess(HttpMarketDataBean bean) {

            }

            @Override
            public void getNewestListSuccess(HttpMarketDataBean bean) {
                bourseNewestView.getNewstListSuccess(bean);
            }

            @Override
            public void getBourseNewestFail(String msg) {
                // This request shares its failure path with getVarietyData, so the view cannot
                // tell from this call alone which request failed.
                bourseNewestView.getBourseNewestFail(msg);
            }
        });
    }

    public void cancelRequest() {
        bourseNewestModel.cancelRequest();
    }
}

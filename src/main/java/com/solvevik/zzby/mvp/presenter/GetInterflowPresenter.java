/*
 * Loads interflow data for an IGetInterflowView by passing the caller's map and
 * InterflowBean.class to a GetInterflowImpl. The listener relays the bean to
 * onGetInterflowSucceed, or the message to onFail.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.InterflowBean;
import com.solvevik.zzby.mvp.listener.GetInterflowListener;
import com.solvevik.zzby.mvp.model.GetInterflowModel;
import com.solvevik.zzby.mvp.model.impl.GetInterflowImpl;
import com.solvevik.zzby.mvp.view.IGetInterflowView;

import java.util.HashMap;

public class GetInterflowPresenter {
    private IGetInterflowView interflowView;
    private GetInterflowModel interflowModel;

    public GetInterflowPresenter(IGetInterflowView interflowView) {
        this.interflowView = interflowView;
        interflowModel = new GetInterflowImpl();
    }

    public void getNetworkData(HashMap<String,String> paramsMap) {
        // InterflowBean is also the reply type of GetHomeRecommendInfoPresenter, so a change to
        // that bean affects both requests.
        interflowModel.getInterflowData(paramsMap, InterflowBean.class, new GetInterflowListener() {
            @Override
            public void onInterflowSuccess(InterflowBean response) {
                interflowView.onGetInterflowSucceed(response);
            }

            @Override
            public void onFail(String msg) {
                interflowView.onFail(msg);
            }
        });
    }
}

/*
 * Loads interflow data by ID for an IGetInterflowByIDView by handing the caller's map and
 * InterflowByIDBean.class to a GetInterflowByIDImpl. The listener relays the bean to
 * onGetInterflowSucceed, or the message to onFail.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.InterflowByIDBean;
import com.solvevik.zzby.mvp.listener.GetInterflowByIDListener;
import com.solvevik.zzby.mvp.model.GetInterflowByIDModel;
import com.solvevik.zzby.mvp.model.impl.GetInterflowByIDImpl;
import com.solvevik.zzby.mvp.view.IGetInterflowByIDView;

import java.util.HashMap;

public class GetInterflowByIDPresenter {
    private IGetInterflowByIDView interflowByIDView;
    private GetInterflowByIDModel interflowByIDModel;

    public GetInterflowByIDPresenter(IGetInterflowByIDView idView) {
        this.interflowByIDView = idView;
        interflowByIDModel = new GetInterflowByIDImpl();
    }

    public void getNetworkData(HashMap<String,String> paramMap) {
        interflowByIDModel.getInterflowByIDData(paramMap, InterflowByIDBean.class, new GetInterflowByIDListener() {
            @Override
            public void onGetInterflowByIDSuccess(InterflowByIDBean response) {
                // IGetInterflowView's success method shares this name but takes an InterflowBean.
                // A view implementing both interfaces therefore gets two overloads, told apart
                // only by argument type.
                interflowByIDView.onGetInterflowSucceed(response);
            }

            @Override
            public void onFail(String msg) {
                interflowByIDView.onFail(msg);
            }
        });
    }
}

/*
 * Fetches subscription data for a view. getNetworkData passes the parameter map and
 * MySubscribeBean.class to the model, whose listener calls the view's success or failure method.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.MySubscribeBean;
import com.solvevik.zzby.mvp.listener.MySubscribeListener;
import com.solvevik.zzby.mvp.model.MySubscribeModel;
import com.solvevik.zzby.mvp.model.impl.MySubscribeImpl;
import com.solvevik.zzby.mvp.view.IMySubscribeView;

import java.util.HashMap;

public class MySubscribePresenter {
    private IMySubscribeView mySubscribeView;
    private MySubscribeModel mySubscribeModel;

    public MySubscribePresenter(IMySubscribeView mySubscribeView) {
        this.mySubscribeView = mySubscribeView;
        // Each presenter creates its own MySubscribeImpl, and the view is kept for the listener
        // callbacks.
        mySubscribeModel = new MySubscribeImpl();
    }


    /**
     * 通过MVP请求数据
     *
     * @param paramsMap
     */
    public void getNetworkData(HashMap<String, String> paramsMap) {
        // Every call attaches a new listener, so several requests in flight each report to the
        // same view.
        mySubscribeModel.getMySubscribeData(paramsMap, MySubscribeBean.class, new MySubscribeListener() {
            @Override
            public void onMySubscribeSuccess(MySubscribeBean mySubscribeBean) {
                mySubscribeView.onMySubscribeSucceed(mySubscribeBean);
            }

            @Override
            public void onFail(String msg) {
                mySubscribeView.onFail(msg);
            }
        });
    }
}

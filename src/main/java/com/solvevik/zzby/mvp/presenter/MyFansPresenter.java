/*
 * Requests fans data with the caller's parameters and returns it to a view, using a model created
 * once per presenter.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.MyFansBean;
import com.solvevik.zzby.mvp.listener.MyFansListener;
import com.solvevik.zzby.mvp.model.MyFansModel;
import com.solvevik.zzby.mvp.model.impl.MyFansImpl;
import com.solvevik.zzby.mvp.view.IMyFansView;

import java.util.HashMap;

public class MyFansPresenter {
    private IMyFansView fansView;
    private MyFansModel fansModel;

    public MyFansPresenter(IMyFansView fansView) {
        this.fansView = fansView;
        // Building the model here ties its lifetime to this presenter.
        fansModel = new MyFansImpl();
    }

    /**
     * 通过MVP请求数据
     *
     * @param paramsMap
     */
    public void getNetworkData(HashMap<String, String> paramsMap) {
        // MyFansBean.class sets the type of the success result. Success goes to onMyFansSucceed
        // and failure goes to onFail.
        fansModel.getMyFansData(paramsMap, MyFansBean.class, new MyFansListener() {
            @Override
            public void onMyFansSuccess(MyFansBean myFansBean) {
                fansView.onMyFansSucceed(myFansBean);
            }

            @Override
            public void onFail(String msg) {
                fansView.onFail(msg);
            }
        });
    }
}

/*
 * Requests follow data through a model and reports the result to a view.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.MyFollowBean;
import com.solvevik.zzby.mvp.listener.MyFollowListener;
import com.solvevik.zzby.mvp.model.MyFollowModel;
import com.solvevik.zzby.mvp.model.impl.MyFollowImpl;
import com.solvevik.zzby.mvp.view.IMyFollowView;

import java.util.HashMap;

public class MyFollowPresenter {
    private IMyFollowView myFollowView;
    private MyFollowModel myFollowModel;

    public MyFollowPresenter(IMyFollowView myFollowView) {
        this.myFollowView = myFollowView;
        // The model is a MyFollowImpl made here, so getNetworkData works right after construction.
        myFollowModel = new MyFollowImpl();
    }

    /**
     * 通过MVP请求数据
     *
     * @param paramsMap
     */

    public void getNetworkData(HashMap<String, String> paramsMap) {

        // Failure is reported through the view's onMyFollowFailed rather than an onFail method, so
        // a view implementation must handle that callback to see errors.
        myFollowModel.getMyFollowData(paramsMap, MyFollowBean.class, new MyFollowListener() {
            @Override
            public void onMyFollowSuccess(MyFollowBean myFollowBean) {
                myFollowView.onMyFollowSucceed(myFollowBean);
            }

            @Override
            public void onFail(String msg) {
                myFollowView.onMyFollowFailed(msg);
            }
        });
    }


}

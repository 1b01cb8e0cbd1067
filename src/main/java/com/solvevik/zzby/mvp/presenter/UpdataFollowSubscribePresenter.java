/*
 * Updates a follow subscription by sending the caller's parameters to the generic NullDataModel at
 * Constants.URL_UPDATEFOLLOWSUBSCRIBE. The response is read as a NullDataBean and relayed to the
 * view.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.NullDataListener;
import com.solvevik.zzby.mvp.model.NullDataModel;
import com.solvevik.zzby.mvp.model.impl.NullDataImpl;
import com.solvevik.zzby.mvp.view.IUpdataFollowSubscribeView;

import java.util.HashMap;

public class UpdataFollowSubscribePresenter {
    private IUpdataFollowSubscribeView subscribeView;
    private NullDataModel dataModel;

    public UpdataFollowSubscribePresenter(IUpdataFollowSubscribeView subscribeView) {
        this.subscribeView = subscribeView;
        this.dataModel = new NullDataImpl();
    }

    /**
     * Only the endpoint and the view callback set this apart from the other NullDataModel
     * presenters. Success goes to onUpdataFollowSubscribeSucceed, and the failure message to
     * onFail.
     */
    public void getNetworkData(HashMap<String, String> paramsMap) {
        dataModel.getData(Constants.URL_UPDATEFOLLOWSUBSCRIBE,paramsMap, NullDataBean.class, new NullDataListener() {
            @Override
            public void onNullDataSuccess(NullDataBean nullDataBean) {
                subscribeView.onUpdataFollowSubscribeSucceed(nullDataBean);
            }

            @Override
            public void onFail(String msg) {
                subscribeView.onFail(msg);
            }
        });
    }

}

/*
 * Sends a user-online request through a model and tells the view whether it succeeded, with the
 * response typed as NullDataBean.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.GetUserOnlineListener;
import com.solvevik.zzby.mvp.model.GetUserOnlineModel;
import com.solvevik.zzby.mvp.model.impl.GetUserOnlineImpl;
import com.solvevik.zzby.mvp.view.IGetUserOnlineView;

import java.util.HashMap;

public class GetUserOnlinePresenter {
    private GetUserOnlineModel model;
    /**
     * The view reference is final and only the constructor sets it, so every callback reaches the
     * same view.
     */
    private final IGetUserOnlineView onLineView;

    public GetUserOnlinePresenter(IGetUserOnlineView view) {
        onLineView = view;
        model = new GetUserOnlineImpl();
    }

    /**
     * 通过MVP请求数据
     *
     * @param paramsMap
     */
    public void getNetworkData(HashMap<String, String> paramsMap) {

        // On success the NullDataBean goes to getUserOnlineSucceed; on failure the message goes to
        // onFail.
        model.getUserOnlineData(paramsMap, NullDataBean.class, new GetUserOnlineListener() {
            @Override
            public void onGetUserOnlineSuccess(NullDataBean nullDataBean) {
                onLineView.getUserOnlineSucceed(nullDataBean);
            }

            @Override
            public void onFail(String msg) {
                onLineView.onFail(msg);
            }
        });
    }


}

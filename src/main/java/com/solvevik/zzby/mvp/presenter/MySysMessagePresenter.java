/*
 * Requests system message data through a model and delivers it, or a failure message, to the view
 * supplied at construction.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.MySysMessageBean;
import com.solvevik.zzby.mvp.listener.MySysMessageListener;
import com.solvevik.zzby.mvp.model.MySysMessageModel;
import com.solvevik.zzby.mvp.model.impl.MySysMessageImpl;
import com.solvevik.zzby.mvp.view.IMySysMessageView;

import java.util.HashMap;

public class MySysMessagePresenter {
    private IMySysMessageView messageView;
    private MySysMessageModel messageModel;

    public MySysMessagePresenter(IMySysMessageView messageView) {
        this.messageView = messageView;
        // The model is a MySysMessageImpl owned by this presenter.
        messageModel = new MySysMessageImpl();
    }

    public void getNetworkData(HashMap<String, String> paramsMap) {
        // MySysMessageBean.class fixes the result type. The success callback hands that bean to
        // onMySysMessageSucceed, and onFail is forwarded as is.
        messageModel.getMySysMessageData(paramsMap, MySysMessageBean.class, new MySysMessageListener() {
            @Override
            public void onMySysMessageSuccess(MySysMessageBean mySysMessageBean) {
                messageView.onMySysMessageSucceed(mySysMessageBean);
            }

            @Override
            public void onFail(String msg) {
                messageView.onFail(msg);
            }
        });
    }
}

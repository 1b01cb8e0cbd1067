/*
 * Sends a message request through a model the presenter creates in its constructor, with
 * DataBean.class as the response type. Both outcomes go to the view: the DataBean on success, the
 * message string on failure.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.DataBean;
import com.solvevik.zzby.mvp.listener.SendMessageListener;
import com.solvevik.zzby.mvp.model.SendMessageModel;
import com.solvevik.zzby.mvp.model.impl.SendMessageImpl;
import com.solvevik.zzby.mvp.view.ISendMessageView;

import java.util.HashMap;

public class SendMessagePresenter {

    private ISendMessageView sendMessageView;
    private SendMessageModel sendMessageModel;

    public SendMessagePresenter(ISendMessageView sendMessageView) {
        this.sendMessageView = sendMessageView;
        this.sendMessageModel = new SendMessageImpl();
    }

    /**
     * The parameter map is passed through as given; the presenter itself adds no fields.
     */
    public void getNetworkData(HashMap<String, String> paramsMap) {
        sendMessageModel.getSendMessageData(paramsMap, DataBean.class, new SendMessageListener() {
            @Override
            public void onSendMessageSuccess(DataBean s) {
                sendMessageView.onSendMessageSucceed(s);
            }

            @Override
            public void onFail(String msg) {
                sendMessageView.onFail(msg);
            }
        });
    }

}

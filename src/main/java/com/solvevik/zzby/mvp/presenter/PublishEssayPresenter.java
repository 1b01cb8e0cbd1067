/*
 * Publishes an essay to a URL the caller chooses, through a model the presenter creates itself.
 * The outcome goes to the view: success with the String result, failure with its message.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.listener.PublishEssayListener;
import com.solvevik.zzby.mvp.model.PublishEssayModel;
import com.solvevik.zzby.mvp.model.impl.PublishEssayImpl;
import com.solvevik.zzby.mvp.view.IPublishEssayView;

import java.util.HashMap;

public class PublishEssayPresenter {
    private IPublishEssayView view;
    private PublishEssayModel model;

    public PublishEssayPresenter(IPublishEssayView view) {
        this.view = view;
        model = new PublishEssayImpl();
    }

    /**
     * Null is passed where other presenters give a bean class, and the success callback here
     * carries a String rather than a bean.
     */
    public void getNetworkData(String url,HashMap<String, String> paramsMap) {
        model.getPublishEssayData(url,paramsMap, null, new PublishEssayListener() {
            @Override
            public void onPublishEssaySuccessed(String s) {
                view.getPublishEssaySuccess(s);
            }

            @Override
            public void onFail(String msg) {
                view.onFail(msg);
            }
        });
    }

}

/*
 * Sends essay data to the server side. The presenter owns a model created in its constructor,
 * forwards the parameter map with NullDataBean.class as the response type, and relays the
 * listener's result to the view.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.NullDataListener;
import com.solvevik.zzby.mvp.model.PublishEssayServerSideModel;
import com.solvevik.zzby.mvp.model.impl.PublishEssayServerSideImpl;
import com.solvevik.zzby.mvp.view.IPublishEssayServerSideView;

import java.util.HashMap;

public class PublishEssayServerSidePresenter {
    private IPublishEssayServerSideView view;
    private PublishEssayServerSideModel model;

    public PublishEssayServerSidePresenter(IPublishEssayServerSideView view) {
        this.view = view;
        model = new PublishEssayServerSideImpl();
    }

    /**
     * On success the view gets the NullDataBean from onNullDataSuccess; on failure only the
     * message string is passed on.
     */
    public void getNetworkData(HashMap<String, String> paramsMap) {
        model.getPublishEssayData(paramsMap, NullDataBean.class, new NullDataListener() {
            @Override
            public void onNullDataSuccess(NullDataBean s) {
                view.getPublishEssayServerSideSuccess(s);
            }

            @Override
            public void onFail(String msg) {
                view.onFail(msg);
            }
        });
    }

}

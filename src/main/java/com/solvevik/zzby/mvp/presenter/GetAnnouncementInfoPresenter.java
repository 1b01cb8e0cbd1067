/*
 * Loads announcement information for a GetAnnouncementInfoView by passing the caller's parameters
 * and AnnouncementBean.class to a GetAnnouncementInfoImpl. The listener relays the bean to
 * onGetAnnouncementInfoSucceed, or the message to onFail.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.AnnouncementBean;
import com.solvevik.zzby.mvp.listener.GetAnnouncementInfoListener;
import com.solvevik.zzby.mvp.model.GetAnnouncementInfoModel;
import com.solvevik.zzby.mvp.model.impl.GetAnnouncementInfoImpl;
import com.solvevik.zzby.mvp.view.GetAnnouncementInfoView;

import java.util.HashMap;

public class GetAnnouncementInfoPresenter {
    private GetAnnouncementInfoView view;
    /**
     * Despite its name, this field holds the model object, not data. It is assigned once in the
     * constructor and only read afterwards.
     */
    private GetAnnouncementInfoModel getInfoData;

    public GetAnnouncementInfoPresenter(GetAnnouncementInfoView view) {
        this.view = view;
        getInfoData = new GetAnnouncementInfoImpl();
    }

    public void getNetworkData(HashMap<String, String> paramsMap) {
        getInfoData.getAnnouncementInfoData(paramsMap, AnnouncementBean.class, new GetAnnouncementInfoListener() {
            @Override
            public void onGetAnnouncementInfoSuccess(AnnouncementBean response) {
                view.onGetAnnouncementInfoSucceed(response);
            }

            @Override
            public void onFail(String msg) {
                view.onFail(msg);
            }
        });
    }
}

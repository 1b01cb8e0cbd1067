/*
 * Fetches self-optional info for a view. The presenter builds its own model at construction and
 * sends the parameter map with SelfOptionalBean.class as the expected type. The bean then goes to
 * onGetSelfOptionalInfoSucced, or the failure message to onFail.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.SelfOptionalBean;
import com.solvevik.zzby.mvp.listener.SelfOptionalInfoListener;
import com.solvevik.zzby.mvp.model.SelfOptionalInfoModel;
import com.solvevik.zzby.mvp.model.impl.SelfOptionalInfoImpl;
import com.solvevik.zzby.mvp.view.ISelfOptionalInfoView;

import java.util.HashMap;

public class SelfOptionalInfoPresenter {
    private ISelfOptionalInfoView infoView;
    private SelfOptionalInfoModel infoModel;

    public SelfOptionalInfoPresenter(ISelfOptionalInfoView view) {
        this.infoView = view;
        this.infoModel = new SelfOptionalInfoImpl();
    }

    /**
     * No result is cached here, so repeated calls each go to the model.
     */
    public void getNetworkData(HashMap<String, String> paramsMap) {
        infoModel.getSelfOptionalInfoData(paramsMap, SelfOptionalBean.class, new SelfOptionalInfoListener() {
            @Override
            public void onSelfOptionalInfoSuccess(SelfOptionalBean s) {
                infoView.onGetSelfOptionalInfoSucced(s);
            }

            @Override
            public void onFail(String msg) {
                infoView.onFail(msg);
            }
        });

    }
}

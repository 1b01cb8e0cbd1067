/*
 * Loads banner data. getNetworkData passes the params to BannerInfoImpl with BannerBean as the
 * reply type, and the listener forwards the result or the failure text to the BannerInfoView.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.BannerBean;
import com.solvevik.zzby.mvp.listener.GetBannerInfoListener;
import com.solvevik.zzby.mvp.model.impl.BannerInfoImpl;
import com.solvevik.zzby.mvp.view.BannerInfoView;

import java.util.HashMap;

/**
 *
 * banner图信息presenter
 */

public class BannerInfoPresenter {

    private BannerInfoView view;
    /**
     * The field's type is the concrete BannerInfoImpl rather than an interface, so using another
     * model means changing this type.
     */
    private BannerInfoImpl infoModel;

    public BannerInfoPresenter(BannerInfoView view) {
        this.view = view;
        infoModel = new BannerInfoImpl();
    }
    public void getNetworkData(HashMap<String, String> paramsMap) {
        infoModel.onGetBannerInfoData(paramsMap, BannerBean.class, new GetBannerInfoListener() {
            @Override
            public void onGetBanerInfoSuccess(BannerBean bannerBean) {
                // The parsed BannerBean is forwarded unchanged.
                view.onGetBannerInfoSucced(bannerBean);
            }
            @Override
            public void onFail(String msg) {
                view.onFail( msg);
            }
        });
    }
}

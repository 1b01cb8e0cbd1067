/*
 * Requests the profit history list for a view. The presenter builds its own model, hands it the
 * caller's parameters with ProfitHistoryListBean.class as the type to produce, and routes the
 * model's callback back to the view: success goes to onGetBannerInfoSucced, failure to onFail.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.ProfitHistoryListBean;
import com.solvevik.zzby.mvp.listener.ProfitHistoryListInfoListener;
import com.solvevik.zzby.mvp.model.ProfitHistoryListInfoModel;
import com.solvevik.zzby.mvp.model.impl.ProfitHistoryListInfoImpl;
import com.solvevik.zzby.mvp.view.IProfitHistoryListInfoView;

import java.util.HashMap;

public class ProfitHistoryListInfoPresenter {
    private IProfitHistoryListInfoView infoView;
    private ProfitHistoryListInfoModel infoModel;

    public ProfitHistoryListInfoPresenter(IProfitHistoryListInfoView view) {
        this.infoView = view;
        this.infoModel = new ProfitHistoryListInfoImpl();
    }

    /**
     * Each call starts a new request. The presenter keeps no result, so the view receives every
     * outcome directly.
     */
    public void getNetworkData(HashMap<String, String> paramsMap) {
        infoModel.getProfitHistoryListInfoData(paramsMap, ProfitHistoryListBean.class, new ProfitHistoryListInfoListener() {
            @Override
            public void onProfitHistoryListInfoSuccess(ProfitHistoryListBean profitHistoryListBean) {
                infoView.onGetBannerInfoSucced(profitHistoryListBean);
            }

            @Override
            public void onFail(String msg) {
                infoView.onFail(msg);
            }
        });
    }

}

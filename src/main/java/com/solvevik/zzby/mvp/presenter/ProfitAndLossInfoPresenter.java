/*
 * Fetches profit and loss records through a model and passes them to the view held since
 * construction.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.ProfitAndLossBean;
import com.solvevik.zzby.mvp.listener.ProfitAndLossInfoListener;
import com.solvevik.zzby.mvp.model.ProfitAndLossInfoModel;
import com.solvevik.zzby.mvp.model.impl.ProfitAndLossInfoImpl;
import com.solvevik.zzby.mvp.view.IProfitAndLossInfoView;

import java.util.HashMap;

/**
 * 损益记录
 */

public class ProfitAndLossInfoPresenter {
    private IProfitAndLossInfoView infoView;
    /**
     * The model field is final and set once in the constructor, so every request on this presenter
     * uses the same ProfitAndLossInfoImpl.
     */
    private final ProfitAndLossInfoModel infoModel;

    public ProfitAndLossInfoPresenter(IProfitAndLossInfoView infoView) {
        this.infoView = infoView;
        infoModel = new ProfitAndLossInfoImpl();
    }

    public void getNetworkData(HashMap<String, String> paramsMap) {
        // The listener forwards a ProfitAndLossBean to onGetProfitAndLossInfoSucced, or a failure
        // message to onFail.
        infoModel.getProfitAndLossInfoData(paramsMap, ProfitAndLossBean.class, new ProfitAndLossInfoListener() {
            @Override
            public void onProfitAndLossInfoSuccess(ProfitAndLossBean profitAndLossBean) {
                infoView.onGetProfitAndLossInfoSucced(profitAndLossBean);
            }

            @Override
            public void onFail(String msg) {
                infoView.onFail(msg);
            }
        });
    }
}

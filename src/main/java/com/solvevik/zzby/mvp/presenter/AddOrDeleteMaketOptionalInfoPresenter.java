/*
 * Sends the add-or-delete request for a Maket optional entry. The presenter has no add/delete
 * switch of its own, so which action the model performs is decided entirely by the caller's
 * paramsMap. The listener forwards the NullDataBean result or the failure text to the view.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.AddOrDeleteMaketOptionalInfoListener;
import com.solvevik.zzby.mvp.model.AddOrDeleteMaketOptionalInfoModel;
import com.solvevik.zzby.mvp.model.impl.AddOrDeleteMaketOptionalInfoImpl;
import com.solvevik.zzby.mvp.view.IAddOrDeleteMaketOptionalInfoView;

import java.util.HashMap;

/**
 *添加或取消自选行情presenter
 */

public class AddOrDeleteMaketOptionalInfoPresenter {
    private IAddOrDeleteMaketOptionalInfoView infoView;
    /**
     * The model is final and is fixed at construction, while the view field could in principle be
     * reassigned.
     */
    private final AddOrDeleteMaketOptionalInfoModel infoModel;

    public AddOrDeleteMaketOptionalInfoPresenter(IAddOrDeleteMaketOptionalInfoView infoView) {
        this.infoView = infoView;
        infoModel = new AddOrDeleteMaketOptionalInfoImpl();
    }

    /**
     * Each call issues one request; repeated taps issue repeated requests.
     */
    public void getNetworkData(HashMap<String, String> paramsMap) {
        infoModel.onAddOrDeleteMaketOptionalInfoData(paramsMap, NullDataBean.class, new AddOrDeleteMaketOptionalInfoListener() {
            @Override
            public void onAddOrDeleteMaketOptionalInfoSuccess(NullDataBean nullDataBean) {
                // The bean is forwarded as received.
                infoView.onAddOrDeleteMaketOptionalInfoSucceed(nullDataBean);
            }

            @Override
            public void onFail(String msg) {
                infoView.onFail(msg);
            }
        });
    }
}

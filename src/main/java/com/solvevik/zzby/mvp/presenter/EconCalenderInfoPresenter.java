/*
 * Loads the economic calendar list. getNetworkData passes the params to EconCalenderInfoImpl with
 * EconCalenderBean as the reply type. The listener relays the parsed bean or the failure text to
 * the IEconCalenderInfoView.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.EconCalenderBean;
import com.solvevik.zzby.mvp.listener.EconCalenderInfoListener;
import com.solvevik.zzby.mvp.model.EconCalenderInfoModel;
import com.solvevik.zzby.mvp.model.impl.EconCalenderInfoImpl;
import com.solvevik.zzby.mvp.view.IEconCalenderInfoView;

import java.util.HashMap;

/**
 * 获取经济日历列表，presenter层
 */

public class EconCalenderInfoPresenter {
    private IEconCalenderInfoView infoView;
    private EconCalenderInfoModel infoMode;

    public EconCalenderInfoPresenter(IEconCalenderInfoView infoView) {
        this.infoView = infoView;
        // The model is created once and reused for every request from this presenter.
        infoMode = new EconCalenderInfoImpl();
    }
    public void getNetworkData(HashMap<String, String> paramsMap) {
        // Each call is independent, so paging or date filters have to be supplied through
        // paramsMap each time.
        infoMode.getEconCalenderInfoData(paramsMap, EconCalenderBean.class, new EconCalenderInfoListener() {
            @Override
            public void onFail(String msg) {
                infoView.onFail(msg);
            }

            @Override
            public void onEconCalenderInfoSuccess(EconCalenderBean econCalenderBean) {
                // The parsed calendar bean is forwarded unchanged.
                infoView.onEconCalenderInfoSucced(econCalenderBean);
            }
        });
    }
}

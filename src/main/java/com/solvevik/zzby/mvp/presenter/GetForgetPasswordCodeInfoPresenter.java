/*
 * Passes the caller's parameters with NullDataBean.class to a GetForgetPasswordCodeImpl and relays
 * the outcome to an IGetForgetPasswordCodeInfoView. A parsed NullDataBean goes to
 * onGetForgetPasswordCodeInfoSucceed, and a failure message goes to onFail.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.GetForgetPasswordCodeListenter;
import com.solvevik.zzby.mvp.model.GetForgetPasswordCodeModel;
import com.solvevik.zzby.mvp.model.impl.GetForgetPasswordCodeImpl;
import com.solvevik.zzby.mvp.view.IGetForgetPasswordCodeInfoView;

import java.util.HashMap;

/**
 * 获取忘记密码验证码Presenter
 */
public class GetForgetPasswordCodeInfoPresenter {
    private IGetForgetPasswordCodeInfoView infoView;
    private GetForgetPasswordCodeModel getCodeInfo;

    public GetForgetPasswordCodeInfoPresenter(IGetForgetPasswordCodeInfoView infoView) {
        this.infoView = infoView;
        getCodeInfo = new GetForgetPasswordCodeImpl();
    }

    /**
     * The caller chooses every request field. The presenter adds none and does not check the map,
     * so a null map reaches the model unchanged.
     */
    public void getNetworkData(HashMap<String, String> paramsMap) {
        getCodeInfo.getForgetPasswordCodeInfoData(paramsMap, NullDataBean.class, new GetForgetPasswordCodeListenter() {
            @Override
            public void onGetForgetPasswordCodeSuccessed(NullDataBean response) {
                infoView.onGetForgetPasswordCodeInfoSucceed(response);
            }

            @Override
            public void onFail(String msg) {
                infoView.onFail(msg);
            }
        });
    }
}

/*
 * Handles the forgotten-password request. getNetworkData passes the params to
 * IFindPassWordInfoImpl with NullDataBean as the reply type. The listener relays success or
 * failure to the IFindPassWordInfoView.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.FindPassWordInfoListener;
import com.solvevik.zzby.mvp.model.impl.IFindPassWordInfoImpl;
import com.solvevik.zzby.mvp.view.IFindPassWordInfoView;

import java.util.HashMap;

/**
 *忘记登录密码，接口数据请求，presenter部分
 */

public class FindPassWordInfoPresenter {
    private IFindPassWordInfoView infoView;
    /**
     * Despite the leading I, this field's type is the concrete model class, not an interface.
     */
    private IFindPassWordInfoImpl infoModel;

    public FindPassWordInfoPresenter(IFindPassWordInfoView infoView) {
        this.infoView = infoView;
        infoModel = new IFindPassWordInfoImpl();
    }

    public void getNetworkData(HashMap<String, String> paramsMap) {
        // Each call issues a fresh request; account details travel only in paramsMap.
        infoModel.getFindPassWordInfoData(paramsMap, NullDataBean.class, new FindPassWordInfoListener() {
            @Override
            public void onFindPassWordInfoSuccess(NullDataBean nullDataBean) {
                // Forwards the bean unchanged.
                infoView.onFindPassWordInfoSucceed(nullDataBean);
            }

            @Override
            public void onFail(String msg) {
                infoView.onFail(msg);
            }
        });
    }
}

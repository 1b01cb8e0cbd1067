/*
 * Runs the AddLiuYan request. getNetworkData passes the params to an AddLiuYanInfoImpl model with
 * NullDataBean as the reply type. The anonymous listener relays success or failure to the
 * IAddLiuYanInfoView given at construction.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.AddLiuYanInfoListener;
import com.solvevik.zzby.mvp.model.AddLiuYanInfoModel;
import com.solvevik.zzby.mvp.model.impl.AddLiuYanInfoImpl;
import com.solvevik.zzby.mvp.view.IAddLiuYanInfoView;

import java.util.HashMap;

/**
 * 用户留言presenter 数据请求
 */

public class AddLiuYanInfoPresenter {
    private IAddLiuYanInfoView infoView;
    private AddLiuYanInfoModel infoModel;

    public AddLiuYanInfoPresenter(IAddLiuYanInfoView infoView) {
        this.infoView = infoView;
        // The model is created here, so getNetworkData works straight after construction with no
        // further setup.
        infoModel = new AddLiuYanInfoImpl();
    }
    public void getNetworkData(HashMap<String, String> paramsMap) {
        infoModel.getAddLiuYanInfoData(paramsMap, NullDataBean.class, new AddLiuYanInfoListener() {
            @Override
            public void onAddLiuYanInfoSuccess(NullDataBean nullDataBean) {
                // The bean is forwarded untouched.
                infoView.onAddLiuYanInfoSucceed(nullDataBean);
            }

            @Override
            public void onFail(String msg) {
                // The failure text goes through unchanged.
                infoView.onFail( msg);
            }
        });
    }
}

/*
 * Fetches Wx data through a model and passes the result, or a failure message, to the view held
 * since construction.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.WxDataBean;
import com.solvevik.zzby.mvp.listener.GetWxDataListener;
import com.solvevik.zzby.mvp.model.GetWxDataModel;
import com.solvevik.zzby.mvp.model.impl.GetWxDataImpl;
import com.solvevik.zzby.mvp.view.IGetWxDataView;

import java.util.HashMap;

/**
 * 获取微信数据接口
 */

public class GetWxDataPresenter {
    private IGetWxDataView view;
    private GetWxDataModel model;

    public GetWxDataPresenter(IGetWxDataView view) {
        this.view = view;
        // The model is created when the presenter is built, so no other call is needed before
        // getNetworkData.
        model = new GetWxDataImpl();
    }

    public void getNetworkData(HashMap<String, String> paramsMap) {
        // The listener's getWxDataSuccess callback feeds onGetWxDataSucceed, and onFail is passed
        // straight through with the same message.
        model.getWxData(paramsMap, WxDataBean.class, new GetWxDataListener() {
            @Override
            public void getWxDataSuccess(WxDataBean wxDataBean) {
                view.onGetWxDataSucceed(wxDataBean);
            }

            @Override
            public void onFail(String msg) {
                view.onFail(msg);
            }
        });
    }
}

/*
 * Binds a third-party account. getNetworkData passes the params to BindingThirdImpl with
 * NullDataBean as the reply type. The anonymous listener relays success or failure to the
 * BindingThirdView given at construction.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.BindingThirdListener;
import com.solvevik.zzby.mvp.model.BindingThirdModel;
import com.solvevik.zzby.mvp.model.impl.BindingThirdImpl;
import com.solvevik.zzby.mvp.view.BindingThirdView;

import java.util.HashMap;

/**
 * 绑定第三方账号，数据请求控制层
 */

public class BindingThirdPresenter {
    private BindingThirdView bindingThirdView;
    private BindingThirdModel bindingThirdModel;

    public BindingThirdPresenter(BindingThirdView bindingThirdView) {
        this.bindingThirdView=bindingThirdView;
        // The model is created by the presenter itself, so the binding request needs no external
        // setup.
        bindingThirdModel=new BindingThirdImpl();
    }
    public void getNetworkData(HashMap<String, String> paramsMap) {
        // Which account gets bound and how is carried only in paramsMap.
        bindingThirdModel.getBindingThirdData(paramsMap, NullDataBean.class, new BindingThirdListener() {
            @Override
            public void onBindingThirdSuccess(NullDataBean nullDataBean) {
                // The bean is forwarded as received.
                bindingThirdView.onBindingThirdSucceed(nullDataBean);
            }

            @Override
            public void onFail(String msg) {
                bindingThirdView.onFail(msg);
            }
        });
    }

}

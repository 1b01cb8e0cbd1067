/*
 * Runs the nickname and number check. getNetworkData passes the params to CheckLikeNameNumberImpl
 * with NullDataBean as the reply type and relays the outcome to the ICheckLikeNameNumberView. The
 * outcome is just success or onFail, so the view reads the bean or the message to learn the
 * result.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.CheckLikeNameNumberListener;
import com.solvevik.zzby.mvp.model.CheckLikeNameNumberModel;
import com.solvevik.zzby.mvp.model.impl.CheckLikeNameNumberImpl;
import com.solvevik.zzby.mvp.view.ICheckLikeNameNumberView;

import java.util.HashMap;

/**
 *检测手机号，昵称是否重复，Presenter层
 */

public class CheckLikeNameNumberPresenter {
    private ICheckLikeNameNumberView infoView;
    private CheckLikeNameNumberModel infoModel;

    public CheckLikeNameNumberPresenter(ICheckLikeNameNumberView infoView) {
        this.infoView = infoView;
        // The model is created once per presenter and reused for every check.
        infoModel = new CheckLikeNameNumberImpl();
    }
    public void getNetworkData(HashMap<String, String> paramsMap) {
        // Which value is checked is carried entirely in paramsMap.
        infoModel.onCheckLikeNameData(paramsMap, NullDataBean.class, new CheckLikeNameNumberListener() {
            @Override
            public void onCheckLikeNameNumberSuccess(NullDataBean nullDataBean) {
                // The success bean is forwarded untouched.
                infoView.onCheckLikeNameNumberSuccess(nullDataBean);
            }

            @Override
            public void onFail(String msg) {
                infoView.onFail( msg);
            }
        });
    }
}

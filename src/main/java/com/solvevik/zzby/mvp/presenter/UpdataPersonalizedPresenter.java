/*
 * Updates the personalized setting through the shared NullDataModel at
 * Constants.URL_UPDATEPERSONALIZED. The NullDataBean response or the failure message goes back to
 * an IUpdatePersonalizedView.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.NullDataListener;
import com.solvevik.zzby.mvp.model.NullDataModel;
import com.solvevik.zzby.mvp.model.impl.NullDataImpl;
import com.solvevik.zzby.mvp.view.IUpdatePersonalizedView;

import java.util.HashMap;

public class UpdataPersonalizedPresenter {
    private IUpdatePersonalizedView personalizedView;
    private NullDataModel dataModel;

    public UpdataPersonalizedPresenter(IUpdatePersonalizedView personalizedView) {
        this.personalizedView = personalizedView;
        this.dataModel = new NullDataImpl();
    }

    /**
     * The map is forwarded as given with a fixed endpoint. Success calls
     * onUpdataPersonalizedSucceed and failure passes only its message to onFail.
     */
    public void getNetworkData(HashMap<String, String> paramsMap) {
        dataModel.getData(Constants.URL_UPDATEPERSONALIZED,paramsMap, NullDataBean.class, new NullDataListener() {
            @Override
            public void onNullDataSuccess(NullDataBean nullDataBean) {
                personalizedView.onUpdataPersonalizedSucceed(nullDataBean);
            }

            @Override
            public void onFail(String msg) {
                personalizedView.onFail(msg);
            }
        });
    }

}

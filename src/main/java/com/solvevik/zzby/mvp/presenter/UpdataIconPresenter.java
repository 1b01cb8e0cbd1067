/*
 * Updates the user icon through the shared NullDataModel, fixed to Constants.URL_UPDATEUSERICON.
 * The NullDataBean or the failure message is reported to the view.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.NullDataListener;
import com.solvevik.zzby.mvp.model.NullDataModel;
import com.solvevik.zzby.mvp.model.impl.NullDataImpl;
import com.solvevik.zzby.mvp.view.IUpdataIconView;

import java.util.HashMap;

public class UpdataIconPresenter {
    private IUpdataIconView iconView;
    private NullDataModel dataModel;

    public UpdataIconPresenter( IUpdataIconView iconView) {
        this.iconView = iconView;
        this.dataModel = new NullDataImpl();
    }

    /**
     * Whatever the request needs must already be in paramsMap; the presenter forwards the map and
     * adds nothing.
     */
    public void getNetworkData(HashMap<String, String> paramsMap) {
        dataModel.getData(Constants.URL_UPDATEUSERICON,paramsMap, NullDataBean.class, new NullDataListener() {
            @Override
            public void onNullDataSuccess(NullDataBean nullDataBean) {
                iconView.onUpdataIconSucceed(nullDataBean);
            }

            @Override
            public void onFail(String msg) {
                iconView.onFail(msg);
            }
        });
    }

}

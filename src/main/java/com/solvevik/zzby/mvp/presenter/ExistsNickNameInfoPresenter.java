/*
 * Requests the current user's existing nickname data. getNetworkData passes the params to
 * ExistsNickNameInfoImpl with NullDataBean as the reply type. The listener forwards success or
 * failure to the ExistsNickNameInfoView given at construction.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.ExistsNickNameInfoListener;
import com.solvevik.zzby.mvp.model.ExistsNickNameInfoModel;
import com.solvevik.zzby.mvp.model.impl.ExistsNickNameInfoImpl;
import com.solvevik.zzby.mvp.view.ExistsNickNameInfoView;

import java.util.HashMap;

/**
 *@描述 当前用户存在的昵称presenter
 */

public class ExistsNickNameInfoPresenter {

    private   ExistsNickNameInfoView view;
    private  ExistsNickNameInfoModel infoModel;

    public ExistsNickNameInfoPresenter( ExistsNickNameInfoView view) {
        this.view = view;
        // The model is built here, so getNetworkData needs no setup beyond construction.
        infoModel = new ExistsNickNameInfoImpl();
    }
    public void getNetworkData(HashMap<String, String> paramsMap) {
        // Which user is checked is carried only by paramsMap.
        infoModel.getExistsNickNameInfoData(paramsMap, NullDataBean.class, new ExistsNickNameInfoListener() {
            @Override
            public void onExistsNickNameInfoSuccess(NullDataBean nullDataBean) {
                // The bean reaches the view untouched.
                view. onExistsNickNameInfoSucced(nullDataBean);
            }
            @Override
            public void onFail(String msg) {
                view.onFail( msg);
            }
        });
    }

}

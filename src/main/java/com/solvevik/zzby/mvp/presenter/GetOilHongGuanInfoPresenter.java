/*
 * Fetches oil HongGuan information for a view. The constructor stores the view and creates a
 * GetOilHongGuanInfoImpl model, and getNetWorkData passes the parameter map with
 * NewsOilInterfaceBean.class to getOilHongGuanInfoData. A per-call listener forwards the bean to
 * onOilHongGuanInfoSucceed, or the failure message to onFail.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.NewsOilInterfaceBean;
import com.solvevik.zzby.mvp.listener.GetOilHongGuanInfoListener;
import com.solvevik.zzby.mvp.model.GetOilHongGuanInfoModel;
import com.solvevik.zzby.mvp.model.impl.GetOilHongGuanInfoImpl;
import com.solvevik.zzby.mvp.view.IGetOilHongGuanInfoView;

import java.util.HashMap;

public class GetOilHongGuanInfoPresenter {

    /**视图*/
    private IGetOilHongGuanInfoView infoView;

    /**数据处理*/
    private GetOilHongGuanInfoModel infoModel;

    public GetOilHongGuanInfoPresenter(IGetOilHongGuanInfoView view){
        this.infoView = view;
        infoModel = new GetOilHongGuanInfoImpl();
    }

    /**
     * The method is spelled getNetWorkData with a capital W, unlike most presenters here; callers
     * must use this spelling.
     */
    public void getNetWorkData(HashMap<String, String> parasMap){
        infoModel.getOilHongGuanInfoData(parasMap, NewsOilInterfaceBean.class, new GetOilHongGuanInfoListener() {
            @Override
            public void onGetOilHongGuanInfoSuccess(NewsOilInterfaceBean intefaceBean) {
                infoView.onOilHongGuanInfoSucceed(intefaceBean);
            }

            @Override
            public void onFail(String msg) {
                infoView.onFail(msg);
            }

        });
    }
}

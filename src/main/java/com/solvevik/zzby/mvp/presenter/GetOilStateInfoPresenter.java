/*
 * Fetches oil state information for a view. The constructor stores the view and creates a
 * GetOilStateInfoImpl model. getNetworkData sends the parameter map with
 * NewsOilInterfaceBean.class to getOilStateInfoData. A listener made on each call passes the bean
 * to onGetOilStateInfoSucced, or the failure message to onFail.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.NewsOilInterfaceBean;
import com.solvevik.zzby.mvp.listener.GetOilStateInfoListener;
import com.solvevik.zzby.mvp.model.GetOilStateInfoModel;
import com.solvevik.zzby.mvp.model.impl.GetOilStateInfoImpl;
import com.solvevik.zzby.mvp.view.IGetOilStateInfoView;

import java.util.HashMap;

public class GetOilStateInfoPresenter {

    /**视图*/
    private IGetOilStateInfoView infoView;

    /**数据处理*/
    private GetOilStateInfoModel infoModel;

    /**
     * The model is created here, so each presenter owns its own GetOilStateInfoImpl instance.
     */
    public GetOilStateInfoPresenter(IGetOilStateInfoView view){
        this.infoView = view;
        infoModel = new GetOilStateInfoImpl();
    }

    /**根据网络获取数据*/
    public void getNetworkData(HashMap<String, String> paramsMap){
        infoModel.getOilStateInfoData(paramsMap, NewsOilInterfaceBean.class, new GetOilStateInfoListener() {
            @Override
            public void onGetOilStateInfoSuccess(NewsOilInterfaceBean oilInterfaceBean) {
                infoView.onGetOilStateInfoSucced(oilInterfaceBean);
            }

            @Override
            public void onFail(String msg) {
                infoView.onFail(msg);
            }
        });
    }
}

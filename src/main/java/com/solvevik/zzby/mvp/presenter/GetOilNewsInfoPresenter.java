/*
 * Fetches oil news information for a view. The constructor binds the view and a new
 * GetOilNewsInfoImpl model. getNetworkData passes the parameter map and NewsOilInterfaceBean.class
 * to getOilNewsInfoData, and a per-call listener forwards the bean to onOilNewsInfoSucceed, or the
 * message to onFail.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.NewsOilInterfaceBean;
import com.solvevik.zzby.mvp.listener.GetOilNewsInfoListener;
import com.solvevik.zzby.mvp.model.GetOilNewsInfoModel;
import com.solvevik.zzby.mvp.model.impl.GetOilNewsInfoImpl;
import com.solvevik.zzby.mvp.view.IGetOilNewsInfoView;

import java.util.HashMap;

public class GetOilNewsInfoPresenter {

    /**视图*/
    private IGetOilNewsInfoView infoView;

    /**数据处理*/
    private GetOilNewsInfoModel infoModel;

    public GetOilNewsInfoPresenter(IGetOilNewsInfoView view){
        this.infoView = view;
        this. infoModel = new GetOilNewsInfoImpl();
    }

    /**网络数据*/
    public void getNetworkData(HashMap<String, String> paramsMap){
        // Unlike the detail presenter, this one receives results in the shared
        // NewsOilInterfaceBean type.
        infoModel.getOilNewsInfoData(paramsMap, NewsOilInterfaceBean.class, new GetOilNewsInfoListener() {
            @Override
            public void onGetOilNewsInfoSuccess(NewsOilInterfaceBean oilInterfaceBean) {
                infoView.onOilNewsInfoSucceed(oilInterfaceBean);
            }

            @Override
            public void onFail(String msg) {
                infoView.onFail(msg);
            }
        });
    }
}

/*
 * Fetches oil news detail information for a view. The constructor stores the view and creates a
 * GetOilNewsDetailsInfoImpl model in a final field, so the model cannot be replaced after
 * construction. getNetWorkData hands the parameter map and GetOilNewsDetailsInfoBean.class to the
 * model. A per-call listener relays the detail bean or the failure message to the view.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.GetOilNewsDetailsInfoBean;
import com.solvevik.zzby.mvp.listener.GetOilNewsDetailsInfoListener;
import com.solvevik.zzby.mvp.model.GetOilNewsDetailsInfoModel;
import com.solvevik.zzby.mvp.model.impl.GetOilNewsDetailsInfoImpl;
import com.solvevik.zzby.mvp.view.IGetOilNewsDetailsInfoView;

import java.util.HashMap;

public class GetOilNewsDetailInfoPresenter {

    /**视图*/
    private IGetOilNewsDetailsInfoView infoView;

    /**数据处理*/
    private final GetOilNewsDetailsInfoModel infoModel;

    public GetOilNewsDetailInfoPresenter(IGetOilNewsDetailsInfoView view){
        this.infoView = view;
        infoModel = new GetOilNewsDetailsInfoImpl();
    }

    /**外界访问*/
    public void getNetWorkData(HashMap<String, String> paramsMap){
        infoModel.getOilNewsDetailsInfoData(paramsMap, GetOilNewsDetailsInfoBean.class, new GetOilNewsDetailsInfoListener() {

            @Override
            public void onGetOilNewsDetailsInfoSuccess(GetOilNewsDetailsInfoBean getOilNewBean) {
                infoView.onOilNewsDetailsInfoSucceed(getOilNewBean);
            }

            @Override
            public void onFail(String msg) {
                infoView.onFail(msg);
            }
        });
    }

}

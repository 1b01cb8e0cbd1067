/*
 * Requests reg code information for a view. The constructor stores the view and creates a
 * GetRegCodeImpl model. getNetworkData passes the parameter map with NullDataBean.class to
 * getRegCodeInfoData, and a per-call listener forwards the bean to onGetRegCodeInfoSucceed, or the
 * failure message to onFail.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.GetRegCodeListenter;
import com.solvevik.zzby.mvp.model.GetRegCodeModel;
import com.solvevik.zzby.mvp.model.impl.GetRegCodeImpl;
import com.solvevik.zzby.mvp.view.IGetRegCodeInfoView;

import java.util.HashMap;

public class GetRegCodeInfoPresenter {

    /**视图*/
    private IGetRegCodeInfoView infoView;

    /**数据处理*/
    private GetRegCodeModel getRegCodeInfo;

    public GetRegCodeInfoPresenter(IGetRegCodeInfoView view){
        this.infoView = view;
        getRegCodeInfo = new GetRegCodeImpl();
    }

    /**根据网络获取数据*/
    public void getNetworkData(HashMap<String, String> paramsMap){
        // On success the view gets the NullDataBean the model produced, the same result type the
        // subscribe-teams presenter uses.
        getRegCodeInfo.getRegCodeInfoData(paramsMap, NullDataBean.class, new GetRegCodeListenter() {
            @Override
            public void onGetRegCodeSuccessed(NullDataBean nullDataBean) {
                infoView.onGetRegCodeInfoSucceed(nullDataBean);
            }

            @Override
            public void onFail(String msg) {
                infoView.onFail(msg);
            }
        });
    }
}

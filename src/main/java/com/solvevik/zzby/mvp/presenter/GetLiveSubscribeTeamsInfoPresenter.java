/*
 * Runs the model's live subscribe-teams request for a view and reports the outcome. The
 * constructor attaches the view and a new GetLiveSubscribeTeamsInfoImpl model. getNetworkData
 * passes the caller's parameters to the model with NullDataBean.class, and a per-call listener
 * forwards success or the failure message to the view.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.GetLiveSubscribeTeamsInfoListener;
import com.solvevik.zzby.mvp.model.GetLiveSubscribeTeamsInfoModel;
import com.solvevik.zzby.mvp.model.impl.GetLiveSubscribeTeamsInfoImpl;
import com.solvevik.zzby.mvp.view.IGetLiveSubscribeTeamsInfoView;

import java.util.HashMap;

public class GetLiveSubscribeTeamsInfoPresenter {

    /**视图*/
    private IGetLiveSubscribeTeamsInfoView view;

    /**数据处理*/
    private GetLiveSubscribeTeamsInfoModel infoModel;

    public GetLiveSubscribeTeamsInfoPresenter(IGetLiveSubscribeTeamsInfoView view){
        this.view = view;
        infoModel = new GetLiveSubscribeTeamsInfoImpl();
    }

    /**获取网络数据*/
    public void getNetworkData(HashMap<String,String> paramsMap){
        // With NullDataBean as the result type, the view learns of success through that bean
        // rather than through a team list.
        infoModel.onGetLiveSubscribeTeamsInfoData(paramsMap, NullDataBean.class, new GetLiveSubscribeTeamsInfoListener() {
            @Override
            public void onGetLiveSubscribeTeamsInfoSuccess(NullDataBean bean) {
                view.onGetLiveSubscribeTeamsSuccess(bean);
            }

            @Override
            public void onFail(String msg) {
                view.onFail(msg);
            }
        });
    }
}

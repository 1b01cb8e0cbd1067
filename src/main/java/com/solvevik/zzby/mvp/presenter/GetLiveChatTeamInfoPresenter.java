/*
 * Fetches live-chat team information for a view. The constructor pairs the given view with a new
 * GetLiveChatTeamInfoImpl model. getNetworkData passes the caller's parameter map to the model,
 * with LiveChatTeamListBean.class as the result type. A listener built for each call hands the
 * team list on success, or the failure message, straight back to the view.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.LiveChatTeamListBean;
import com.solvevik.zzby.mvp.listener.GetLiveChatTeamInfoListener;
import com.solvevik.zzby.mvp.model.GetLiveChatTeamInfoModel;
import com.solvevik.zzby.mvp.model.impl.GetLiveChatTeamInfoImpl;
import com.solvevik.zzby.mvp.view.IGetLiveChatTeamInfoView;

import java.util.HashMap;

public class GetLiveChatTeamInfoPresenter {

    /**视图*/
    private IGetLiveChatTeamInfoView view;

    /**数据处理*/
    private GetLiveChatTeamInfoModel infoMode;

    public GetLiveChatTeamInfoPresenter(IGetLiveChatTeamInfoView view){
        this.view = view;
        infoMode = new GetLiveChatTeamInfoImpl();
    }

    /**获取网络数据*/
    public void getNetworkData(HashMap<String,String> paramsMap){
        infoMode.onGetLiveChatTeamInfoData(paramsMap, LiveChatTeamListBean.class, new GetLiveChatTeamInfoListener() {
            @Override
            public void onLiveChatTeamInfoSuccess(LiveChatTeamListBean teamListBean) {
                view.onGetLiveChatTeamInfoSuccess(teamListBean);
            }

            @Override
            public void onFail(String msg) {
                view.onFail(msg);
            }

        });
    }
}

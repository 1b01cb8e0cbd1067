/*
 * Requests live-chat team subscribe data on behalf of a view. The constructor binds the view and
 * creates a GetLiveChatTeamSubscribeInfoImpl model. getNetworkData hands the parameter map and
 * LiveChatTeamListBean.class to that model. A new listener on each call relays the parsed team
 * list or the failure message to the view.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.LiveChatTeamListBean;
import com.solvevik.zzby.mvp.listener.GetLiveChatTeamSubscribeInfoListener;
import com.solvevik.zzby.mvp.model.GetLiveChatTeamSubscribeInfoModel;
import com.solvevik.zzby.mvp.model.impl.GetLiveChatTeamSubscribeInfoImpl;
import com.solvevik.zzby.mvp.view.IGetLiveChatTeamSubscribeInfoView;

import java.util.HashMap;

public class GetLiveChatTeamSubscribeInfoPresenter {

    /**视图*/
    private IGetLiveChatTeamSubscribeInfoView view;

    /**数据处理*/
    private GetLiveChatTeamSubscribeInfoModel infoMode;

    public GetLiveChatTeamSubscribeInfoPresenter(IGetLiveChatTeamSubscribeInfoView view){
        this.view = view;
        infoMode = new GetLiveChatTeamSubscribeInfoImpl();
    }

    /**获取网络数据*/
    public void getNetworkData(HashMap<String,String> paramsMap){
        // Results come back as LiveChatTeamListBean, the same type GetLiveChatTeamInfoPresenter
        // receives.
        infoMode.onGetLiveChatTeamInfoData(paramsMap, LiveChatTeamListBean.class, new GetLiveChatTeamSubscribeInfoListener() {
            @Override
            public void onLiveChatTeamInfoSuccess(LiveChatTeamListBean liveChatTeamListBean) {
                view.onGetLiveChatTeamInfoSuccess(liveChatTeamListBean);
            }

            @Override
            public void onFail(String msg) {
                view.onFail(msg);
            }

        });
    }
}

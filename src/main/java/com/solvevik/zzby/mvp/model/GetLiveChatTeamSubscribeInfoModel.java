/*
 * Contract for the subscribed live chat teams; it uses the same method name and
 * LiveChatTeamListBean class but its own listener.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.LiveChatTeamListBean;
import com.solvevik.zzby.mvp.listener.GetLiveChatTeamSubscribeInfoListener;

import java.util.HashMap;

public interface GetLiveChatTeamSubscribeInfoModel {
    void onGetLiveChatTeamInfoData(HashMap<String, String> map, Class<LiveChatTeamListBean> clazz, GetLiveChatTeamSubscribeInfoListener getLiveChatTeamSubscribeInfoListener);
}

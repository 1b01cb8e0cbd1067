/*
 * Contract for the live chat team request: takes a parameter map, the LiveChatTeamListBean class
 * and a GetLiveChatTeamInfoListener.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.LiveChatTeamListBean;
import com.solvevik.zzby.mvp.listener.GetLiveChatTeamInfoListener;

import java.util.HashMap;

public interface GetLiveChatTeamInfoModel {
    void onGetLiveChatTeamInfoData(HashMap<String, String> map, Class<LiveChatTeamListBean> clazz, GetLiveChatTeamInfoListener getLiveChatTeamInfoListener);
}

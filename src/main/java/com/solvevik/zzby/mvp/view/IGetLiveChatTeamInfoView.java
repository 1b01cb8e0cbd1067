/*
 * Callback through which a view receives a LiveChatTeamListBean when the live chat team request
 * succeeds.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.LiveChatTeamListBean;

public interface IGetLiveChatTeamInfoView extends BaseInterfaceView {
    void onGetLiveChatTeamInfoSuccess(LiveChatTeamListBean bean);
}

/*
 * Callback through which a view receives a LiveChatTeamListBean for the subscribe variant, using
 * the same method name as IGetLiveChatTeamInfoView.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.LiveChatTeamListBean;

public interface IGetLiveChatTeamSubscribeInfoView extends BaseInterfaceView {
    void onGetLiveChatTeamInfoSuccess(LiveChatTeamListBean bean);
}

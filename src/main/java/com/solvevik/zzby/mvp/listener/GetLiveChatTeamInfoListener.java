/*
 * Model callback for live chat teams: success gets a LiveChatTeamListBean, and failure arrives as
 * the onFail message.
 */
package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.LiveChatTeamListBean;

public abstract class GetLiveChatTeamInfoListener extends BaseAbstractListener {
    public abstract void onLiveChatTeamInfoSuccess(LiveChatTeamListBean liveChatTeamListBean);
}

/*
 * Requests subscribed teams from Constants.URL_MYSUBSCRIBETEAM and reports through a
 * GetLiveChatTeamSubscribeInfoListener. The reply is parsed into LiveChatTeamListBean, the same
 * type GetLiveChatTeamInfoImpl uses, and the method name matches that class's too, so the two
 * differ only in endpoint and listener type.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.LiveChatTeamListBean;
import com.solvevik.zzby.mvp.listener.GetLiveChatTeamSubscribeInfoListener;
import com.solvevik.zzby.mvp.model.GetLiveChatTeamSubscribeInfoModel;

import java.util.HashMap;

public class GetLiveChatTeamSubscribeInfoImpl implements GetLiveChatTeamSubscribeInfoModel {
    @Override
    public void onGetLiveChatTeamInfoData(HashMap<String, String> params, Class<LiveChatTeamListBean> cl, final GetLiveChatTeamSubscribeInfoListener listener) {
        VolleyRequest.getInstance().get(Constants.URL_MYSUBSCRIBETEAM, cl, params, new Response.Listener<LiveChatTeamListBean>() {
            @Override
            public void onResponse(LiveChatTeamListBean bean) {
                // Success requires a non-null bean with code exactly "0".
                if (bean != null && "0".equals(bean.getCode())) {
                    listener.onLiveChatTeamInfoSuccess(bean);
                } else {
                    // A null bean reports null as the message. Otherwise the server's msg is
                    // passed through, for example "no teams" from code "1".
                    listener.onFail(bean != null ? bean.getMsg() : null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Volley failures bypass the code check entirely.
                listener.onFail(volleyError.toString());
            }
        });
    }
}

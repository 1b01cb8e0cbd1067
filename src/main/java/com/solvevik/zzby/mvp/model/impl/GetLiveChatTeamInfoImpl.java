/*
 * Requests live chat team data from Constants.URL_LIVECHATTEAM and passes the LiveChatTeamListBean
 * to a GetLiveChatTeamInfoListener. GetLiveChatTeamSubscribeInfoImpl parses the same bean type
 * from a different endpoint.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.LiveChatTeamListBean;
import com.solvevik.zzby.mvp.listener.GetLiveChatTeamInfoListener;
import com.solvevik.zzby.mvp.model.GetLiveChatTeamInfoModel;

import java.util.HashMap;

public class GetLiveChatTeamInfoImpl implements GetLiveChatTeamInfoModel {

    @Override
    public void onGetLiveChatTeamInfoData(HashMap<String, String> params, Class<LiveChatTeamListBean> cl, final GetLiveChatTeamInfoListener listener) {
        // The result is delivered only through the two listeners passed here, never as a return
        // value.
        VolleyRequest.getInstance().get(Constants.URL_LIVECHATTEAM, cl, params, new Response.Listener<LiveChatTeamListBean>() {
            @Override
            public void onResponse(LiveChatTeamListBean bean) {
                // A bean with code "0" goes to onLiveChatTeamInfoSuccess. Other codes or a null
                // bean go to onFail.
                if (bean != null && "0".equals(bean.getCode())) {
                    listener.onLiveChatTeamInfoSuccess(bean);
                } else {
                    listener.onFail(bean != null ? bean.getMsg() : null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Request errors reach onFail as the VolleyError's toString text.
                listener.onFail(volleyError.toString());
            }
        });
    }
}

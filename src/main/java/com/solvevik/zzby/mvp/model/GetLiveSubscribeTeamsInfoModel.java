/*
 * Contract for the live team subscription request, which takes a parameter map and answers with a
 * payload-free NullDataBean.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.GetLiveSubscribeTeamsInfoListener;

import java.util.HashMap;

public interface GetLiveSubscribeTeamsInfoModel {
    void onGetLiveSubscribeTeamsInfoData(HashMap<String, String> map, Class<NullDataBean> clazz, GetLiveSubscribeTeamsInfoListener getLiveSubscribeTeamsInfoListener);
}

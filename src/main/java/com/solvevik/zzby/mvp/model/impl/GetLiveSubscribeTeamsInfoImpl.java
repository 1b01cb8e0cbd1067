/*
 * Sends a team subscription request to Constants.URL_LIVECH_SUBSCRIBETEAM and tells a
 * GetLiveSubscribeTeamsInfoListener whether it succeeded. The reply is parsed as NullDataBean, so
 * the only outcome data is the code and message.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.GetLiveSubscribeTeamsInfoListener;
import com.solvevik.zzby.mvp.model.GetLiveSubscribeTeamsInfoModel;

import java.util.HashMap;

public class GetLiveSubscribeTeamsInfoImpl implements GetLiveSubscribeTeamsInfoModel {
    @Override
    public void onGetLiveSubscribeTeamsInfoData(HashMap<String, String> paramsMap, Class<NullDataBean> cls, final GetLiveSubscribeTeamsInfoListener listener) {
        VolleyRequest.getInstance().get(Constants.URL_LIVECH_SUBSCRIBETEAM, cls, paramsMap, new Response.Listener<NullDataBean>() {
            @Override
            public void onResponse(NullDataBean bean) {
                // The server code decides the branch: "0" calls
                // onGetLiveSubscribeTeamsInfoSuccess, and anything else calls onFail.
                if (bean != null && "0".equals(bean.getCode())) {
                    listener.onGetLiveSubscribeTeamsInfoSuccess(bean);
                } else {
                    // A missing bean gives onFail(null). A present bean passes its msg, which may
                    // itself be null.
                    listener.onFail(bean != null ? bean.getMsg() : null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Failures at the request level use the VolleyError's toString text as the
                // message.
                listener.onFail(volleyError.toString());
            }
        });
    }
}

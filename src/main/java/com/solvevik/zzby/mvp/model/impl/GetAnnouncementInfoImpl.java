/*
 * Loads system notices with a GET to Constants.GET_SYSNOTICE through the VolleyRequest singleton,
 * parsed into the class passed as cl. A reply with code "0" goes to onGetAnnouncementInfoSuccess,
 * and any other reply or request error goes to onFail of the GetAnnouncementInfoListener.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.AnnouncementBean;
import com.solvevik.zzby.mvp.listener.GetAnnouncementInfoListener;
import com.solvevik.zzby.mvp.model.GetAnnouncementInfoModel;

import java.util.HashMap;

public class GetAnnouncementInfoImpl implements GetAnnouncementInfoModel {

    @Override
    public void getAnnouncementInfoData(HashMap<String, String> paramsMap, Class<AnnouncementBean> cl,
                                        final GetAnnouncementInfoListener listener) {

        VolleyRequest.getInstance().get(Constants.GET_SYSNOTICE, cl, paramsMap, new Response.Listener<AnnouncementBean>() {
            @Override
            public void onResponse(AnnouncementBean announcementInfoResponse) {
                // A reply whose code is missing or not "0", for example "1", counts as failure.
                if (announcementInfoResponse != null && "0".equals(announcementInfoResponse.getCode())) {
                    listener.onGetAnnouncementInfoSuccess(announcementInfoResponse);
                } else {
                    // "Empty response" replaces the server msg only when no bean was parsed, which
                    // keeps this message non-null.
                    listener.onFail(announcementInfoResponse != null ? announcementInfoResponse.getMsg() : "Empty response");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Request-layer errors are reported as the error's toString.
                listener.onFail(volleyError.toString());
            }
        });
    }
}

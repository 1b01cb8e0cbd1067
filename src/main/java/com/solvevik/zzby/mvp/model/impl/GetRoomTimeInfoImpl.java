/*
 * Fetches data from Constants.URL_TIMECOURSE into a GetRoomTimeBean and reports it to
 * GetRoomTimeInfoListener. A non-null bean with code "0" triggers onGetRoomTimeInfoSuccess. A bean
 * with any other code, a null bean, or a VolleyError each trigger onFail with a string.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.GetRoomTimeBean;
import com.solvevik.zzby.mvp.listener.GetRoomTimeInfoListener;
import com.solvevik.zzby.mvp.model.GetRoomTimeInfoModel;

import java.util.HashMap;

/**
 * @描述 直播课堂时间轴接口
 */
public class GetRoomTimeInfoImpl implements GetRoomTimeInfoModel {
    @Override
    public void getRoomTimeInfoData(HashMap<String, String> parmMap, Class<GetRoomTimeBean> bean, final GetRoomTimeInfoListener listener) {
        VolleyRequest.getInstance().<GetRoomTimeBean>get(Constants.URL_TIMECOURSE,
                bean, parmMap,
                new Response.Listener<GetRoomTimeBean>() {
                    @Override
                    public void onResponse(GetRoomTimeBean bean) {
                        if ((bean != null) && "0".equals(bean.getCode())) {
                            listener.onGetRoomTimeInfoSuccess(bean);
                        } else {
                            // A missing bean is reported with the fixed text "No data". A bean
                            // with code "3" reports its own msg instead.
                            listener.onFail(bean != null ? bean.getMsg() : "No data");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Transport errors skip the code check and reach onFail as
                        // VolleyError.toString().
                        listener.onFail(volleyError.toString());
                    }
                });
    }
}

/*
 * Generic GET through the VolleyRequest singleton where the caller supplies the URL as well as the
 * parameters, with the reply parsed into DataBean. Unlike the fixed-endpoint models, success here
 * also requires a non-null data payload.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.DataBean;
import com.solvevik.zzby.mvp.listener.DataListener;
import com.solvevik.zzby.mvp.model.DataModel;

import java.util.HashMap;

public class DataImpl implements DataModel {


    @Override
    public void getData(String url, HashMap<String, String> paramsMap, Class<DataBean> cls, final DataListener listener) {

        VolleyRequest.getInstance().get(url, cls, paramsMap, new Response.Listener<DataBean>() {
            @Override
            public void onResponse(DataBean dataBeanResponse) {

                // A reply with code "0" but a null getData still goes to onFail, carrying the
                // server's msg.
                if (dataBeanResponse != null && dataBeanResponse.getData() != null && "0".equals(dataBeanResponse.getCode())) {
                    listener.onDataSuccess(dataBeanResponse);
                } else {
                    listener.onFail(dataBeanResponse != null ? dataBeanResponse.getMsg() : null);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // getMessage can be null for Volley errors, so onFail may receive null here.
                listener.onFail(volleyError.getMessage());
            }
        });
    }
}

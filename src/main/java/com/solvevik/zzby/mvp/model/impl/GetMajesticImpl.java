/*
 * Fetches a list from Constants.URL_GETMAJESTICLIST and passes the parsed MajesticBean to a
 * GetMajesticListener. Each call ends in one of two callbacks, onMajesticSuccess or onFail.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.MajesticBean;
import com.solvevik.zzby.mvp.listener.GetMajesticListener;
import com.solvevik.zzby.mvp.model.GetMajsticModel;

import java.util.HashMap;

public class GetMajesticImpl implements GetMajsticModel {
    @Override
    public void getMajsticData(HashMap<String, String> paramsMap, Class<MajesticBean> cls, final GetMajesticListener listener) {
        VolleyRequest.getInstance().get(Constants.URL_GETMAJESTICLIST, cls, paramsMap, new Response.Listener<MajesticBean>() {
            @Override
            public void onResponse(MajesticBean bean) {
                // Putting the literal first means a null code counts as failure rather than
                // throwing.
                if (bean != null && "0".equals(bean.getCode())) {
                    listener.onMajesticSuccess(bean);
                } else {
                    // For example, code "3" with msg "denied" becomes onFail("denied"), and a null
                    // bean becomes onFail(null).
                    listener.onFail(bean != null ? bean.getMsg() : null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Request errors pass their toString text to onFail.
                listener.onFail(volleyError.toString());
            }
        });
    }
}

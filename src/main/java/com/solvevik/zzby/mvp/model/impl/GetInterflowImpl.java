/*
 * Loads the interflow list from Constants.URL_GETINTERFLOW and passes the InterflowBean to a
 * GetInterflowListener. On failure the listener receives the server's msg or a fixed fallback
 * text.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.InterflowBean;
import com.solvevik.zzby.mvp.listener.GetInterflowListener;
import com.solvevik.zzby.mvp.model.GetInterflowModel;

import java.util.HashMap;

public class GetInterflowImpl implements GetInterflowModel {
    @Override
    public void getInterflowData(HashMap<String, String> paramsMap, Class<InterflowBean> cls, final GetInterflowListener listener) {
        VolleyRequest.getInstance().get(Constants.URL_GETINTERFLOW, cls, paramsMap, new Response.Listener<InterflowBean>() {
            @Override
            public void onResponse(InterflowBean bean) {
                // Code "0" means success. Any other value, including null, falls to the else
                // branch.
                if (bean != null && "0".equals(bean.getCode())) {
                    listener.onInterflowSuccess(bean);
                } else {
                    // A null bean yields the literal "empty response", so the failure message is
                    // non-null in this case.
                    listener.onFail(bean != null ? bean.getMsg() : "empty response");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Errors from the request layer arrive as the VolleyError's toString text.
                listener.onFail(volleyError.toString());
            }
        });
    }
}

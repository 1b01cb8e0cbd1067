/*
 * Fetches a single interflow entry through Constants.URL_GETINTERFLOWBYID and passes the parsed
 * InterflowByIDBean to a GetInterflowByIDListener. Which entry is fetched depends entirely on the
 * params map the caller builds.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.InterflowByIDBean;
import com.solvevik.zzby.mvp.listener.GetInterflowByIDListener;
import com.solvevik.zzby.mvp.model.GetInterflowByIDModel;

import java.util.HashMap;

public class GetInterflowByIDImpl implements GetInterflowByIDModel {
    @Override
    public void getInterflowByIDData(HashMap<String, String> paramsMap, Class<InterflowByIDBean> cls, final GetInterflowByIDListener listener) {
        VolleyRequest.getInstance().get(Constants.URL_GETINTERFLOWBYID, cls, paramsMap, new Response.Listener<InterflowByIDBean>() {
            @Override
            public void onResponse(InterflowByIDBean bean) {
                // The null check comes first so getCode is never called on a missing bean. A
                // present bean must carry code "0" to count as success.
                if (bean != null && "0".equals(bean.getCode())) {
                    listener.onGetInterflowByIDSuccess(bean);
                } else {
                    // For example, code "2" with msg "gone" reaches onFail("gone").
                    listener.onFail(bean != null ? bean.getMsg() : null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.onFail(volleyError.toString());
            }
        });
    }
}

/*
 * Sends a courseware download record to the endpoint in Constants.URL_INSERTDOWN and relays the
 * outcome to a NullDataListener. The reply is parsed as NullDataBean, so callers learn success or
 * failure and the server's message.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.NullDataListener;
import com.solvevik.zzby.mvp.model.GetCourseWareDownloadCountModel;

import java.util.HashMap;

public class GetCourseWareDownLoadCountInfoImpl implements GetCourseWareDownloadCountModel {
    @Override
    public void getCourseWareDownloadCountData(HashMap<String, String> paramsMap, Class<NullDataBean> cls, final NullDataListener listener) {
        VolleyRequest.getInstance().get(Constants.URL_INSERTDOWN, cls, paramsMap, new Response.Listener<NullDataBean>() {
            @Override
            public void onResponse(NullDataBean bean) {
                // Success needs a parsed bean whose code is exactly "0". Any other code, or no
                // bean at all, is treated as failure.
                if (bean != null && "0".equals(bean.getCode())) {
                    listener.onNullDataSuccess(bean);
                } else {
                    listener.onFail(bean != null ? bean.getMsg() : null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Errors raised by the request arrive here instead of onResponse, and their
                // toString text becomes the failure message.
                listener.onFail(volleyError.toString());
            }
        });
    }
}

/*
 * Requests reply data from Constants.URL_GETMYIREPLY and delivers a MyReplyBean to a
 * GetMyIReplyListener. Failures always carry some message when no bean is parsed, because a fixed
 * fallback text is used.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.MyReplyBean;
import com.solvevik.zzby.mvp.listener.GetMyIReplyListener;
import com.solvevik.zzby.mvp.model.GetMyIReplyModel;

import java.util.HashMap;

public class GetMyIReplyImpl implements GetMyIReplyModel {
    @Override
    public void getMyIReplyData(HashMap<String, String> paramsMap, Class<MyReplyBean> cls, final GetMyIReplyListener listener) {
        VolleyRequest.getInstance().get(Constants.URL_GETMYIREPLY, cls, paramsMap, new Response.Listener<MyReplyBean>() {
            @Override
            public void onResponse(MyReplyBean bean) {
                // Code "0" on a present bean is the only success path.
                if (bean != null && "0".equals(bean.getCode())) {
                    listener.onMyIReplySuccess(bean);
                } else {
                    // A null bean sends the literal "empty response" instead of null, as
                    // GetInterflowImpl does.
                    listener.onFail(bean != null ? bean.getMsg() : "empty response");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Volley errors become their toString text.
                listener.onFail(volleyError.toString());
            }
        });
    }
}

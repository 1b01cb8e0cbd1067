/*
 * Fetches interflow records by comment from Constants.URL_GETINTERFLOWBYCOMMENT and delivers them
 * as InterflowByCommentBean to a GetInterflowByCommentListener. The outcome is split on the server
 * code. Only "0" counts as success, and everything else becomes a failure message.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.InterflowByCommentBean;
import com.solvevik.zzby.mvp.listener.GetInterflowByCommentListener;
import com.solvevik.zzby.mvp.model.GetInterflowByCommentModel;

import java.util.HashMap;

public class GetInterflowByCommentImpl implements GetInterflowByCommentModel {
    @Override
    public void getInterflowByCommentData(HashMap<String, String> paramsMap, Class<InterflowByCommentBean> cls, final GetInterflowByCommentListener listener) {
        // The params map is passed along with the endpoint and bean class. The two anonymous
        // listeners are the only way the result reaches the caller.
        VolleyRequest.getInstance().get(Constants.URL_GETINTERFLOWBYCOMMENT, cls, paramsMap, new Response.Listener<InterflowByCommentBean>() {
            @Override
            public void onResponse(InterflowByCommentBean bean) {
                if (bean != null && "0".equals(bean.getCode())) {
                    listener.onGetInterflowByCommentSuccess(bean);
                } else {
                    // A null bean sends null as the message, so listeners that display it must
                    // guard against null.
                    listener.onFail(bean != null ? bean.getMsg() : null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Errors use the VolleyError's toString text, not a server msg.
                listener.onFail(volleyError.toString());
            }
        });
    }
}

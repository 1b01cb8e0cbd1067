/*
 * Requests comment data from Constants.URL_GETOILBYCOMMENT and delivers an
 * InterflowByOilCommentBean to a GetInterflowByOilCommentListener. As in the other models, one
 * call produces one callback. Success goes to onGetInterflowByOilCommentSuccess, and any failure
 * goes to onFail.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.InterflowByOilCommentBean;
import com.solvevik.zzby.mvp.listener.GetInterflowByOilCommentListener;
import com.solvevik.zzby.mvp.model.GetInterflowByOilCommentModel;

import java.util.HashMap;

public class GetInterflowByOilCommentImpl implements GetInterflowByOilCommentModel {
    @Override
    public void getInterflowByOilCommentData(HashMap<String, String> paramsMap, Class<InterflowByOilCommentBean> cls, final GetInterflowByOilCommentListener listener) {
        VolleyRequest.getInstance().get(Constants.URL_GETOILBYCOMMENT, cls, paramsMap, new Response.Listener<InterflowByOilCommentBean>() {
            @Override
            public void onResponse(InterflowByOilCommentBean bean) {
                // Only a present bean whose code equals "0" counts as success. A null code fails
                // quietly instead of throwing.
                if (bean != null && "0".equals(bean.getCode())) {
                    listener.onGetInterflowByOilCommentSuccess(bean);
                } else {
                    // A missing bean here reports an empty string, not null. Code that compares
                    // the message with null will not see this case as null.
                    listener.onFail(bean != null ? bean.getMsg() : "");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Request failures report the VolleyError's toString text.
                listener.onFail(volleyError.toString());
            }
        });
    }
}

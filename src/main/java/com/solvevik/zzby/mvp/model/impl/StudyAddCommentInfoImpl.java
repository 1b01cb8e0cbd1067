/*
 * Sends the add-comment request to Constants.URL_ADDCOMMENT through the shared VolleyRequest
 * instance and turns the outcome into a call on the given StudyAddCommentListener. A parsed
 * NullDataBean whose code is "0" goes to studyAddCommentSucced. Every other outcome goes to
 * onFail: a missing bean, another code, or a Volley error.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.StudyAddCommentListener;
import com.solvevik.zzby.mvp.model.StudyAddCommentInfoModel;

import java.util.HashMap;

public class StudyAddCommentInfoImpl implements StudyAddCommentInfoModel{
    @Override
    public void getAddCommentInfoData(HashMap<String, String> paramsMap, Class<NullDataBean> clasz, StudyAddCommentListener listener) {
        VolleyRequest.getInstance().get(Constants.URL_ADDCOMMENT, clasz, paramsMap, new Response.Listener<NullDataBean>() {
            @Override
            public void onResponse(NullDataBean nullDataBean) {
                // A null bean or any other code, for example "1", counts as failure; writing
                // "0".equals(...) also turns a null code into failure instead of an exception.
                if (nullDataBean!=null&&"0".equals(nullDataBean.getCode())){
                    listener.studyAddCommentSucced(nullDataBean);
                }else{
                    // The server's msg is passed on when a bean exists; with no bean the listener
                    // receives null, so onFail must accept a null message.
                    listener.onFail(nullDataBean != null ? nullDataBean.getMsg() : null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network and parse errors reach the listener as the error's toString text, not as
                // a server message.
                listener.onFail(volleyError.toString());
            }
        });
    }
}

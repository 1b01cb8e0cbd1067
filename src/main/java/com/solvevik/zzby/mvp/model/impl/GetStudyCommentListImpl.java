/*
 * Requests the data at Constants.URL_GETXLLPLLIST and returns the StudyCommentBean to
 * GetStudyComentListListener. Unlike the other models here, onResponse performs no code check, so
 * only a VolleyError leads to onFail.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.StudyCommentBean;
import com.solvevik.zzby.mvp.listener.GetStudyComentListListener;
import com.solvevik.zzby.mvp.model.GetStudyCommentListModel;

import java.util.HashMap;

/**
 * @描述 直播课堂-讲课评论接口
 */
public class GetStudyCommentListImpl implements GetStudyCommentListModel {
    @Override
    public void getStudyCommentData(HashMap<String, String> parmMap, Class<StudyCommentBean> bean, final GetStudyComentListListener listener) {
        VolleyRequest.getInstance().<StudyCommentBean>get(Constants.URL_GETXLLPLLIST,
                bean, parmMap,
                new Response.Listener<StudyCommentBean>() {

                    @Override
                    public void onResponse(StudyCommentBean studyCommentBean) {
                        // Whatever arrives is passed on as success, including a null bean or one
                        // whose code is not "0". Interpreting the code falls to the listener.
                        listener.onStudyComentListSuccess(studyCommentBean);
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Transport errors arrive as VolleyError.toString().
                        listener.onFail(volleyError.toString());
                    }
                });
    }
}

/*
 * Declares getStudyCommentData, pairing a string parameter map with the StudyCommentBean class and
 * a GetStudyComentListListener for the result.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.StudyCommentBean;
import com.solvevik.zzby.mvp.listener.GetStudyComentListListener;

import java.util.HashMap;

public interface GetStudyCommentListModel {
    void getStudyCommentData(HashMap<String, String> paramsMap, Class<StudyCommentBean> cls, final GetStudyComentListListener listener);
}

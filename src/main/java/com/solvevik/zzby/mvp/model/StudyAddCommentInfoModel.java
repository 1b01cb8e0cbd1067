/*
 * Declares one request typed with NullDataBean, taking a parameter map and reporting through a
 * StudyAddCommentListener.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.StudyAddCommentListener;

import java.util.HashMap;

public interface StudyAddCommentInfoModel {
    void getAddCommentInfoData(HashMap<String, String> paramsMap, Class<NullDataBean> cls, final StudyAddCommentListener listener);
}

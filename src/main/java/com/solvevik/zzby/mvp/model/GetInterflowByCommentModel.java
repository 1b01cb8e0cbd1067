/*
 * Contract for the interflow-by-comment request: takes a parameter map, the InterflowByCommentBean
 * class and its listener.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.InterflowByCommentBean;
import com.solvevik.zzby.mvp.listener.GetInterflowByCommentListener;

import java.util.HashMap;

public interface GetInterflowByCommentModel {
    void getInterflowByCommentData(HashMap<String, String> map, Class<InterflowByCommentBean> clazz, GetInterflowByCommentListener listener);
}

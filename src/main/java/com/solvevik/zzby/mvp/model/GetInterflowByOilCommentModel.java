/*
 * Contract for the interflow-by-oil-comment request: takes a parameter map, the
 * InterflowByOilCommentBean class and a GetInterflowByOilCommentListener.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.InterflowByOilCommentBean;
import com.solvevik.zzby.mvp.listener.GetInterflowByOilCommentListener;

import java.util.HashMap;

public interface GetInterflowByOilCommentModel {
    void getInterflowByOilCommentData(HashMap<String, String> map, Class<InterflowByOilCommentBean> clazz, GetInterflowByOilCommentListener listener);
}

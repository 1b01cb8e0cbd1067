/*
 * Declares a single request taking string parameters, the MyReplyBean type for the reply, and a
 * GetMyIReplyListener callback.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.MyReplyBean;
import com.solvevik.zzby.mvp.listener.GetMyIReplyListener;

import java.util.HashMap;

public interface GetMyIReplyModel {
	void getMyIReplyData(HashMap<String, String> paramsMap, Class<MyReplyBean> cls, final GetMyIReplyListener listener);
}

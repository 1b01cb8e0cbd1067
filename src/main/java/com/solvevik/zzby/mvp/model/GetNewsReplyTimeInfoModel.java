/*
 * Declares getNewsTimeInfoData, which takes request parameters, the GetNewsReplyTimeBean class to
 * produce, and a GetNewsReplyTimeInfoListener for the outcome.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.GetNewsReplyTimeBean;
import com.solvevik.zzby.mvp.listener.GetNewsReplyTimeInfoListener;

import java.util.HashMap;

public interface GetNewsReplyTimeInfoModel {
    void getNewsTimeInfoData(HashMap<String, String> paramsMap, Class<GetNewsReplyTimeBean> cls, final GetNewsReplyTimeInfoListener listener);
}

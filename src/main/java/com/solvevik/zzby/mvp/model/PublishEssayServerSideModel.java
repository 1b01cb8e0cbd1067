/*
 * Declares one NullDataBean-typed request with the same method name as PublishEssayModel,
 * reporting to NullDataListener.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.NullDataListener;

import java.util.HashMap;

public interface PublishEssayServerSideModel {
    void getPublishEssayData(HashMap<String, String> paramsMap, Class<NullDataBean> cls, final NullDataListener listener);
}

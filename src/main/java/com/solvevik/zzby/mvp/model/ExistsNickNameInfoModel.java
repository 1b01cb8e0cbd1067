/*
 * Contract for checking whether a nickname exists; the reply is a NullDataBean handed to
 * ExistsNickNameInfoListener.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.ExistsNickNameInfoListener;

import java.util.HashMap;

public interface ExistsNickNameInfoModel {
    void getExistsNickNameInfoData(HashMap<String, String> map, Class<NullDataBean> clazz, ExistsNickNameInfoListener listener);
}

/*
 * Declares onLoginSignOutInfoDate, a NullDataBean-typed request taking a parameter map and
 * reporting to UserLoginSignOutInfoListener.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.UserLoginSignOutInfoListener;

import java.util.HashMap;

public interface UserLoginSignOutInfoModel {
    void onLoginSignOutInfoDate(HashMap<String, String> hashMap, Class<NullDataBean> cls, final UserLoginSignOutInfoListener listener);
}

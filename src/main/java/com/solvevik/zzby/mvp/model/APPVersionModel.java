/*
 * Contract for the app version request: takes a parameter map, the VersionBean response class and
 * an AppVersionListener.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.VersionBean;
import com.solvevik.zzby.mvp.listener.AppVersionListener;

import java.util.HashMap;

public interface APPVersionModel {
    void getAppVersionData(HashMap<String, String> map, Class<VersionBean> clazz, AppVersionListener listener);
}

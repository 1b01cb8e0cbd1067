/*
 * Contract for the newest activities list request: takes a parameter map, the
 * ActivitesNewestsListBean response class and its listener.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.ActivitesNewestsListBean;
import com.solvevik.zzby.mvp.listener.ActivitesNewestsListInfoListener;

import java.util.HashMap;

public interface ActivitesNewestsListInfoModel {
    void getActivitesNewestsListInfoData(HashMap<String, String> map, Class<ActivitesNewestsListBean> clazz, ActivitesNewestsListInfoListener listener);
}

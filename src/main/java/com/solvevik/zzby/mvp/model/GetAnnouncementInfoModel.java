/*
 * Contract for the announcement request: takes a parameter map, the AnnouncementBean response
 * class and a GetAnnouncementInfoListener.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.AnnouncementBean;
import com.solvevik.zzby.mvp.listener.GetAnnouncementInfoListener;

import java.util.HashMap;

public interface GetAnnouncementInfoModel {
    void getAnnouncementInfoData(HashMap<String, String> map, Class<AnnouncementBean> clazz, GetAnnouncementInfoListener listener);
}

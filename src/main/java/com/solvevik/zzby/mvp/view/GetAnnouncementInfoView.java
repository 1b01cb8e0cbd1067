/*
 * Callback through which a view receives an AnnouncementBean when the announcement request
 * succeeds.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.AnnouncementBean;

public interface GetAnnouncementInfoView extends BaseInterfaceView {
    void onGetAnnouncementInfoSucceed(AnnouncementBean announcementBean);
}

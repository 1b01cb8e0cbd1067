/*
 * Model callback for announcements: success gets the AnnouncementBean, and failure arrives as the
 * onFail message.
 */
package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.AnnouncementBean;

public abstract class GetAnnouncementInfoListener extends BaseAbstractListener {
    public abstract void onGetAnnouncementInfoSuccess(AnnouncementBean announcementBean);
}

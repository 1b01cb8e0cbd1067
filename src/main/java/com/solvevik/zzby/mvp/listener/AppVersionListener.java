/*
 * Model callback for the app version check: getVersionSuccess receives the VersionBean, and
 * failures go to onFail.
 */
package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.VersionBean;

public abstract class AppVersionListener extends BaseAbstractListener {
    public abstract void getVersionSuccess(VersionBean versionBean);
}

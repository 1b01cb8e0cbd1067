/*
 * Callback through which a view receives a VersionBean when the version request succeeds.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.VersionBean;

public interface IAppVersionView extends BaseInterfaceView {
    void getVersioniSuccess(VersionBean bean);
}

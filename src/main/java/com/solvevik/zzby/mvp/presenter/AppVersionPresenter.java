/*
 * Fetches app version information. getVersion passes the params to APPVersionModelImpl with
 * VersionBean as the reply type and relays success or failure to the IAppVersionView.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.VersionBean;
import com.solvevik.zzby.mvp.listener.AppVersionListener;
import com.solvevik.zzby.mvp.model.APPVersionModel;
import com.solvevik.zzby.mvp.model.impl.APPVersionModelImpl;
import com.solvevik.zzby.mvp.view.IAppVersionView;

import java.util.HashMap;

public class AppVersionPresenter{
    private IAppVersionView versionView;
    /**
     * Despite its name, this field holds the model, not a view.
     */
    private APPVersionModel versionInfoView;

    public AppVersionPresenter(IAppVersionView versionView) {
        this.versionView = versionView;
        versionInfoView = new APPVersionModelImpl();
    }
    public void getVersion(HashMap<String, String> paramsMap){
        // The listener overrides onFail first, but the order of the overrides has no effect on
        // which callback runs.
        versionInfoView.getAppVersionData(paramsMap, VersionBean.class, new AppVersionListener() {
            @Override
            public void onFail(String msg) {
                versionView.onFail(msg);
            }

            @Override
            public void getVersionSuccess(VersionBean versionBean) {
                // Forwards the parsed VersionBean to the view's success method.
                versionView.getVersioniSuccess(versionBean);
            }
        });
    }
}

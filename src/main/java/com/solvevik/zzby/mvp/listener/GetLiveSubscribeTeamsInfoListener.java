/*
 * Model callback for GetLiveSubscribeTeams: success gets a NullDataBean, and failure arrives as
 * the onFail message.
 */
package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.NullDataBean;

public abstract class GetLiveSubscribeTeamsInfoListener extends BaseAbstractListener {
    public abstract void onGetLiveSubscribeTeamsInfoSuccess(NullDataBean nullDataBean);
}

/*
 * Callback through which a view receives a NullDataBean when the live subscribe-teams request
 * succeeds.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.NullDataBean;

public interface IGetLiveSubscribeTeamsInfoView extends BaseInterfaceView {
    void onGetLiveSubscribeTeamsSuccess(NullDataBean nullDataBean);
}

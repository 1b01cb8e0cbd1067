/*
 * Success callback for the follow and subscribe change request, which delivers a NullDataBean
 * result.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.NullDataBean;

public interface IUpdataFollowSubscribeView extends BaseInterfaceView {
    void onUpdataFollowSubscribeSucceed(NullDataBean nullDataBean);
}

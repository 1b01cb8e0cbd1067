/*
 * Callback through which a view receives an ActivityBean when the activity request succeeds.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.ActivityBean;

public interface IGetActivityView extends BaseInterfaceView {
    void onActivitySucceed(ActivityBean activityBeans);
}

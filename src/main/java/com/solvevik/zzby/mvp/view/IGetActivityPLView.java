/*
 * Callback through which a view receives an ActivityPLBean when the activity PL request succeeds.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.ActivityPLBean;

public interface IGetActivityPLView extends BaseInterfaceView {
    void onActivityPLSucceed(ActivityPLBean activityPLBean);
}

/*
 * Callback through which a view receives an ActivitesNewestsListBean when the list request
 * succeeds.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.ActivitesNewestsListBean;

public interface IActivitesNewestsListInfoView extends BaseInterfaceView {
    void onActivitesNewestsListInfoSucced(ActivitesNewestsListBean bean);
}

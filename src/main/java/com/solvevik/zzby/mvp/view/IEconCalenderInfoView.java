/*
 * Callback through which a view receives an EconCalenderBean when the calendar request succeeds.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.EconCalenderBean;

public interface IEconCalenderInfoView extends BaseInterfaceView {
    void onEconCalenderInfoSucced(EconCalenderBean bean);
}

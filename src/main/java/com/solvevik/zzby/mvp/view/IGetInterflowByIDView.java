/*
 * Callback through which a view receives an InterflowByIDBean when fetching interflow by ID
 * succeeds.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.InterflowByIDBean;

public interface IGetInterflowByIDView extends BaseInterfaceView {
    void onGetInterflowSucceed(InterflowByIDBean interflowByIDBean);
}

/*
 * Callback through which a view receives an InterflowBean when the interflow request succeeds.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.InterflowBean;

public interface IGetInterflowView extends BaseInterfaceView {
    void onGetInterflowSucceed(InterflowBean interflowBeans);
}

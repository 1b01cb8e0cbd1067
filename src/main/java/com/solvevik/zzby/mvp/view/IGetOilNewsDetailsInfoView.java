/*
 * Callback through which a view receives a GetOilNewsDetailsInfoBean when the oil news details
 * request succeeds.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.GetOilNewsDetailsInfoBean;

public interface IGetOilNewsDetailsInfoView extends BaseInterfaceView {
    void onOilNewsDetailsInfoSucceed(GetOilNewsDetailsInfoBean getOilNewsDetailsInfoBean);
}

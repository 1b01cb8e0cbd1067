/*
 * Callback through which a view receives a WxDataBean when the Wx data request succeeds.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.WxDataBean;

public interface IGetWxDataView extends BaseInterfaceView {
    void onGetWxDataSucceed(WxDataBean bean);
}

/*
 * Callback through which a view receives a WYZBBean when the WYZB request succeeds.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.WYZBBean;

public interface IGetWYZBView extends BaseInterfaceView {
    void onWYZBSucceed(WYZBBean wYZBBeans);
}

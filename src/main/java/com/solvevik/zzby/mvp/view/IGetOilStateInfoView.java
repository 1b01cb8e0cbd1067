/*
 * Callback through which a view receives a NewsOilInterfaceBean when the oil state request
 * succeeds.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.NewsOilInterfaceBean;

public interface IGetOilStateInfoView extends BaseInterfaceView {
    void onGetOilStateInfoSucced(NewsOilInterfaceBean bean);
}

/*
 * Callback through which a view receives an InterflowBean when the home recommended request
 * succeeds.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.InterflowBean;

public interface IGetHomeRecommennedInfoView extends BaseInterfaceView {
    void onGetHomeRecomennedSucced(InterflowBean bean);
}

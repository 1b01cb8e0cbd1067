/*
 * Single success callback through which the implementing view receives a ProfitAndLossBean result.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.ProfitAndLossBean;

public interface IProfitAndLossInfoView extends BaseInterfaceView {

    void onGetProfitAndLossInfoSucced(ProfitAndLossBean profitAndLossBean);

}

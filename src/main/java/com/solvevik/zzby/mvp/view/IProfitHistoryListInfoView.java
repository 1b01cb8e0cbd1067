/*
 * Single success callback through which the implementing view receives a ProfitHistoryListBean
 * result.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.ProfitHistoryListBean;

public interface IProfitHistoryListInfoView extends BaseInterfaceView {

    void onGetBannerInfoSucced(ProfitHistoryListBean profitHistoryListBean);

}

/*
 * Callback through which a view receives a NullDataBean when a Maket optional add or delete
 * succeeds.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.NullDataBean;

public interface IAddOrDeleteMaketOptionalInfoView extends BaseInterfaceView {
    void onAddOrDeleteMaketOptionalInfoSucceed(NullDataBean nullDataBean);
}

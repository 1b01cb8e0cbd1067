/*
 * Callback through which a view receives a NullDataBean when deleting a system message succeeds.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.NullDataBean;

public interface IDeleteSystemMessageInfoView extends BaseInterfaceView {
    void onDeleteSystemMessageInfoSucceed(NullDataBean nullDataBean);
}

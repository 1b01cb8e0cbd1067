/*
 * Callback through which a view receives a NullDataBean when the like-name-number check succeeds.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.NullDataBean;

public interface ICheckLikeNameNumberView extends BaseInterfaceView {
    void onCheckLikeNameNumberSuccess(NullDataBean nullDataBean);
}

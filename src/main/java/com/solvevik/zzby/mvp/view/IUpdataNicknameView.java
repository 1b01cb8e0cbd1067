/*
 * Success callback for the nickname change request, which delivers a NullDataBean result.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.NullDataBean;

public interface IUpdataNicknameView extends BaseInterfaceView {
    void onUpdataNicknameSucceed(NullDataBean nullDataBean);
}

/*
 * Success callback that hands the implementing view a RegBean result.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.RegBean;

public interface IRegView extends BaseInterfaceView {

    void onRegSucceed(RegBean regBean);

}

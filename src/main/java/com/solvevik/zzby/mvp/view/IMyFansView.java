/*
 * Success callback that hands the implementing view a MyFansBean result.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.MyFansBean;

public interface IMyFansView extends BaseInterfaceView {
    void onMyFansSucceed(MyFansBean myFansBean);
}

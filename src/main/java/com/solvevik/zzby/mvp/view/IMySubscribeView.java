/*
 * Success callback that hands the implementing view a MySubscribeBean result.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.MySubscribeBean;

public interface IMySubscribeView extends BaseInterfaceView {
    void onMySubscribeSucceed(MySubscribeBean mySubscribeBean);
}

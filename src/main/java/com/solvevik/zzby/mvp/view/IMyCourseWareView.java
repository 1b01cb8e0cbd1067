/*
 * Success callback that hands the implementing view a MyCourseWareBean result.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.MyCourseWareBean;

public interface IMyCourseWareView extends BaseInterfaceView {
    void onMyCourseWareSucceed(MyCourseWareBean myCourseWareBean);
}

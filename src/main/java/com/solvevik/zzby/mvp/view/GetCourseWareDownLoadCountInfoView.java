/*
 * Callback through which a view receives a NullDataBean when the course-ware download-count
 * request succeeds.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.NullDataBean;

public interface GetCourseWareDownLoadCountInfoView extends BaseInterfaceView {
    void onGetCourseWareDownLoadCountInfoSucceed(NullDataBean nullDataBean);
}

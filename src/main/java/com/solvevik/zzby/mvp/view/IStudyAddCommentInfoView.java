/*
 * Success callback for adding a comment, which delivers a NullDataBean result.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.NullDataBean;

public interface IStudyAddCommentInfoView extends BaseInterfaceView {
    void onAddCommentInfoSucceed(NullDataBean nullDataBean);
}

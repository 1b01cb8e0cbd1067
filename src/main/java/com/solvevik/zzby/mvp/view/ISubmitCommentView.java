/*
 * Success callback for submitting a comment, which delivers a NullDataBean result.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.NullDataBean;

public interface ISubmitCommentView extends BaseInterfaceView {

    void onSubmitCommentSucceed(NullDataBean nullDataBean);

}

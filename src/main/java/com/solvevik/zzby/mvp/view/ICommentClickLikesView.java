/*
 * Callback through which a view receives a NullDataBean when a comment like succeeds.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.NullDataBean;

public interface ICommentClickLikesView extends BaseInterfaceView {
    void onCommentClickLikesSucceed(NullDataBean nullDataBean);
}

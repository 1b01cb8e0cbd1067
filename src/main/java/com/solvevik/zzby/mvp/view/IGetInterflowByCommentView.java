/*
 * Callback through which a view receives an InterflowByCommentBean when the interflow-by-comment
 * request succeeds.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.InterflowByCommentBean;

public interface IGetInterflowByCommentView extends BaseInterfaceView {
    void onGetInterflowByCommentSucceed(InterflowByCommentBean bean);
}

/*
 * Callback through which a view receives an InterflowByOilCommentBean when the
 * interflow-by-oil-comment request succeeds.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.InterflowByOilCommentBean;

public interface IGetInterflowByOilCommentView extends BaseInterfaceView {
    void onGetInterflowByOilCommentSucceed(InterflowByOilCommentBean bean);
}

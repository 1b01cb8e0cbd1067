/*
 * Model callback for InterflowByOilComment: success gets the InterflowByOilCommentBean, and
 * failures arrive as the onFail message text.
 */
package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.InterflowByOilCommentBean;

public abstract class GetInterflowByOilCommentListener extends BaseAbstractListener {
    public abstract void onGetInterflowByOilCommentSuccess(InterflowByOilCommentBean interflowByOilCommentBean);
}

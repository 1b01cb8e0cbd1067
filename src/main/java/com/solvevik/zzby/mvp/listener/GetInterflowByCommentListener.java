/*
 * Model callback for InterflowByComment: success gets the InterflowByCommentBean, and failure
 * arrives as the onFail message.
 */
package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.InterflowByCommentBean;

public abstract class GetInterflowByCommentListener extends BaseAbstractListener {
    public abstract void onGetInterflowByCommentSuccess(InterflowByCommentBean interflowByCommentBean);
}

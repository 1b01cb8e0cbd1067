/*
 * Callback through which a view receives a MyReplyBean when the reply request succeeds.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.MyReplyBean;

public interface IGetMyIReplyView extends BaseInterfaceView {
    void onGetMyIReplySucceed(MyReplyBean myReplyBean);
}

/*
 * Success callback for sending a message, which delivers a DataBean result.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.DataBean;

public interface ISendMessageView extends BaseInterfaceView {

    void onSendMessageSucceed(DataBean dataBean);

}

/*
 * Success callback that hands the implementing view a MySysMessageBean result.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.MySysMessageBean;

public interface IMySysMessageView extends BaseInterfaceView {
    void onMySysMessageSucceed(MySysMessageBean mySysMessageBean);
}

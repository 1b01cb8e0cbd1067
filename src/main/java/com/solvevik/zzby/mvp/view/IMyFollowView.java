/*
 * Follow list callbacks: a MyFollowBean on success, a string on failure.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.MyFollowBean;

public interface IMyFollowView extends BaseInterfaceView {
    void onMyFollowSucceed(MyFollowBean myFollowBean);

    void onMyFollowFailed(String data);
}

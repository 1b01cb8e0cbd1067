/*
 * Callback through which a view receives a HotFollowBean when the hot-follow request succeeds.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.HotFollowBean;

public interface IHotFollowView extends BaseInterfaceView {
    void onHotFollowSucceed(HotFollowBean hotFollowBeans);
}

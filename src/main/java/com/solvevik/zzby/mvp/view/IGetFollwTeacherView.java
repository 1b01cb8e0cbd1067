/*
 * Callback through which a view receives a FollowTeacherBean when the follow-teacher request
 * succeeds.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.FollowTeacherBean;

public interface IGetFollwTeacherView extends BaseInterfaceView {
    void onGetFollwTeacherSucceed(FollowTeacherBean followTeacherBean);
}

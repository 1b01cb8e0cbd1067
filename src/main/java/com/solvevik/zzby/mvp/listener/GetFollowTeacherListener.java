/*
 * Model callback for followed teachers: success gets the FollowTeacherBean, and failure arrives as
 * the onFail message.
 */
package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.FollowTeacherBean;

public abstract class GetFollowTeacherListener extends BaseAbstractListener {
    public abstract void onGetFollowTeacherSuccess(FollowTeacherBean followTeacherBean);
}

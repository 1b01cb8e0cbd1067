/*
 * Fetches follow-teacher data for an IGetFollwTeacherView via a GetFollowTeacherImpl, mapping the
 * reply to FollowTeacherBean. Success is relayed to onGetFollwTeacherSucceed and failure text to
 * onFail.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.FollowTeacherBean;
import com.solvevik.zzby.mvp.listener.GetFollowTeacherListener;
import com.solvevik.zzby.mvp.model.GetFollowTeacherModel;
import com.solvevik.zzby.mvp.model.impl.GetFollowTeacherImpl;
import com.solvevik.zzby.mvp.view.IGetFollwTeacherView;

import java.util.HashMap;

public class GetFollwTeacherPresenter {

    private IGetFollwTeacherView teacherView;
    private GetFollowTeacherModel teacherModel;

    public GetFollwTeacherPresenter(IGetFollwTeacherView teacherView) {
        this.teacherView = teacherView;
        teacherModel = new GetFollowTeacherImpl();
    }

    public void getNetworkData(HashMap<String, String> paramsMap) {
        // Each call builds a new listener bound to this presenter's view. Nothing is cached, so a
        // repeated call goes to the model again.
        teacherModel.getFollowTeacherData(paramsMap, FollowTeacherBean.class, new GetFollowTeacherListener() {
            @Override
            public void onGetFollowTeacherSuccess(FollowTeacherBean response) {
                teacherView.onGetFollwTeacherSucceed(response);
            }

            @Override
            public void onFail(String msg) {
                teacherView.onFail(msg);
            }
        });
    }
}

/*
 * Requests teacher data using the caller's parameters and returns it to a view. One model
 * instance, made in the constructor, serves every getNetworkData call on this presenter.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.TeacherBean;
import com.solvevik.zzby.mvp.listener.GetTeacherByIDListener;
import com.solvevik.zzby.mvp.model.GetTeacherByIDModel;
import com.solvevik.zzby.mvp.model.impl.GetTeacherByIDImpl;
import com.solvevik.zzby.mvp.view.IGetTeacherByIDView;

import java.util.HashMap;

public class GetTeacherByIDPresenter {
    private IGetTeacherByIDView byIDView;
    private GetTeacherByIDModel byIDModel;

    public GetTeacherByIDPresenter(IGetTeacherByIDView byIDView) {
        this.byIDView = byIDView;
        byIDModel = new GetTeacherByIDImpl();
    }

    public void getNetworkData(HashMap<String, String> paramsMap) {
        // Each call registers a new listener: success yields a TeacherBean for
        // onGetTeacherSucceed, and failure hands the message to onFail.
        byIDModel.getTeacherData(paramsMap, TeacherBean.class, new GetTeacherByIDListener() {
            @Override
            public void onTeacherByIDSuccess(TeacherBean teacherBean) {
                byIDView.onGetTeacherSucceed(teacherBean);
            }

            @Override
            public void onFail(String msg) {
                byIDView.onFail(msg);
            }
        });
    }

}

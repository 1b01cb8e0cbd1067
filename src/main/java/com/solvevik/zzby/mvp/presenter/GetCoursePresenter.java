/*
 * Loads course data for an IGetCourseView. getNetworkData gives the caller's map and
 * CourseBean.class to a GetCourseImpl built in the constructor. The listener relays a parsed
 * CourseBean to onCourseSucceed, or a failure message to onFail.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.CourseBean;
import com.solvevik.zzby.mvp.listener.GetCourseListener;
import com.solvevik.zzby.mvp.model.GetCourseModel;
import com.solvevik.zzby.mvp.model.impl.GetCourseImpl;
import com.solvevik.zzby.mvp.view.IGetCourseView;

import java.util.HashMap;

public class GetCoursePresenter {
    private IGetCourseView courseView;
    private GetCourseModel courseModel;

    public GetCoursePresenter(IGetCourseView courseView) {
        this.courseView = courseView;
        courseModel = new GetCourseImpl();
    }

    public void getNetworkData(HashMap<String, String> paramsMap) {
        // The presenter neither checks nor adds to the map; it reaches the model as the caller
        // built it.
        courseModel.getCourseData(paramsMap, CourseBean.class, new GetCourseListener() {
            @Override
            public void onCourseSuccess(CourseBean response) {
                courseView.onCourseSucceed(response);
            }

            @Override
            public void onFail(String msg) {
                courseView.onFail(msg);
            }
        });
    }
}

/*
 * Loads teacher image data for a view. getNetworkData hands the parameter map and
 * TeacherImageBean.class to the model, and the anonymous listener turns the model's callbacks into
 * calls on the view given to the constructor.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.TeacherImageBean;
import com.solvevik.zzby.mvp.listener.GetTeacherImageListener;
import com.solvevik.zzby.mvp.model.GetTeacherImageModel;
import com.solvevik.zzby.mvp.model.impl.GetTeacherImageImpl;
import com.solvevik.zzby.mvp.view.IGetTeacherImgView;

import java.util.HashMap;

public class GetTeacherImagePresenter {
    private IGetTeacherImgView getTeacherImgView;
    private GetTeacherImageModel getTeacherImageModel;

    public GetTeacherImagePresenter(IGetTeacherImgView getTeacherImgView) {
        this.getTeacherImgView = getTeacherImgView;
        // Because the model is created here, getNetworkData needs no setup call first.
        getTeacherImageModel = new GetTeacherImageImpl();
    }

    /**
     * 通过MVP请求数据
     *
     * @param paramsMap
     */
    public void getNetworkData(HashMap<String, String> paramsMap) {
        // paramsMap is passed on as given; the presenter neither reads nor changes it.
        getTeacherImageModel.getTeacherImageData(paramsMap, TeacherImageBean.class, new GetTeacherImageListener() {
            @Override
            public void onTeacherImageSuccess(TeacherImageBean teacherImageBean) {
                getTeacherImgView.onGetTeacherImgSucceed(teacherImageBean);
            }

            @Override
            public void onFail(String msg) {
                getTeacherImgView.onFail(msg);
            }
        });
    }

}

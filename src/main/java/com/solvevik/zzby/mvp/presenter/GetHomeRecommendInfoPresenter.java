/*
 * Passes the caller's map and InterflowBean.class to a GetHomeRecommennedInfoImpl. It forwards the
 * parsed bean to onGetHomeRecomennedSucced, or a failure message to onFail. The reply is read into
 * the same InterflowBean type that GetInterflowPresenter uses, so both presenters hand their views
 * one response type.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.InterflowBean;
import com.solvevik.zzby.mvp.listener.GetHomeRecommenedInfoListener;
import com.solvevik.zzby.mvp.model.GetHomeRecommenedInfoModel;
import com.solvevik.zzby.mvp.model.impl.GetHomeRecommennedInfoImpl;
import com.solvevik.zzby.mvp.view.IGetHomeRecommennedInfoView;

import java.util.HashMap;

//首页获取推荐信息
public class GetHomeRecommendInfoPresenter {//首页推荐内容list
    private GetHomeRecommenedInfoModel infoModel;
    /**
     * Stored as given; it must be non-null by the time either callback runs, as each one calls it
     * directly.
     */
    private IGetHomeRecommennedInfoView view;

    public GetHomeRecommendInfoPresenter(IGetHomeRecommennedInfoView view) {
        this.view=view;
        infoModel= new GetHomeRecommennedInfoImpl();
    }

    public void getNetworkData(HashMap<String, String> paramsMap) {
        infoModel.onGetHomeRecommenedData(paramsMap, InterflowBean.class, new GetHomeRecommenedInfoListener() {
            @Override
            public void onGetHomeRecommenedSuccss(InterflowBean response) {
                view.onGetHomeRecomennedSucced(response);
            }

            @Override
            public void onFail(String msg) {
                view.onFail(msg);
            }
        });
    }
}

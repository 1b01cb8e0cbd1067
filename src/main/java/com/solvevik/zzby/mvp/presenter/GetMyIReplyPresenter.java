/*
 * Loads reply data for a view. The constructor keeps the view and builds a GetMyIReplyImpl model,
 * and getNetworkData hands the caller's parameter map with MyReplyBean.class to getMyIReplyData.
 * Each call's listener passes the resulting MyReplyBean to onGetMyIReplySucceed, or the failure
 * message to onFail, with no other processing.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.MyReplyBean;
import com.solvevik.zzby.mvp.listener.GetMyIReplyListener;
import com.solvevik.zzby.mvp.model.GetMyIReplyModel;
import com.solvevik.zzby.mvp.model.impl.GetMyIReplyImpl;
import com.solvevik.zzby.mvp.view.IGetMyIReplyView;

import java.util.HashMap;

public class GetMyIReplyPresenter {

    /**视图*/
    private IGetMyIReplyView getMyIReplyView;

    /**数据处理*/
    private GetMyIReplyModel getMyIReplyModel;

    public GetMyIReplyPresenter(IGetMyIReplyView getMyIReplyView){
        this.getMyIReplyView = getMyIReplyView;
        this.getMyIReplyModel = new GetMyIReplyImpl();
    }

    /**获取网络数据*/
    public void getNetworkData(HashMap<String, String> paramsMap) {
        getMyIReplyModel.getMyIReplyData(paramsMap, MyReplyBean.class, new GetMyIReplyListener() {
            @Override
            public void onMyIReplySuccess(MyReplyBean myReplyBean) {
                getMyIReplyView.onGetMyIReplySucceed(myReplyBean);
            }

            @Override
            public void onFail(String msg) {
                getMyIReplyView.onFail(msg);
            }
        });
    }
}

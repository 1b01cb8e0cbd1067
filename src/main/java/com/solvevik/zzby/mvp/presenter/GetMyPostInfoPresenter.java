/*
 * Requests post information for a view through a GetMyPostInfoImpl model created in the
 * constructor. getNetworkData forwards the parameter map and InterflowBean.class, and a per-call
 * listener sends the InterflowBean or the failure message back to the view.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.InterflowBean;
import com.solvevik.zzby.mvp.listener.GetMyPostInfoListener;
import com.solvevik.zzby.mvp.model.GetMyPostInfoModel;
import com.solvevik.zzby.mvp.model.impl.GetMyPostInfoImpl;
import com.solvevik.zzby.mvp.view.IGetMyPostIInfoView;

import java.util.HashMap;

public class GetMyPostInfoPresenter {

    /**视图*/
    private IGetMyPostIInfoView view;

    /**数据处理*/
    private GetMyPostInfoModel infoModel;

    public GetMyPostInfoPresenter(IGetMyPostIInfoView view){
        this.view = view;
        this.infoModel = new GetMyPostInfoImpl();
    }

    /**获取网络数据*/
    public void getNetworkData(HashMap<String, String> parasmap){
        // Results are parsed as InterflowBean rather than a post-specific bean type.
        infoModel.getMyPostInfoData(parasmap, InterflowBean.class, new GetMyPostInfoListener() {
            @Override
            public void onFail(String msg) {
                view.onFail(msg);
            }

            @Override
            public void getMyPostInfoSucceed(InterflowBean interflowBean) {
                view.onGetMyPostInfoSucceed(interflowBean);
            }

        });
    }
}

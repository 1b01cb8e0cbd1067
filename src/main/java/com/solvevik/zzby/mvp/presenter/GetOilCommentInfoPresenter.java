/*
 * Fetches oil comment information for a view. The constructor binds the view and a new
 * GetOilCommentInfoImpl model. getNetWorkData passes the caller's parameter map and
 * NewsOilInterfaceBean.class to the model, and each call's listener relays the bean or the failure
 * message to the view.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.NewsOilInterfaceBean;
import com.solvevik.zzby.mvp.listener.GetOilCommentInfoListener;
import com.solvevik.zzby.mvp.model.GetOilCommentInfoModel;
import com.solvevik.zzby.mvp.model.impl.GetOilCommentInfoImpl;
import com.solvevik.zzby.mvp.view.IGetOilCommentInfoView;

import java.util.HashMap;

public class GetOilCommentInfoPresenter {

    private IGetOilCommentInfoView infoView;
    private GetOilCommentInfoModel infoModel;

    public GetOilCommentInfoPresenter(IGetOilCommentInfoView infoView){
        this.infoView = infoView;
        infoModel = new GetOilCommentInfoImpl();
    }

    public void getNetWorkData(HashMap<String, String> parasMap){
        // NewsOilInterfaceBean is also the result type of the HongGuan, news and state oil
        // presenters, so all four parse into one bean type.
        infoModel.getOilCommentInfoData(parasMap, NewsOilInterfaceBean.class, new GetOilCommentInfoListener() {
            @Override
            public void onGetOilCommentInfoSuccess(NewsOilInterfaceBean newsOilInterfaceBean) {
                infoView.onOilCommentInfoSucceed(newsOilInterfaceBean);
            }

            @Override
            public void onFail(String msg) {
                infoView.onFail(msg);
            }
        });
    }
}

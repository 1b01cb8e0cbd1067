/*
 * Fetches system-message time data for a view. The constructor stores the view and builds a
 * GetNewsSysMessageTimeInfoImpl model. getNetworkData sends the parameter map with
 * GetNewsTimeBean.class to getNewsTimeInfoData. A listener made on each call hands the bean to
 * onGetNewsSystemMessageTimeInfoSucced, or the message to onFail.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.GetNewsTimeBean;
import com.solvevik.zzby.mvp.listener.GetNewsTimeInfoListener;
import com.solvevik.zzby.mvp.model.GetNewsTimeInfoModel;
import com.solvevik.zzby.mvp.model.impl.GetNewsSysMessageTimeInfoImpl;
import com.solvevik.zzby.mvp.view.IGetNewsTimeInfoView;

import java.util.HashMap;

public class GetNewsSystemMessageTimeInfoPresenter {

    /**视图*/
    private IGetNewsTimeInfoView view;

    /**数据处理*/
    private GetNewsTimeInfoModel infoModel;

    public GetNewsSystemMessageTimeInfoPresenter(IGetNewsTimeInfoView view){
        this.view = view;
        infoModel = new GetNewsSysMessageTimeInfoImpl();
    }

    /**获取网络数据*/
    public void getNetworkData(HashMap<String,String> paramsMap){
         // The view interface is the general IGetNewsTimeInfoView, but success is routed to its
         // system-message method in particular.
         infoModel.getNewsTimeInfoData(paramsMap, GetNewsTimeBean.class, new GetNewsTimeInfoListener() {
             @Override
             public void onGetNewsTimeInfoSuccess(GetNewsTimeBean newsTimeBean) {
                 view.onGetNewsSystemMessageTimeInfoSucced(newsTimeBean);
             }

             @Override
             public void onFail(String msg) {
                 view.onFail(msg);
             }
         });
    }
}

/*
 * Fetches reply-time news data for a view. The constructor stores the view and creates a
 * GetNewsMyReplyTimeInfoImpl model, held as a GetNewsReplyTimeInfoModel. getNetworkData passes the
 * parameter map and GetNewsReplyTimeBean.class to getNewsTimeInfoData, and a per-call listener
 * forwards the bean or the failure message to the view.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.GetNewsReplyTimeBean;
import com.solvevik.zzby.mvp.listener.GetNewsReplyTimeInfoListener;
import com.solvevik.zzby.mvp.model.GetNewsReplyTimeInfoModel;
import com.solvevik.zzby.mvp.model.impl.GetNewsMyReplyTimeInfoImpl;
import com.solvevik.zzby.mvp.view.IGetNewsMyReplyTimeInfoView;

import java.util.HashMap;

public class GetNewsMyReplyTimeInfoPresenter {

    /**视图*/
    private IGetNewsMyReplyTimeInfoView view;

    /**数据处理*/
    private GetNewsReplyTimeInfoModel infoModel;

    public GetNewsMyReplyTimeInfoPresenter(IGetNewsMyReplyTimeInfoView view){
        this.view = view;
        // Because the field has the interface type, another implementation can be assigned here
        // without touching getNetworkData.
        infoModel = new GetNewsMyReplyTimeInfoImpl();
    }

    /**获取网络数据*/
    public void getNetworkData(HashMap<String,String> paramsMap){
        infoModel.getNewsTimeInfoData(paramsMap, GetNewsReplyTimeBean.class, new GetNewsReplyTimeInfoListener() {
            @Override
            public void onGetNewsTimeInfoSuccess(GetNewsReplyTimeBean newsTimeBean) {
                view.onGetNewsMyReplyTimeInfoSucced(newsTimeBean);
            }

            @Override
            public void onFail(String msg) {
                view.onFail(msg);
            }
        });
    }
}

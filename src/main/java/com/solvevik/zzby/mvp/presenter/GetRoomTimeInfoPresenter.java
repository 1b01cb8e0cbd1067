/*
 * Passes a room time request from a view to a model and reports the outcome back to that view. The
 * constructor keeps the view and creates the model, so getNetworkData can be called right after
 * construction.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.GetRoomTimeBean;
import com.solvevik.zzby.mvp.listener.GetRoomTimeInfoListener;
import com.solvevik.zzby.mvp.model.GetRoomTimeInfoModel;
import com.solvevik.zzby.mvp.model.impl.GetRoomTimeInfoImpl;
import com.solvevik.zzby.mvp.view.IGetRoomTimeInfoView;

import java.util.HashMap;

/**
 * 获取房间时间信息的接口
 */

public class GetRoomTimeInfoPresenter {
    private IGetRoomTimeInfoView view;
    private GetRoomTimeInfoModel infoMode;

    public GetRoomTimeInfoPresenter(IGetRoomTimeInfoView view) {
        this.view = view;
        infoMode = new GetRoomTimeInfoImpl();
    }

    public void getNetworkData(HashMap<String, String> paramsMap) {
        // GetRoomTimeBean.class tells the model what type to produce, and the listener relays
        // success or failure to the view.
        infoMode.getRoomTimeInfoData(paramsMap, GetRoomTimeBean.class, new GetRoomTimeInfoListener() {
            @Override
            public void onGetRoomTimeInfoSuccess(GetRoomTimeBean getRoomTimeBean) {
                view.onGetRoomTimeSucceed(getRoomTimeBean);
            }

            @Override
            public void onFail(String msg) {
                view.onFail(msg);
            }

        });
    }
}

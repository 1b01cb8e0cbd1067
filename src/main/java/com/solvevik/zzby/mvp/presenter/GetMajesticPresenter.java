/*
 * Fetches data for a view through a model. The constructor stores the view and creates a
 * GetMajesticImpl model. getNetworkData passes the parameter map and MajesticBean.class to the
 * model's getMajsticData. The listener built for each call forwards the MajesticBean on success,
 * and the message on failure, to the matching view method.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.MajesticBean;
import com.solvevik.zzby.mvp.listener.GetMajesticListener;
import com.solvevik.zzby.mvp.model.GetMajsticModel;
import com.solvevik.zzby.mvp.model.impl.GetMajesticImpl;
import com.solvevik.zzby.mvp.view.IGetMajesticView;

import java.util.HashMap;

public class GetMajesticPresenter {
    /**
     * 视图
     */
    private IGetMajesticView majesticView;

    /**
     * 数据处理
     */
    private GetMajsticModel majsticModel;

    public GetMajesticPresenter(IGetMajesticView view) {
        this.majesticView = view;
        this.majsticModel = new GetMajesticImpl();
    }

    /**获取网络数据*/
    public void getNetworkData(HashMap<String, String> paramsMap) {
        majsticModel.getMajsticData(paramsMap, MajesticBean.class,
                new GetMajesticListener() {
                    @Override
                    public void onMajesticSuccess(MajesticBean majesticBean) {
                        majesticView.onMajesticSucceed(majesticBean);
                    }

                    @Override
                    public void onFail(String msg) {
                        majesticView.onFail(msg);
                    }

                });
    }
}

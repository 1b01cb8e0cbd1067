/*
 * Routes a list or service data request from a view to a model and relays the outcome back to that
 * view. The constructor fixes both ends: the view passed in and a new GetListInforImpl model.
 * getNetworkData picks the model method by PTypeID. Each call gets its own anonymous listener,
 * which forwards the matching success callback and any failure message to the view. No request
 * state is kept between calls, so one presenter can serve repeated requests.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.ListInforBean;
import com.solvevik.zzby.mvp.bean.ServeBean;
import com.solvevik.zzby.mvp.listener.GetListInforListener;
import com.solvevik.zzby.mvp.model.GetListInforModel;
import com.solvevik.zzby.mvp.model.impl.GetListInforImpl;
import com.solvevik.zzby.mvp.view.IGetListInforView;

import java.util.HashMap;

//列表
public class GetListInforPresenter {

    /**分类表信息的View*/
    private IGetListInforView inforView;

    /**分类表信息的model层*/
    private GetListInforModel inforModel;

    public GetListInforPresenter(IGetListInforView inforView){
        this.inforView = inforView;
        this.inforModel = new GetListInforImpl();
    }

    /**
     * 获取列表或服务数据
     * @param paramsMap 参数集合
     * @param PTypeID 表示列表和服务切换
     */
    public void getNetworkData(HashMap<String,String> paramsMap, int PTypeID){
        // Only 0 and 1 are handled; any other PTypeID, such as 2, starts no request and the view
        // hears nothing back.
        switch (PTypeID){
            case 0://列表
                inforModel.getListInforData(paramsMap, ListInforBean.class, new GetListInforListener() {
                    @Override
                    public void onListInforSuccess(ListInforBean listInforBean) {
                        inforView.onListInforSucceed(listInforBean);
                    }

                    // The list request forwards only list results and failures; a service result
                    // arriving on this listener is ignored.
                    @Override
                    public void onServeSuccess(ServeBean serveBean) {

                    }

                    @Override
                    public void onFail(String msg) {
                        inforView.onFail(msg);
                    }
                });
                break;

            case 1://服务
                inforModel.getServeData(paramsMap, ServeBean.class, new GetListInforListener() {
                    @Override
                    public void onListInforSuccess(ListInforBean listInforBean) {

                    }

                    @Override
                    public void onServeSuccess(ServeBean serveBean) {
                        inforView.onServeSucceed(serveBean);
                    }

                    @Override
                    public void onFail(String msg) {
                        inforView.onFail(msg);
                    }
                });
                break;

        }

    }
}

/*
 * Fetches time-share data from a URL the caller gives. The presenter stores the view, creates the
 * model, and passes the URL, parameters and HistorySocketDataBean.class to it.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.HistorySocketDataBean;
import com.solvevik.zzby.mvp.listener.TimeShareListener;
import com.solvevik.zzby.mvp.model.TimeShareModel;
import com.solvevik.zzby.mvp.model.impl.ITimeShareModel;
import com.solvevik.zzby.mvp.view.ITimeShareView;

import java.util.HashMap;

public class TimeShareDataPresenter  {

    private ITimeShareView timeShareView;
    /**
     * Declared as ITimeShareModel and filled with a TimeShareModel instance in the constructor.
     */
    private ITimeShareModel timeShareModel;

    public TimeShareDataPresenter(ITimeShareView timeShareView) {
        this.timeShareView = timeShareView;
        this.timeShareModel = new TimeShareModel();
    }

    /**
     * Unlike the other presenters, failure goes to getTimeShareFail rather than onFail. Success
     * goes to getTimeShareSuccess with the HistorySocketDataBean.
     */
    public void getTimeShareData(String url, HashMap<String, String> paramsMap) {
        timeShareModel.getTimeShareData(url, paramsMap, HistorySocketDataBean.class, new TimeShareListener() {
            @Override
            public void getTimeShareSuccess(HistorySocketDataBean adBean) {
                timeShareView.getTimeShareSuccess(adBean);
            }

            @Override
            public void getTimeShareFail(String msg) {
                timeShareView.getTimeShareFail(msg);
            }
        });
    }

}

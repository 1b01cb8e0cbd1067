/*
 * Fetches analyst details for an IGetAnalystDetailsView through a GetAnalystDetailsImpl, mapping
 * the reply to AnalystDetailsBean. Success goes to onAnalystDetailsSuccessed. Failure goes to
 * onFailDetails, a view method distinct from the plain onFail that the other presenters here call.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.AnalystDetailsBean;
import com.solvevik.zzby.mvp.listener.GetAnalystDetailsListener;
import com.solvevik.zzby.mvp.model.GetAnalystDetailsModel;
import com.solvevik.zzby.mvp.model.impl.GetAnalystDetailsImpl;
import com.solvevik.zzby.mvp.view.IGetAnalystDetailsView;

import java.util.HashMap;

/**
 * 获取分析师详情Presenter
 */

public class GetAnalystDetailsPresenter {
    private IGetAnalystDetailsView infoView;
    private GetAnalystDetailsModel infoModel;

    public GetAnalystDetailsPresenter(IGetAnalystDetailsView infoView) {
        this.infoView = infoView;
        infoModel = new GetAnalystDetailsImpl();
    }

    public void getNetworkData(HashMap<String, String> paramsMap) {
        infoModel.getAnalystDetailsData(paramsMap, AnalystDetailsBean.class, new GetAnalystDetailsListener() {
            @Override
            public void onGetAnalystDetailsSuccess(AnalystDetailsBean response) {
                infoView.onAnalystDetailsSuccessed(response);
            }

            @Override
            public void onFail(String msg) {
                // A view implementing this interface must handle these errors in onFailDetails;
                // any onFail it has elsewhere is not called for this request.
                infoView.onFailDetails(msg);
            }
        });
    }
}

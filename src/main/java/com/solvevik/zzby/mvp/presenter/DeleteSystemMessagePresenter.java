/*
 * Deletes an entry from the system message list. getNetworkData passes the params to
 * DeleteSystemMessageImpl with NullDataBean as the reply type. The anonymous listener relays
 * success or failure to the IDeleteSystemMessageInfoView supplied at construction.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.DeleteSystemMessageListener;
import com.solvevik.zzby.mvp.model.DeleteSystemMessageModel;
import com.solvevik.zzby.mvp.model.impl.DeleteSystemMessageImpl;
import com.solvevik.zzby.mvp.view.IDeleteSystemMessageInfoView;

import java.util.HashMap;

/**
 * 删除系统消息列表中信息，presenter层
 */

public class DeleteSystemMessagePresenter {

    private IDeleteSystemMessageInfoView deleteSystemMessageInfoView;
    private DeleteSystemMessageModel deleteSystemMessageModel;

    public DeleteSystemMessagePresenter(IDeleteSystemMessageInfoView deleteSystemMessageInfoView) {
        this.deleteSystemMessageInfoView=deleteSystemMessageInfoView;
        // The model is built here, so a presenter is ready to issue deletes once constructed.
        deleteSystemMessageModel=new DeleteSystemMessageImpl();
    }
    public void getNetworkData(HashMap<String, String> paramsMap) {

        // The params alone identify what gets deleted; the presenter holds no message ids of its
        // own.
        deleteSystemMessageModel.getDeleteSystemMessageInfoData(paramsMap, NullDataBean.class, new DeleteSystemMessageListener() {
            @Override
            public void onFail(String msg) {
                // The failure text is passed to the view unchanged.
                deleteSystemMessageInfoView.onFail(msg);
            }

            @Override
            public void onDeleteSystemMessageSuccessed(NullDataBean nullDataBean) {
                // The success callback names on the listener and the view differ; the bean is
                // forwarded as is.
                deleteSystemMessageInfoView.onDeleteSystemMessageInfoSucceed(nullDataBean);
            }
        });
    }
}

package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.DeleteSystemMessageListener;
import com.solvevik.zzby.mvp.model.DeleteSystemMessageModel;

import java.util.HashMap;

/**
 * Deletes a system message through URL_DELSYSMESSAGEE. The reply is parsed into NullDataBean, and
 * only its code and msg are used.
 */
public class DeleteSystemMessageImpl implements DeleteSystemMessageModel {

    @Override
    public void getDeleteSystemMessageInfoData(HashMap<String, String> paramsMap, Class<NullDataBean> cls,
                                               final DeleteSystemMessageListener listener) {
        VolleyRequest.getInstance()
                .get(Constants.URL_DELSYSMESSAGEE, cls, paramsMap, new Response.Listener<NullDataBean>() {

                    @Override
                    public void onResponse(NullDataBean bean) {
                        // Code "0" goes to the success callback. Any other code passes the server
                        // msg to onFail.
                        if (bean != null && "0".equals(bean.getCode())) {
                            listener.onDeleteSystemMessageSuccessed(bean);
                        } else {
                            listener.onFail(bean != null ? bean.getMsg() : "empty response");
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Request errors are reported as toString() text.
                        listener.onFail(volleyError.toString());
                    }
                });
    }
}

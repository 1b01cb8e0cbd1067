/*
 * Submits an add-LiuYan request as a GET to Constants.URL_ADDLIUYANINFO through the VolleyRequest
 * singleton and reports to an AddLiuYanInfoListener. The reply is parsed into NullDataBean. A
 * reply with code "0" goes to onAddLiuYanInfoSuccess, and anything else goes to onFail.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.AddLiuYanInfoListener;
import com.solvevik.zzby.mvp.model.AddLiuYanInfoModel;

import java.util.HashMap;

public class AddLiuYanInfoImpl implements AddLiuYanInfoModel {

    @Override
    public void getAddLiuYanInfoData(HashMap<String, String> paramsMap, Class<NullDataBean> cls,
                                     final AddLiuYanInfoListener listener) {
        VolleyRequest.getInstance()
                .get(Constants.URL_ADDLIUYANINFO, cls, paramsMap, new Response.Listener<NullDataBean>() {

                    @Override
                    public void onResponse(NullDataBean bean) {
                        // The bean is null-checked before getCode, and a null code compares
                        // unequal to "0", so both cases fall to onFail.
                        if (bean != null && "0".equals(bean.getCode())) {
                            listener.onAddLiuYanInfoSuccess(bean);
                        } else {
                            // With no parsed bean the failure text is null, so a listener that
                            // shows the message must tolerate null.
                            listener.onFail(bean != null ? bean.getMsg() : null);
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Error responses report the error's toString, which includes its class
                        // name.
                        listener.onFail(volleyError.toString());
                    }
                });
    }
}

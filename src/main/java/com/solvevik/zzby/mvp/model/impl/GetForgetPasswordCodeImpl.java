/*
 * Asks the server, at Constants.URL_RETRIEVEPASSWORD, to issue a password-recovery code for the
 * given parameters. It reports back through GetForgetPasswordCodeListenter. The reply is parsed as
 * NullDataBean, so only its code and message matter.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.GetForgetPasswordCodeListenter;
import com.solvevik.zzby.mvp.model.GetForgetPasswordCodeModel;

import java.util.HashMap;

public class GetForgetPasswordCodeImpl implements GetForgetPasswordCodeModel {
    @Override
    public void getForgetPasswordCodeInfoData(HashMap<String, String> paramsMap, Class<NullDataBean> cls, final GetForgetPasswordCodeListenter listenter) {
        VolleyRequest.getInstance().get(Constants.URL_RETRIEVEPASSWORD, cls, paramsMap, new Response.Listener<NullDataBean>() {
            @Override
            public void onResponse(NullDataBean bean) {
                if (bean != null && "0".equals(bean.getCode())) {
                    listenter.onGetForgetPasswordCodeSuccessed(bean);
                } else {
                    // When the bean is missing, onFail receives an empty string here rather than
                    // null, unlike most sibling models.
                    listenter.onFail(bean != null ? bean.getMsg() : "");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Request errors become the VolleyError's toString text, which holds its class
                // name and message.
                listenter.onFail(volleyError.toString());
            }
        });
    }
}

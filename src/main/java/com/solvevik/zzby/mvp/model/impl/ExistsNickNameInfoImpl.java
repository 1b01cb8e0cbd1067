/*
 * Asks the server whether a nickname exists by sending paramsMap as a GET to
 * Constants.URL_EXISTSNICKNAME through the VolleyRequest singleton. The reply is parsed into
 * NullDataBean and reported to an ExistsNickNameInfoListener. Code "0" goes to the success method,
 * and any other code goes to onFail with the server's msg.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.ExistsNickNameInfoListener;
import com.solvevik.zzby.mvp.model.ExistsNickNameInfoModel;

import java.util.HashMap;

public class ExistsNickNameInfoImpl implements ExistsNickNameInfoModel {

    @Override
    public void getExistsNickNameInfoData(HashMap<String, String> paramsMap, Class<NullDataBean> cls,
                                          final ExistsNickNameInfoListener listener) {
        VolleyRequest.getInstance()
                .get(Constants.URL_EXISTSNICKNAME, cls, paramsMap, new Response.Listener<NullDataBean>() {

                    @Override
                    public void onResponse(NullDataBean bean) {
                        // The bean is null-checked before getCode, and the constant-first equals
                        // makes a null code count as failure rather than throw.
                        if (bean != null && "0".equals(bean.getCode())) {
                            listener.onExistsNickNameInfoSuccess(bean);
                        } else {
                            // "Empty response" is sent when parsing produced no bean, so this path
                            // never gives null.
                            listener.onFail(bean != null ? bean.getMsg() : "Empty response");
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Transport failures reach the same onFail, as the error's toString.
                        listener.onFail(volleyError.toString());
                    }
                });
    }
}

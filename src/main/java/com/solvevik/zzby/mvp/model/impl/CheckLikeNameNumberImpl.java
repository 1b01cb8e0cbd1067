/*
 * Checks a nickname by sending paramsMap as a GET to Constants.URL_LOGIN_NICK_CHECK through the
 * VolleyRequest singleton. The reply is parsed into NullDataBean and reported to a
 * CheckLikeNameNumberListener. Code "0" calls the success method, while codes "1" and "2" call
 * onFail with the server's msg. Transport errors go to onFail as the error's toString.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.CheckLikeNameNumberListener;
import com.solvevik.zzby.mvp.model.CheckLikeNameNumberModel;

import java.util.HashMap;

public class CheckLikeNameNumberImpl implements CheckLikeNameNumberModel {

    @Override
    public void onCheckLikeNameData(HashMap<String, String> paramsMap, Class<NullDataBean> cls,
                                    final CheckLikeNameNumberListener listener) {

        VolleyRequest.getInstance()
                .get(Constants.URL_LOGIN_NICK_CHECK, cls, paramsMap, new Response.Listener<NullDataBean>() {

                    @Override
                    public void onResponse(NullDataBean bean) {
                        // Only codes "0", "1" and "2" lead to a callback. A null bean or any other
                        // code, such as "3", returns without calling the listener at all.
                        if (bean != null && "0".equals(bean.getCode())) {
                            listener.onCheckLikeNameNumberSuccess(bean);
                        } else if (bean != null && "2".equals(bean.getCode())) {
                            // Codes "2" and "1" are handled identically: the server's msg is
                            // forwarded so the user sees why the name was refused.
                            listener.onFail(bean.getMsg());
                        } else if (bean != null && "1".equals(bean.getCode())) {
                            listener.onFail(bean.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Errors from the request layer are reported through the same onFail as
                        // server-side refusals.
                        listener.onFail(volleyError.toString());
                    }
                });
    }
}

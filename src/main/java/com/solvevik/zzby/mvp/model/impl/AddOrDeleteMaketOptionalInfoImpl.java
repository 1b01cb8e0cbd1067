/*
 * Sends one GET to Constants.URL_OPTIONAL_ADD_DELETE through the VolleyRequest singleton and
 * reports to an AddOrDeleteMaketOptionalInfoListener. Whether an entry is added or removed depends
 * only on what paramsMap carries; this class issues the same request either way. The reply is
 * parsed into NullDataBean, and code "0" means success.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.AddOrDeleteMaketOptionalInfoListener;
import com.solvevik.zzby.mvp.model.AddOrDeleteMaketOptionalInfoModel;

import java.util.HashMap;

public class AddOrDeleteMaketOptionalInfoImpl implements AddOrDeleteMaketOptionalInfoModel {

    @Override
    public void onAddOrDeleteMaketOptionalInfoData(HashMap<String, String> paramsMap, Class<NullDataBean> cls,
                                                   final AddOrDeleteMaketOptionalInfoListener listener) {

        VolleyRequest.getInstance()
                .get(Constants.URL_OPTIONAL_ADD_DELETE, cls, paramsMap, new Response.Listener<NullDataBean>() {

                    @Override
                    public void onResponse(NullDataBean bean) {
                        // Example: a reply with code "0" calls the success method, while code "1"
                        // or an unparsed reply takes the else branch.
                        if (bean != null && "0".equals(bean.getCode())) {
                            listener.onAddOrDeleteMaketOptionalInfoSuccess(bean);
                        } else {
                            // An empty string, not null, is sent when no bean was parsed, so this
                            // branch only yields null if getMsg itself returns null.
                            listener.onFail(bean != null ? bean.getMsg() : "");
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Network and parse errors are reported as the error's toString.
                        listener.onFail(volleyError.toString());
                    }
                });
    }
}

/*
 * Sends a password-recovery request to Constants.URL_BACKPASSWORD through the shared VolleyRequest
 * instance. It reports the outcome to a FindPassWordInfoListener. Only a non-null NullDataBean
 * whose code is exactly "0" counts as success, and every other reply and every Volley error goes
 * to onFail.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.FindPassWordInfoListener;
import com.solvevik.zzby.mvp.model.FindPassWordInfoModel;

import java.util.HashMap;

public class IFindPassWordInfoImpl implements FindPassWordInfoModel {
    @Override
    public void getFindPassWordInfoData(HashMap<String, String> paramsMap, Class<NullDataBean> clz, final FindPassWordInfoListener listener) {

        VolleyRequest.getInstance()
                .get(Constants.URL_BACKPASSWORD,
                clz, paramsMap,
                new Response.Listener<NullDataBean>() {
                    @Override
                    public void onResponse(NullDataBean nullDataBean) {
                        // The null test must come before getCode, and "0".equals also accepts a
                        // null code; a reply with code "1" or with no code at all takes the else
                        // branch.
                        if (null != nullDataBean && "0".equals(nullDataBean.getCode())) {
                            listener.onFindPassWordInfoSuccess(nullDataBean);
                        } else {
                            listener.onFail(null != nullDataBean ? nullDataBean.getMsg() : "Empty response");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        listener.onFail(volleyError.toString());
                    }
                });
    }
}

/*
 * Fetches economic-calendar data through VolleyRequestHuaDi rather than the VolleyRequest used by
 * the other models. The URL is not taken from Constants; it is built from Config.host plus a fixed
 * path with its own query string, and paramsMap is passed alongside. The reply is parsed into the
 * given EconCalenderBean class. Any parsed bean counts as success, because no status code is read.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Config;
import com.solvevik.zzby.core.VolleyRequestHuaDi;
import com.solvevik.zzby.mvp.bean.EconCalenderBean;
import com.solvevik.zzby.mvp.listener.EconCalenderInfoListener;
import com.solvevik.zzby.mvp.model.EconCalenderInfoModel;

import java.util.HashMap;

public class EconCalenderInfoImpl implements EconCalenderInfoModel {

    @Override
    public void getEconCalenderInfoData(HashMap<String, String> paramsMap, Class<EconCalenderBean> cls,
                                        final EconCalenderInfoListener listener) {
        // Config.host is given a fixed fallback base, and the fixed path and query are appended to
        // whatever it returns.
        VolleyRequestHuaDi.getInstance()
                .get(Config.host("http://203.0.113.10:8091") + "/NewHq/outInterface_get_caijing.action?user=YOUR_USER&psword=YOUR_PASSWORD", cls,
                        paramsMap, new Response.Listener<EconCalenderBean>() {

                            @Override
                            public void onResponse(EconCalenderBean bean) {
                                // Only nullness is tested, so a bean carrying an error code still
                                // goes to onEconCalenderInfoSuccess.
                                if (bean != null) {
                                    listener.onEconCalenderInfoSuccess(bean);
                                } else {
                                    // A fixed message is used because there is no bean to read a
                                    // message from.
                                    listener.onFail("失败");
                                }
                            }
                        }, new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                // Request errors are reported as the error's toString.
                                listener.onFail(volleyError.toString());
                            }
                        });
    }
}

/*
 * Sends a GET to Constants.URL_TEACHER_APPEAR_STRATEGY to publish a strategy on the server side.
 * It reports the parsed NullDataBean to a NullDataListener. Unlike the other NullDataBean callers,
 * success here does not depend on the reply's code.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.NullDataListener;
import com.solvevik.zzby.mvp.model.PublishEssayServerSideModel;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.Tools;

import java.util.HashMap;

public class PublishEssayServerSideImpl implements PublishEssayServerSideModel {
    private static final String TAG = "PublishEssayServerSideImpl";
    @Override
    public void getPublishEssayData(HashMap<String, String> paramsMap, 
    		Class<NullDataBean> clz, final NullDataListener listener) {
        VolleyRequest
                .getInstance()
                .get(Constants.URL_TEACHER_APPEAR_STRATEGY, clz, paramsMap, new Response.Listener<NullDataBean>() {
                    @Override
                    public void onResponse(NullDataBean nullDataBean) {
                        // Any bean that Tools.isNull does not flag goes to onNullDataSuccess, even
                        // one whose code reports a server error, so a listener that needs the
                        // server's verdict has to read getCode itself.
                        if (!Tools.isNull(nullDataBean)) {
                            listener.onNullDataSuccess(nullDataBean);
                        } else {
                            MyLog.e(TAG,"策略发布错误");
                            listener.onFail("策略发布错误");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        MyLog.e(TAG,volleyError.toString());
                        // The log keeps the full toString() text, while onFail receives only
                        // getMessage().
                        listener.onFail(volleyError.getMessage());
                    }
                });
    }
}

/*
 * Requests a HistorySocketDataBean from the given url through the shared VolleyRequest GET helper
 * and maps the outcome onto the listener's two callbacks. Only a reply with an empty code and data
 * that does not print as "[]" reaches getTimeShareSuccess. Empty data, a non-empty code and a
 * transport error each reach getTimeShareFail with a message.
 */
package com.solvevik.zzby.mvp.model;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.HistorySocketDataBean;
import com.solvevik.zzby.mvp.listener.TimeShareListener;
import com.solvevik.zzby.mvp.model.impl.ITimeShareModel;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.Tools;

import java.util.HashMap;

public class TimeShareModel implements ITimeShareModel {
    private static final String TAG = "TimeShareModel";
    @Override
    public void getTimeShareData(String url, HashMap<String, String> paramsMap, Class<HistorySocketDataBean> cls, final TimeShareListener listener) {
        // The bean class goes to the helper, which hands a typed HistorySocketDataBean to the
        // first listener and any VolleyError to the second.
        VolleyRequest.getInstance().get(url, cls, paramsMap,
                new Response.Listener<HistorySocketDataBean>() {
                    @Override
                    public void onResponse(HistorySocketDataBean adBean) {
                        String adInfo = adBean.getCode();
                        //判断是否得到的加载的数据中的code码为空，为空则认为连接成功
                        if (Tools.isNull(adInfo)) {
                            MyLog.e(TAG, "adBean.getData.toString() =" + adBean.getData().toString());
                            // Emptiness is judged from the data's string form, so only data
                            // printing exactly "[]" counts as empty; a one-element list goes on to
                            // success.
                            if (adBean.getData().toString().equals("[]")) {
                                listener.getTimeShareFail("暂无最新数据!");
                            } else {
                                listener.getTimeShareSuccess(adBean);
                            }

                        } else {//得到的code码不为空，则网络连接情况失败
                            // 接口返回错误的信息描述
                            MyLog.e(TAG, adBean.getError_msg());
                            listener.getTimeShareFail(adBean.getError_msg());
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        MyLog.e(TAG, volleyError.toString());
                        // Throwable.getMessage can return null, so the failure callback may
                        // receive a null message here.
                        listener.getTimeShareFail(volleyError.getMessage());
                    }
                });
    }
}

/*
 * Fetches data into a GetOilNewsDetailsInfoBean and delivers it to GetOilNewsDetailsInfoListener,
 * with failures reported as a message through onFail. The request targets
 * Constants.URL_NEW_YYYWLIST, the same constant GetOilNewsInfoImpl uses. Here, though, the
 * response is typed as the details bean instead of NewsOilInterfaceBean.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.GetOilNewsDetailsInfoBean;
import com.solvevik.zzby.mvp.listener.GetOilNewsDetailsInfoListener;
import com.solvevik.zzby.mvp.model.GetOilNewsDetailsInfoModel;

import java.util.HashMap;

/**
 * 用于资讯 -- 有色要闻 -- 获取网络数据详情的实现类
 */
public class GetOilNewsDetailsInfoImpl implements GetOilNewsDetailsInfoModel {

    @Override
    public void getOilNewsDetailsInfoData(HashMap<String, String> parmMap, Class<GetOilNewsDetailsInfoBean> bean, final GetOilNewsDetailsInfoListener listener) {
        VolleyRequest.getInstance().<GetOilNewsDetailsInfoBean>get(Constants.URL_NEW_YYYWLIST,
                bean, parmMap,
                new Response.Listener<GetOilNewsDetailsInfoBean>() {
                    @Override
                    public void onResponse(GetOilNewsDetailsInfoBean bean) {
                        if ((bean != null) && "0".equals(bean.getCode())) {
                            listener.onGetOilNewsDetailsInfoSuccess(bean);
                        } else {
                            // A response with code "1" and msg "not found" reaches onFail("not
                            // found"). A null response reaches onFail("empty response").
                            listener.onFail(bean != null ? bean.getMsg() : "empty response");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Network-level errors bypass the code check entirely and go straight to
                        // onFail.
                        listener.onFail(volleyError.toString());
                    }
                });
    }
}

/*
 * Requests the endpoint held in Constants.GET_HOMERECOMMENDED and passes the parsed InterflowBean
 * to a GetHomeRecommenedInfoListener. GetInterflowImpl and GetMyPostInfoImpl parse into the same
 * bean type.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.InterflowBean;
import com.solvevik.zzby.mvp.listener.GetHomeRecommenedInfoListener;
import com.solvevik.zzby.mvp.model.GetHomeRecommenedInfoModel;

import java.util.HashMap;

public class GetHomeRecommennedInfoImpl implements GetHomeRecommenedInfoModel {
    @Override
    public void onGetHomeRecommenedData(HashMap<String, String> paramsMap, Class<InterflowBean> cls, final GetHomeRecommenedInfoListener listener) {
        VolleyRequest.getInstance().get(Constants.GET_HOMERECOMMENDED, cls, paramsMap, new Response.Listener<InterflowBean>() {
            @Override
            public void onResponse(InterflowBean bean) {
                // A bean with code "0" triggers onGetHomeRecommenedSuccss. A code such as "1", or
                // a null bean, calls onFail with the bean's msg or with null.
                if (bean != null && "0".equals(bean.getCode())) {
                    listener.onGetHomeRecommenedSuccss(bean);
                } else {
                    listener.onFail(bean != null ? bean.getMsg() : null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Volley-level failures skip the code check and go straight to onFail as text.
                listener.onFail(volleyError.toString());
            }
        });
    }
}

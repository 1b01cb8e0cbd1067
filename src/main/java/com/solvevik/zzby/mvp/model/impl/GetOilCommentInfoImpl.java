/*
 * Loads the data behind Constants.URL_NEW_YSPLLIST into a NewsOilInterfaceBean and tells the
 * listener whether it worked. Success needs a non-null bean with code "0". A null bean, another
 * code, or a VolleyError all end in onFail with a message string.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.NewsOilInterfaceBean;
import com.solvevik.zzby.mvp.listener.GetOilCommentInfoListener;
import com.solvevik.zzby.mvp.model.GetOilCommentInfoModel;

import java.util.HashMap;

/**
 * @描述 消息-有色-评论接口
 */
public class GetOilCommentInfoImpl implements GetOilCommentInfoModel {
    @Override
    public void getOilCommentInfoData(HashMap<String, String> parmMap, Class<NewsOilInterfaceBean> bean, final GetOilCommentInfoListener listener) {
        VolleyRequest.getInstance().<NewsOilInterfaceBean>get(Constants.URL_NEW_YSPLLIST,
                bean, parmMap,
                new Response.Listener<NewsOilInterfaceBean>() {
                    @Override
                    public void onResponse(NewsOilInterfaceBean bean) {
                        if ((bean != null) && "0".equals(bean.getCode())) {
                            listener.onGetOilCommentInfoSuccess(bean);
                        } else {
                            // A null bean here produces the fixed text "empty response" instead of
                            // a null message.
                            listener.onFail(bean != null ? bean.getMsg() : "empty response");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Transport failures pass VolleyError.toString(), which includes the error
                        // class name.
                        listener.onFail(volleyError.toString());
                    }
                });
    }
}

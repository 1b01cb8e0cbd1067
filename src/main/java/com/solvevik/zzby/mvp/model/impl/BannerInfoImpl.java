/*
 * Loads the main-screen banner data with a GET to Constants.GET_MAINBANNER through the
 * VolleyRequest singleton, parsed into the given BannerBean class. The outcome goes to a
 * GetBannerInfoListener: onGetBanerInfoSuccess when the code is "0", onFail otherwise.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.BannerBean;
import com.solvevik.zzby.mvp.listener.GetBannerInfoListener;
import com.solvevik.zzby.mvp.model.BannerInfoModel;

import java.util.HashMap;

public class BannerInfoImpl implements BannerInfoModel {

    @Override
    public void onGetBannerInfoData(HashMap<String, String> paramsMap, Class<BannerBean> cls,
                                    final GetBannerInfoListener listener) {

        VolleyRequest.getInstance().get(Constants.GET_MAINBANNER, cls, paramsMap, new Response.Listener<BannerBean>() {
            @Override
            public void onResponse(BannerBean bannerBeanResponse) {
                // A null bean or a null code both fail the test and fall through to onFail.
                if (bannerBeanResponse != null && "0".equals(bannerBeanResponse.getCode())) {
                    listener.onGetBanerInfoSuccess(bannerBeanResponse);
                } else {
                    // With no parsed bean the listener receives null, not a fixed text.
                    listener.onFail(bannerBeanResponse != null ? bannerBeanResponse.getMsg() : null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Transport errors use toString, so the text names the error class.
                listener.onFail(volleyError.toString());
            }
        });
    }
}

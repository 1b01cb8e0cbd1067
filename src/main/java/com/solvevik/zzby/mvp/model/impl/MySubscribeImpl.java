/*
 * Fetches subscriptions from Constants.URL_MYSUBSCRIBE and hands the MySubscribeBean to a
 * MySubscribeListener when its code is "0". Any other reply or a Volley error is sent to onFail.
 * No state is kept between calls.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.MySubscribeBean;
import com.solvevik.zzby.mvp.listener.MySubscribeListener;
import com.solvevik.zzby.mvp.model.MySubscribeModel;

import java.util.HashMap;

public class MySubscribeImpl implements MySubscribeModel {

	@Override
	public void getMySubscribeData(HashMap<String, String> paramsMap,
								   Class<MySubscribeBean> clz, final MySubscribeListener listener) {

		VolleyRequest.getInstance()
				.get(Constants.URL_MYSUBSCRIBE, clz, paramsMap,
						new Response.Listener<MySubscribeBean>() {
						@Override
						public void onResponse(MySubscribeBean mySubscribeBean) {
							if (null != mySubscribeBean && "0".equals(mySubscribeBean.getCode())) {
								listener.onMySubscribeSuccess(mySubscribeBean);
							} else {
								// A null reply yields a null failure message here, so code that
								// displays the message must handle null.
								listener.onFail(null != mySubscribeBean ? mySubscribeBean.getMsg() : null);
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

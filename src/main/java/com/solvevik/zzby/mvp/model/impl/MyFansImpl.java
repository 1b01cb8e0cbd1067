/*
 * Requests the fan list from Constants.URL_MYFANS and delivers a MyFansBean to a MyFansListener
 * when the reply's code is "0", while any other reply or a Volley error calls onFail.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.MyFansBean;
import com.solvevik.zzby.mvp.listener.MyFansListener;
import com.solvevik.zzby.mvp.model.MyFansModel;

import java.util.HashMap;

public class MyFansImpl implements MyFansModel {
	@Override
	public void getMyFansData(HashMap<String, String> paramsMap, Class<MyFansBean> clz, final MyFansListener listener) {

		VolleyRequest.getInstance()
				.get(Constants.URL_MYFANS, clz, paramsMap,
						new Response.Listener<MyFansBean>() {
							@Override
							public void onResponse(MyFansBean myFansBean) {
								if (null != myFansBean && "0".equals(myFansBean.getCode())) {
									listener.onMyFansSuccess(myFansBean);
								} else {
									// Unlike several sibling models, a null bean passes null to
									// onFail rather than a fixed text, so the listener must accept
									// a null message.
									listener.onFail(null != myFansBean ? myFansBean.getMsg() : null);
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

/*
 * Requests the followed list from Constants.URL_MYFOLLOW through VolleyRequest and reports to a
 * MyFollowListener: onMyFollowSuccess for a non-null bean with code "0", onFail otherwise.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.MyFollowBean;
import com.solvevik.zzby.mvp.listener.MyFollowListener;
import com.solvevik.zzby.mvp.model.MyFollowModel;

import java.util.HashMap;

public class MyFollowImpl implements MyFollowModel {

	@Override
	public void getMyFollowData(HashMap<String, String> paramsMap,
			Class<MyFollowBean> clz, final MyFollowListener listener) {

		VolleyRequest.getInstance()
				.get(Constants.URL_MYFOLLOW, clz, paramsMap,
						new Response.Listener<MyFollowBean>() {
						@Override
						public void onResponse(MyFollowBean myFollowBean) {
							if (null != myFollowBean && "0".equals(myFollowBean.getCode())) {
								listener.onMyFollowSuccess(myFollowBean);
							} else {
								// The fallback text only covers a null bean; a non-null bean with
								// a failing code passes whatever getMsg returns.
								listener.onFail(null != myFollowBean ? myFollowBean.getMsg() : "Empty response");
							}
						}

						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError volleyError) {
								// Volley errors reach onFail as the VolleyError's toString() text.
								listener.onFail(volleyError.toString());
							}
						});
	}

}

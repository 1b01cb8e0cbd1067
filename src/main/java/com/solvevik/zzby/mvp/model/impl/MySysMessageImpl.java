/*
 * Retrieves system messages from Constants.URL_MYSYSMESSAGEE with a GET through VolleyRequest. It
 * reports to a MySysMessageListener. A non-null bean with code "0" is a success, and everything
 * else, including Volley errors, calls onFail.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.MySysMessageBean;
import com.solvevik.zzby.mvp.listener.MySysMessageListener;
import com.solvevik.zzby.mvp.model.MySysMessageModel;

import java.util.HashMap;

public class MySysMessageImpl implements MySysMessageModel {

	@Override
	public void getMySysMessageData(HashMap<String, String> paramsMap,
									Class<MySysMessageBean> clz, final MySysMessageListener listener) {

		VolleyRequest.getInstance()
				.get(Constants.URL_MYSYSMESSAGEE, clz, paramsMap,
						new Response.Listener<MySysMessageBean>() {
						@Override
						public void onResponse(MySysMessageBean mySysMessageBean) {
							if (null != mySysMessageBean && "0".equals(mySysMessageBean.getCode())) {
								listener.onMySysMessageSuccess(mySysMessageBean);
							} else {
								// The null test comes first in this ternary but the result matches
								// the siblings: a null bean gives "Empty response", otherwise the
								// server's msg is passed.
								listener.onFail(null == mySysMessageBean ? "Empty response" : mySysMessageBean.getMsg());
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

/*
 * Sends a GET to a URL chosen by the caller and reports the parsed NullDataBean to a
 * NullDataListener, so one model serves any endpoint whose reply is parsed as that bean. Success
 * needs a non-null bean with code "0". Everything else calls onFail.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.NullDataListener;
import com.solvevik.zzby.mvp.model.NullDataModel;

import java.util.HashMap;

public class NullDataImpl implements NullDataModel {

	@Override
	public void getData(String url,HashMap<String, String> paramsMap,
						Class<NullDataBean> clz, final NullDataListener listener) {

		VolleyRequest.getInstance()
				.get(url, clz, paramsMap,
						new Response.Listener<NullDataBean>() {
						@Override
						public void onResponse(NullDataBean nullDataBean) {
							if (null != nullDataBean && "0".equals(nullDataBean.getCode())) {
								listener.onNullDataSuccess(nullDataBean);
							} else {
								listener.onFail(null != nullDataBean ? nullDataBean.getMsg() : "Empty response");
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

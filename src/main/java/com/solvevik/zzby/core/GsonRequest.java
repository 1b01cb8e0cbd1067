/*
 * A Volley request that sends an optional form-parameter map and turns the JSON reply into an
 * instance of the given class with Gson. Before parsing, parseNetworkResponse strips an
 * empty-string "data" member whenever "data" cannot be read as a JSON array. Volley then hands the
 * parsed object to deliverResponse and on to the success listener. Decoding or Gson failures
 * become a ParseError for the error listener instead.
 */
package com.solvevik.zzby.core;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solvevik.zzby.utils.MyLog;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonRequest<T> extends Request<T> {
	
	/**
	 * getClass() yields the runtime class name, so a subclass logs under its own name.
	 */
	private final String TAG = getClass().getName();

	private static final String PROTOCOL_CHARSET = "utf-8";

	private static final String PROTOCOL_CONTENT_TYPE = String.format(
			"application/x-www-form-urlencoded; charset=%s", PROTOCOL_CHARSET);

	private final Response.Listener<T> mListener;
	private Class<T> mJavaClass;
	/**
	 * getHeaders returns this map itself; it starts empty, so only entries put into it are sent as
	 * headers.
	 */
	private Map<String, String> headers = new HashMap<String, String>();
	private HashMap<String, String> mParamsMap;

	private Gson mGson;

	/**
	 * 构造函数
	 * 
	 * @param url
	 *            请求地址
	 * @param cls
	 *            需要解析的Gson类
	 * @param listener
	 *            正确返回的监听
	 * @param errorListener
	 *            错误返回的监听
	 */
	public GsonRequest(int method, String url, Class<T> cls,
			HashMap<String, String> paramsMap, Response.Listener<T> listener,
			Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		mGson = new Gson();
		this.mJavaClass = cls;
		this.mListener = listener;
		this.mParamsMap = paramsMap;

	}

	/**
	 * 正确返回
	 */
	@Override
	protected void deliverResponse(T response) {
		// mListener must be non-null; Volley calls this only after parseNetworkResponse returned a
		// success.
		mListener.onResponse(response);
	}

	/**
	 * 设置头部
	 */
	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		return headers;
	}

	/**
	 * 重载获取POST请求参数
	 * 
	 * @throws AuthFailureError
	 */
	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		Map<String, String> map;
		// The caller's map itself is returned and Volley encodes it as the body of a POST or PUT;
		// a null map falls back to Volley's default, which sends no parameters.
		if (mParamsMap != null) {
			MyLog.e("bug", "zhixingl getParams" + mParamsMap.size());
			map = mParamsMap;
		} else {
			map = super.getParams();
		}
		return map;
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			// The charset comes from the response Content-Type header, so a wrong header garbles
			// non-ASCII text.
			String jsonString = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));

			// 当 "data" 不是数组时，去掉空字符串形式的 "data" 字段
			try {

				JSONObject jsonobj = new JSONObject(jsonString);
				// getJSONArray throws JSONException when "data" is missing, is not an array, or
				// the text is not a JSON object; only then is the text patched.
				jsonobj.getJSONArray("data");

			} catch (JSONException e) {
				String spe = "\"data\":\"\",";
				// String.replace removes every exact match anywhere in the text, e.g.
				// {"code":1,"data":"","msg":"ok"} becomes {"code":1,"msg":"ok"}; a trailing
				// "data":"" with no comma after it is left untouched.
				jsonString = jsonString.replace(spe, "");

			}

			MyLog.i(TAG, jsonString);

			return Response.success(mGson.fromJson(jsonString, mJavaClass),
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (JsonSyntaxException je) {
			return Response.error(new ParseError(je));
		}
	}

	@Override
	public String getBodyContentType() {
		return PROTOCOL_CHARSET;
	}

}

/*
 * Wraps one Volley RequestQueue behind a lazily created shared instance and offers three request
 * kinds: GET and POST calls that parse JSON through GsonRequestHuaDi, a form POST that hands back
 * the raw string, and a bitmap fetch. Each call only builds a request and adds it to the queue.
 * Results come back through the given Volley listeners, and cancelRequest drops queued requests by
 * tag.
 */
package com.solvevik.zzby.core;

import android.graphics.Bitmap;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.solvevik.zzby.App;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.Tools;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 整合网络框架 Volley
 */

public class VolleyRequestHuaDi<T> {

    /**
     * Static and set by every constructor call, so creating another instance replaces the queue
     * that all instances share.
     */
    private static RequestQueue queue;

    private static VolleyRequestHuaDi volleyRequest;

    public VolleyRequestHuaDi() {
        queue = Volley.newRequestQueue(App.getInstance().getApplicationContext());
    }


    /**
     * Creates the instance on the first call only; later calls return the same object and so the
     * same queue.
     */
    public static VolleyRequestHuaDi getInstance() {
        if (volleyRequest == null) {
            volleyRequest = new VolleyRequestHuaDi();
        }

        return volleyRequest;
    }

    /**
     * @param url         请求地址，参数会拼接在其后
     * @param responseCls GsonRequestHuaDi解析返回参数
     * @param listener    响应处理listener
     * @param errListener 错误异常处理listener
     */
    public void get(String url, Class<T> responseCls, HashMap<String, String> params, Response.Listener listener, Response.ErrorListener errListener) {

        // Each pair is appended as &key=value, so url must already hold its query start. Values
        // containing Chinese go through Tools.stringPWD first, and HashMap order decides the
        // parameter order.
        if (params != null) {
            Iterator iter = params.entrySet().iterator();

            while (iter.hasNext()) {

                Map.Entry entry = (Map.Entry) iter.next();
                Object key = entry.getKey();
                Object val = entry.getValue();
                //包含中文时转换编码
                boolean is = Tools.existsChinese(String.valueOf(val));
                url += "&" + key + "=" + (is ? Tools.stringPWD(String.valueOf(val)) : val);
            }
        }
        // This runs after the parameters are added, so spaces in values are escaped too: a?x=1
        // with p set to "a b" becomes a?x=1&p=a%20b.
        url = url.replace(" ", "%20");

        MyLog.i("Request=", url);
        Request<T> request = new GsonRequestHuaDi<T>(Request.Method.GET, url, responseCls, params, listener, errListener);

        if (queue != null) {
            queue.add(request);
        }
    }


    public void post(String url, Class<T> responseCls, HashMap<String, String> params, Response.Listener listener, Response.ErrorListener errListener) {

        GsonRequestHuaDi<T> request = new GsonRequestHuaDi<>(Request.Method.POST, url, responseCls, params, listener, errListener);

        if (queue != null) {
            queue.add(request);
        }
    }

    public void postFile(String url, Class<T> responseCls, final HashMap<String, String> params, final Response.Listener listener, final Response.ErrorListener errListener) {

        // Unlike get and post, the body is not parsed: the raw response string goes to listener,
        // and params are sent as form fields through getParams.
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                listener.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errListener.onErrorResponse(error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                if (params != null)
                    return params;
                // With no params, Volley's default getParams is used, and it supplies no body
                // fields.
                return super.getParams();
            }
        };

        if (queue != null) {
            queue.add(request);
        }
    }

    public void getImage(String url, Response.Listener listener, Response.ErrorListener errListener) {

        MyLog.e("bug", url);

        // A max width and height of 0 keep the decoded bitmap at full size; RGB_565 stores two
        // bytes per pixel without alpha.
        ImageRequest imageRequest = new ImageRequest(url, listener, 0, 0, Bitmap.Config.RGB_565, errListener);

        if (queue != null) {
            queue.add(imageRequest);
        }
    }

    public void cancelRequest(Object tag) {
        if (queue != null) {
            queue.cancelAll(tag);
        }
    }
}

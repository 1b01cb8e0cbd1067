/*
 * Wraps one Volley RequestQueue, built from the App context and held in static fields. get and
 * post build GsonRequests that parse into clazz, postFile sends form parameters and returns the
 * raw response string, and getImage fetches a Bitmap. Each request is queued only when the queue
 * exists. Only get tags and returns its request, so only those requests can be cancelled through
 * cancelRequest by their object.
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class VolleyRequest<T> {
    private static RequestQueue queue;
    private static VolleyRequest volleyRequest;
    /**
     * Each construction, the first one through getInstance included, replaces the static queue
     * with a new one.
     */
    public VolleyRequest() {
        queue = Volley.newRequestQueue(App.getInstance().getApplicationContext());
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static VolleyRequest getInstance() {
        if (volleyRequest == null) {
            volleyRequest = new VolleyRequest();
        }
        return volleyRequest;
    }
    /**
     * Each pramsMap entry is appended as "&key=value", so url must already hold "?" and one
     * parameter: "a?x=1" plus {k=v} gives "a?x=1&k=v". The HashMap decides the parameter order.
     * The request is returned and is its own tag, so cancelRequest(request) cancels it.
     */
    public Request<T> get(String url,Class<T> clazz,HashMap<String,String> pramsMap,final Response.Listener listener,final Response.ErrorListener errorListener){
        // With a null map the url is sent unchanged apart from the space replacement below; keys
        // are appended without encoding, and only values are encoded.
        if(pramsMap!=null){
            Iterator<Map.Entry<String, String>> iterator = pramsMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry=iterator.next();
                Object key = entry.getKey();
                Object val = entry.getValue();
                // Values containing Chinese characters go through Tools.stringPWD. Other values
                // are URL-encoded as UTF-8.
                boolean flag = Tools.existsChinese(String.valueOf(val));
                url = url + "&" + key + "=" + (flag?Tools.stringPWD(String.valueOf(val)):encodeValue(String.valueOf(val)));
            }
        }

        // Values are already encoded above, so this only encodes spaces left in the base url:
        // "a b" becomes "a%20b".
        url = url.replace(" ", "%20");
        MyLog.i("Request=", url);
        Request<T> request = new GsonRequest<T>(Request.Method.GET,url,clazz,pramsMap,listener,errorListener);
        request.setTag(request);
        if (queue!=null){
            queue.add(request);
        }
        return request;
    }
    /**
     * URLEncoder turns a space into "+", so replacing "+" afterwards gives %20; a literal plus is
     * unaffected because it was already encoded as %2B. For example, "a b&c" becomes "a%20b%26c".
     * On UnsupportedEncodingException the raw value is returned.
     */
    private static String encodeValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Unlike get, this method sets no tag and returns nothing, so the caller has no request object
     * to cancel.
     */
    public void post(String url,Class<T> clazz,HashMap<String,String> pramsMap,final Response.Listener listener,final Response.ErrorListener errorListener){
        Request<T> request = new GsonRequest<T>(Request.Method.POST,url,clazz,pramsMap,listener,errorListener);
        if (queue!=null){
            queue.add(request);
        }

    }

    public void postFile(String url,Class<T> clazz,final HashMap<String,String> pramsMap,final Response.Listener listener,final Response.ErrorListener errorListener){
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The raw response string goes straight to the caller's listener, with no
                        // parsing into clazz.
                        listener.onResponse(response);
                    }
                },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                errorListener.onErrorResponse(volleyError);
            }
        } ){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends this map as the form-encoded POST body; with a null map,
                // StringRequest's default is used.
                return pramsMap!=null?pramsMap:super.getParams();
            }
        };
        if (queue!=null){
            queue.add(request);
        }
    }

    public void getImage(String url, final Response.Listener listener,Response.ErrorListener errorListener){
        MyLog.e("bug",url);
        // Width and height limits of 0 mean no downscaling; RGB_565 uses two bytes per pixel and
        // has no alpha channel.
        ImageRequest imageRequest = new ImageRequest(url,
                listener, 0, 0, Bitmap.Config.RGB_565, errorListener);
        if (queue!=null){
            queue.add(imageRequest);
        }
    }
    public void cancelRequest(Object tag){
        if (queue!=null){
            // cancelAll cancels every queued request whose tag equals the given object.
            queue.cancelAll(tag);
        }
    }
}

/*
 * Gathers stateless helpers used across screens, plus one shared map. load records in loading the
 * latest URL requested for each ImageView. Its asynchronous Volley callback paints the image only
 * if that URL is still the view's latest. The date helpers pass epoch milliseconds to
 * ToolsShy.timeToString for formatting, and dateFormatting reads the server's /Date(ms)/ form. The
 * rest check, encode or split strings, or start system screens through intents.
 */
package com.solvevik.zzby.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.android.volley.Response;
import com.solvevik.zzby.core.VolleyRequest;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shared helpers: request parameters and their encodings, dates, images and screen actions.
 */
public class Tools {
    private static final String QQ_UIN = "YOUR_QQ_UIN";
    /**
     * Optional /Date( and )/ may wrap the number, and an optional four-digit zone offset is
     * dropped; "/Date(1500000000000+0800)/" gives group 1 "1500000000000".
     */
    private static final Pattern DATE = Pattern.compile("^(?:/Date\\()?(-?\\d+)(?:[+-]\\d{4})?(?:\\)/)?$");
    /**
     * Captures the quoted src value; the lazy [^>]*? keeps the match inside one tag, and
     * CASE_INSENSITIVE also accepts IMG and SRC.
     */
    private static final Pattern IMG = Pattern.compile("<img[^>]*?src\\s*=\\s*['\"]([^'\"]+)['\"]", Pattern.CASE_INSENSITIVE);
    /**
     * Weak keys let a discarded view be garbage-collected while its request is still pending.
     */
    private static final Map<ImageView, String> loading = new WeakHashMap<>();

    /** Pairs keys[i] with values[i]. */
    public static HashMap<String, String> getParameterMap(String[] keys, String[] values) {
        HashMap<String, String> map = new HashMap<>();
        // keys sets the count, so values must be at least as long; a repeated key keeps its last
        // value.
        for (int i = 0; i < keys.length; i++) {
            map.put(keys[i], values[i]);
        }
        return map;
    }

    /** Base64 of the UTF-8 bytes, as the server reads UserName. */
    public static String encryptionPWD(String s) {
        // Null is encoded as empty text; NO_WRAP keeps the result on one line.
        return Base64.encodeToString((s == null ? "" : s).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Percent-encodes s as UTF-8, a space as "%20". */
    public static String stringPWD(String s) {
        try {
            // URLEncoder writes a space as "+", so replacing "+" gives "%20"; a literal plus was
            // already encoded as "%2B" and is unaffected.
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is supported on every Java platform, so this return is not reached in
            // practice.
            return s;
        }
    }

    public static boolean existsChinese(String s) {
        // One character from the CJK ideograph range U+4E00 to U+9FA5 is enough.
        return s != null && Pattern.compile("[\u4e00-\u9fa5]").matcher(s).find();
    }

    public static boolean isNull(String s) {
        // Whitespace-only text counts as empty.
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNull(String[] s) {
        return s == null || s.length == 0;
    }

    public static boolean isNull(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNull(Object o) {
        return o == null;
    }

    public static boolean isEmail(String s) {
        // The domain part needs at least one dot followed by a label.
        return s != null && s.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    public static boolean isMobileNO(String s) {
        // Exactly eleven digits: 1, then a digit from 3 to 9, then nine more.
        return s != null && s.matches("1[3-9]\\d{9}");
    }

    /** Epoch ms of "/Date(ms)/" (or of plain ms); null for empty or other text. */
    public static Long dateFormatting(String date) {
        Matcher m = DATE.matcher(date == null ? "" : date.trim());
        // Null and blank input become empty text, which does not match, so both give null.
        return m.matches() ? Long.valueOf(m.group(1)) : null;
    }

    /** "yyyy-MM-dd HH:mm:ss". */
    public static String timeToString(long time) {
        return ToolsShy.timeToString(time, "yyyy-MM-dd HH:mm:ss");
    }

    /** Splits timeToString's text into date and time. */
    public static String[] getTimeString(String time) {
        // Null for blank input; otherwise the pieces around each space.
        return isNull(time) ? null : time.split(" ");
    }

    public static String longTOMonthOrDay(long time) {
        return ToolsShy.timeToString(time, "MM-dd HH:mm:ss");
    }

    public static String longTOTimeType(long time) {
        return ToolsShy.timeToString(time, "HH:mm:ss");
    }

    /** "HH:mm" now. */
    public static String getCurrentTime() {
        return ToolsShy.timeToString(System.currentTimeMillis(), "HH:mm");
    }

    /** "HH:mm" split into hour and minute. */
    public static String[] getRoomTimeString(String time) {
        return time.split(":");
    }

    /** Today's weekday, "1" for Monday to "7" for Sunday. */
    public static String getWeek() {
        // Calendar numbers Sunday 1 to Saturday 7: Sunday gives (1+5)%7+1 = 7, and Monday gives
        // (2+5)%7+1 = 1.
        return String.valueOf((Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1);
    }

    /** Today's weekday as the Chinese numeral, "天" for Sunday. */
    public static String getStringData() {
        // getWeek minus one is the index, so "7" selects 天.
        return String.valueOf("一二三四五六天".charAt(Integer.parseInt(getWeek()) - 1));
    }

    /** The image URLs of a comma-separated list; null when there is none. */
    public static String[] getImaUrlString(String urls) {
        List<String> list = new ArrayList<>();
        if (urls != null) {
            // Blank entries are dropped and the rest trimmed, so "a, ,b" gives [a, b].
            for (String url : urls.split(",")) {
                if (!isNull(url)) list.add(url.trim());
            }
        }
        return list.isEmpty() ? null : list.toArray(new String[0]);
    }

    /** The src of every img tag in html, comma-separated. */
    public static String getHtmlStringUrl(String html) {
        StringBuilder sb = new StringBuilder();
        Matcher m = IMG.matcher(html == null ? "" : html);
        while (m.find()) {
            // A comma goes before every URL except the first.
            sb.append(sb.length() > 0 ? "," : "").append(m.group(1));
        }
        return sb.toString();
    }

    /** 0 without a connection, 1 on Wi-Fi, 2 otherwise. */
    public static int getNetWorkType(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network, or one not connected yet, gives 0.
        return info == null || !info.isConnected() ? 0 : info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    public static void setNetWork(Context context) {
        context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    public static String getSDCard() {
        // Null when external storage is not mounted.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory().getPath() : null;
    }

    public static void intent(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // A context that is not an activity has no task to start in, so NEW_TASK is required.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens a QQ chat with customer service. */
    public static void openQQ(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + QQ_UIN)));
        } catch (ActivityNotFoundException e) {
            MyToast.showToast("请先安装QQ");
        }
    }

    /** Hands the downloaded APK to the package installer. */
    public static void initApk(Context context, File file) {
        Uri uri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file) : Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public static ProgressDialog showProgressDialog(Context context, String msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The bar runs from 0 to 100; since the dialog cannot be cancelled, the caller must
        // dismiss it.
        dialog.setMax(100);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /** Sets a list's height to that of all its rows, for a list inside a scrolling view. */
    public static void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) return;
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A fresh view per row, measured without limits, because measure(0, 0) passes
            // UNSPECIFIED for both sides.
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, so three 100 px rows with 2 px dividers give 304.
        params.height = height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }

    public static void setDarImage(int resId, ImageView view) {
        view.setImageResource(resId);
    }

    public static void setImageView(String url, ImageView view) {
        // true crops the image to a circle.
        load(url, view, true);
    }

    public static void setImageViewPortraits(String url, ImageView view) {
        load(url, view, true);
    }

    public static void setImageViewRectangle(String url, ImageView view) {
        // false keeps the bitmap's own shape.
        load(url, view, false);
    }

    public static void setImageViewServicesRectangle(String url, ImageView view) {
        load(url, view, false);
    }

    public static void setImageViewTeacherName(String url, ImageView view) {
        load(url, view, false);
    }

    /** Fetches url into view, cut to a circle when round; a later call for the same view wins. */
    private static void load(final String url, final ImageView view, final boolean round) {
        // A blank URL or a missing view does nothing, and the view keeps its current image.
        if (isNull(url) || view == null) return;
        // Overwrites any earlier URL for this view, so the older response is ignored when it
        // arrives.
        loading.put(view, url);
        VolleyRequest.getInstance().getImage(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                // Checks against the view's latest URL, so a reused list row does not show an
                // earlier image.
                if (url.equals(loading.get(view))) {
                    view.setImageBitmap(round ? circle(bitmap) : bitmap);
                }
            }
        }, null);
    }

    private static Bitmap circle(Bitmap bitmap) {
        // The diameter is the shorter side, so a 200x100 bitmap gives a 100x100 output.
        int d = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap out = Bitmap.createBitmap(d, d, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader draws the bitmap from its top-left corner, so a wide image shows its left
        // square, and CLAMP repeats the edge pixels.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Only pixels inside the circle are painted; the corners stay transparent in ARGB_8888.
        new Canvas(out).drawCircle(d / 2f, d / 2f, d / 2f, paint);
        return out;
    }
}

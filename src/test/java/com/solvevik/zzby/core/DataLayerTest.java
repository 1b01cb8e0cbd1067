/*
 * Checks the request, parsing and cache layers beneath the screens. One test sends nickname checks
 * through a presenter to the test server and records which callback answers. One test feeds raw
 * JSON bodies straight into GsonRequest.parseNetworkResponse. One test clicks TestActivity's
 * buttons and then reads the cache database directly. One test builds AppDataInstance several
 * times over one context to show that market lists persist. The last pins Tools' encoding and date
 * helpers to fixed values.
 */
package com.solvevik.zzby.core;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.solvevik.zzby.AppDataInstance;
import com.solvevik.zzby.TestServer;
import com.solvevik.zzby.Test.TestActivity;
import com.solvevik.zzby.mvp.bean.BannerBean;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.presenter.ExistsNickNameInfoPresenter;
import com.solvevik.zzby.mvp.view.ExistsNickNameInfoView;
import com.solvevik.zzby.utils.Tools;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    /** Drops this test's unanswered calls, whose late answers would otherwise reach the next test. */
    @After
    public void dropLateAnswers() {
        TestServer.quiet();
    }

    @BeforeClass
    public static void server() {
        // Runs once, before any test of this class.
        TestServer.ensure();
    }

    /** VolleyRequest appends the map to the flag URL; Chinese values and spaces reach the server intact. */
    @Test
    public void getEncodesChineseAndSpaces() throws Exception {
        // Slot 0 holds a success message and slot 1 a failure message. The array is final, so the
        // anonymous callback can write into it while each wait polls its own slot.
        final String[] answer = new String[2];
        ExistsNickNameInfoPresenter presenter = new ExistsNickNameInfoPresenter(new ExistsNickNameInfoView() {
            @Override
            public void onExistsNickNameInfoSucced(NullDataBean bean) {
                answer[0] = bean.getMsg();
            }

            @Override
            public void onFail(String msg) {
                answer[1] = msg;
            }
        });
        // This name is expected to come back through onFail, so the test waits on slot 1. The
        // second name, which contains a space, comes back through the success callback.
        presenter.getNetworkData(Tools.getParameterMap(new String[]{"NIckName"}, new String[]{"老张"}));
        TestServer.waitFor(() -> answer[1] != null);
        assertEquals("该昵称已被使用", answer[1]);
        presenter.getNetworkData(Tools.getParameterMap(new String[]{"NIckName"}, new String[]{"new name"}));
        TestServer.waitFor(() -> answer[0] != null);
        assertEquals("昵称可用", answer[0]);
    }

    /** A "data":"" that is not an array is dropped, so list beans parse; arrays parse as lists. */
    @Test
    public void gsonRequestDropsEmptyStringData() {
        // Method 0, a placeholder URL and null listeners are enough, because only
        // parseNetworkResponse is called and nothing here adds the request to a queue.
        GsonRequest<BannerBean> request = new GsonRequest<>(0, "http://x/", BannerBean.class, null, null, null);
        // A "data" that is an empty string still parses as a success, with null data and the
        // message kept.
        Response<BannerBean> empty = request.parseNetworkResponse(
                utf8("{\"code\":\"1\",\"data\":\"\",\"msg\":\"无数据\"}".getBytes(StandardCharsets.UTF_8)));
        assertTrue(empty.isSuccess());
        assertNull(empty.result.getData());
        assertEquals("无数据", empty.result.getMsg());
        Response<BannerBean> list = request.parseNetworkResponse(
                utf8("{\"code\":\"0\",\"msg\":\"\",\"data\":[{\"Title\":\"t\"}]}".getBytes(StandardCharsets.UTF_8)));
        assertEquals("t", list.result.getData().get(0).getTitle());
        // A "data" that is an object, neither an array nor "", makes the parse fail instead of
        // giving a bean.
        Response<BannerBean> bad = request.parseNetworkResponse(
                utf8("{\"code\":\"0\",\"data\":{}}".getBytes(StandardCharsets.UTF_8)));
        assertFalse(bad.isSuccess());
    }

    /**
     * Status 200 with a UTF-8 charset in Content-Type, so a parser that takes the charset from
     * that header decodes the Chinese text properly. The last argument marks the response as not
     * "not modified".
     */
    private static NetworkResponse utf8(byte[] body) {
        return new NetworkResponse(200, body, Collections.singletonMap("Content-Type", "application/json; charset=utf-8"), false);
    }

    /** TestActivity's "add" stores a BannerBean in the cache database and "query" reads it back. */
    @Test
    public void cacheRoundTripThroughTestActivity() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        // The content view's first child is the LinearLayout of buttons. Button 0 ("add") is
        // clicked twice and button 1 ("query") once, yet exactly one entry is expected, so a
        // repeated add does not duplicate the stored list.
        LinearLayout buttons = (LinearLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ((Button) buttons.getChildAt(0)).performClick();
        ((Button) buttons.getChildAt(0)).performClick();
        ((Button) buttons.getChildAt(1)).performClick();
        // A new SqliteTools over a new CacheDatabase reads the "banner_db" key, so the check does
        // not depend on the activity's own objects.
        BannerBean bean = (BannerBean) new SqliteTools(new CacheDatabase(activity)).query("banner_db");
        assertEquals(1, bean.getData().size());
        assertEquals("title name", bean.getData().get(0).getTitle());
    }

    /** The exchanges and their products from the server are kept, and a new instance reads them back. */
    @Test
    public void marketCacheSurvivesANewInstance() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Nothing is called after construction, so the products of exchange "5802" arrive from
        // work the constructor starts.
        final AppDataInstance data = new AppDataInstance(context);
        TestServer.waitFor(() -> !data.getProductList("5802").isEmpty());
        String code = data.getProductList("5802").get(0).getCode();
        // The second instance is compared at once, without waiting, so its equal size and equal
        // product map must come from what the first instance stored.
        AppDataInstance again = new AppDataInstance(context);
        assertEquals(data.getProductList("5802").size(), again.getProductList("5802").size());
        assertEquals(data.getProductMap(code), again.getProductMap(code));
        // once every exchange has answered, a new instance's stored exchanges are replaced by its
        // answers, not listed twice
        TestServer.waitFor(() -> TestServer.answered("get_exchange"));
        AppDataInstance third = new AppDataInstance(context);
        int stored = third.getProductList("").size();
        TestServer.waitFor(() -> TestServer.answered("get_exchange"));
        assertEquals(stored, third.getProductList("").size());
    }

    /** UserName and Chinese values use reversible encodings that the server decodes. */
    @Test
    public void toolsEncodings() {
        // Fixed expected strings pin both encodings. The percent-encoding writes the space as %20,
        // not +.
        assertEquals("MTM4MDAwMDAwMDA=", Tools.encryptionPWD("13800000000"));
        assertEquals("%E8%80%81%20a", Tools.stringPWD("老 a"));
        assertTrue(Tools.existsChinese("a老"));
        assertFalse(Tools.existsChinese("abc"));
        // The millisecond number is taken out of the "/Date(...)/" form as a Long. Text without
        // that form gives null.
        assertEquals(Long.valueOf(1470000000000L), Tools.dateFormatting("/Date(1470000000000)/"));
        assertNull(Tools.dateFormatting("2016-08-08"));
    }
}

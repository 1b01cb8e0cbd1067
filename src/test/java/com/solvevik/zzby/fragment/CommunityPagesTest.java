/*
 * Exercises community posts end to end against the test server. Community fragments are swapped
 * into the content frame of a ZzbyMainActivity opened with the "attention" flag. Static helpers
 * call the server's PalmApp.ashx endpoint directly to register and log in a fresh member, publish
 * posts, and fetch articles and comments. Each test therefore builds its own data and then checks
 * what the screens show and send. Several helpers are public or package-visible for use by other
 * test classes, while send, shown and pullToRefresh come from sibling test classes.
 */
package com.solvevik.zzby.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.TestServer;
import com.solvevik.zzby.activity.AnalystArticleDetailsActivity;
import com.solvevik.zzby.activity.ChatKindDetailsActivity;
import com.solvevik.zzby.activity.MyReplyActivity;
import com.solvevik.zzby.activity.PersonalPagesTest;
import com.solvevik.zzby.activity.ZzbyMainActivity;
import com.solvevik.zzby.mvp.bean.InterflowBean;
import com.solvevik.zzby.mvp.bean.StrategyBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Community posts: the 交流 tab, the chat pages, the feeds, and a post's details. */
@RunWith(RobolectricTestRunner.class)
public class CommunityPagesTest {
    /** Drops this test's unanswered calls, whose late answers would otherwise reach the next test. */
    @After
    public void dropLateAnswers() {
        TestServer.quiet();
    }

    static {
        TestServer.ensure();
    }

    /**
     * The query is appended raw after "flag=", so values must already be URL-safe. That is why
     * post encodes EssayContent while the plain ASCII titles pass unencoded. The answer is read as
     * UTF-8 and must be a JSON object.
     */
    public static JsonObject api(String query) throws Exception {
        URL url = new URL(System.getProperty("zzby.server") + "/AndroidInterface/PalmApp.ashx?flag=" + query);
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /** Registers a new member and logs the app in as it, as the login screen does. */
    public static int member() throws Exception {
        // The phone is "136" plus eight digits from the microsecond clock, zero-padded. For
        // example, nanoTime 123456789012345 gives 123456789012 microseconds, mod 100000000 gives
        // 56789012, and the phone is "13656789012".
        String phone = "136" + String.format("%08d", System.nanoTime() / 1000 % 100000000);
        // The registration answer is ignored. The first data row of the login answer supplies
        // MemberID, which is stored on App as a string and returned as an int.
        api("reg&UserName=" + phone + "&nickname=n" + phone + "&password=123456");
        JsonObject m = api("login&UserName=" + phone + "&password=123456").getAsJsonArray("data").get(0).getAsJsonObject();
        App.getInstance().setMemberID(m.get("MemberID").getAsString());
        App.getInstance().setNickName("n" + phone);
        return m.get("MemberID").getAsInt();
    }

    /**
     * TeacherID is the member and ClassificationID the post type. The server's "data" field is
     * returned as the new post's id.
     */
    public static int post(int member, int type, String title) throws Exception {
        return api("teacherAppearStrategy&TeacherID=" + member + "&ClassificationID=" + type + "&Title=" + title
                + "&EssayContent=" + URLEncoder.encode("<p>" + title + "</p>", "UTF-8")).get("data").getAsInt();
    }

    /**
     * The first data row of getArticleByID is mapped to InterflowBean.DataBean, ready to be passed
     * as the "data" intent extra.
     */
    public static InterflowBean.DataBean essay(int staid) throws Exception {
        return new Gson().fromJson(api("getArticleByID&staid=" + staid).getAsJsonArray("data").get(0),
                InterflowBean.DataBean.class);
    }

    /**
     * Gives 0 while the list or its adapter is missing, so a waitFor can poll before the fragment
     * has set its adapter. Headers and footers are never counted.
     */
    public static int rows(ListView list) {
        return list == null || list.getAdapter() == null ? 0
                : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Scans the "data" rows for the first whose ComContent equals the text and returns the named
     * field as an int. The AssertionError carries the text that was not found.
     */
    static int idOf(JsonObject answer, String content, String field) {
        for (JsonElement row : answer.getAsJsonArray("data")) {
            if (content.equals(row.getAsJsonObject().get("ComContent").getAsString())) {
                return row.getAsJsonObject().get(field).getAsInt();
            }
        }
        throw new AssertionError(content);
    }

    /** Taps the first reply under the comment with this text. */
    static void tapReply(ListView comments, String content) {
        // The adapter's items are MyReplyActivity.Comment. For the first comment whose content
        // matches, a fresh row view is built and the first view of its nested reply list is
        // clicked, so that comment must already have at least one reply.
        BaseAdapter adapter = (BaseAdapter) comments.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (content.equals(((MyReplyActivity.Comment) adapter.getItem(i)).getContent())) {
                ListView replies = adapter.getView(i, null, comments).findViewById(R.id.lv_user_comment_replys);
                replies.getAdapter().getView(0, null, replies).performClick();
                return;
            }
        }
        throw new AssertionError(content);
    }

    static ZzbyMainActivity main() {
        return Robolectric.buildActivity(ZzbyMainActivity.class, new Intent().putExtra("flag", "attention")).setup().get();
    }

    /**
     * The radio click only queues the fragment swap. executePendingTransactions applies it, so
     * findFragmentById returns the new HotItemFragment and not the previous tab.
     */
    static HotItemFragment hotTab(ZzbyMainActivity main) {
        main.findViewById(R.id.rb_bottombar_jl).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        return (HotItemFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main_content);
    }

    @Test
    public void hotPostsOpenInDetailsThatLikeCommentAndShare() throws Exception {
        // The fresh member is logged in before the screen opens, so the like below is its first
        // like of the post.
        member();
        ZzbyMainActivity main = main();
        HotItemFragment hot = hotTab(main);
        ListView list = hot.getView().findViewById(R.id.lv_hot);
        ViewPager banner = hot.getView().findViewById(R.id.vp);
        // Waits for both the rows and the banner adapter, since they arrive separately.
        TestServer.waitFor(() -> rows(list) > 0 && banner.getAdapter() != null);
        int at = list.getHeaderViewsCount();
        InterflowBean.DataBean item = (InterflowBean.DataBean) list.getItemAtPosition(at);
        list.performItemClick(null, at, at);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("hotItemValue", open.getStringExtra("ItemTag"));

        int views = item.getExamineCount();
        // Building the details screen counts one view on the same bean the list holds, so the wait
        // polls that bean.
        ChatKindDetailsActivity a = Robolectric.buildActivity(ChatKindDetailsActivity.class, open).setup().get();
        TestServer.waitFor(() -> item.getExamineCount() == views + 1);
        a.findViewById(R.id.ll_click).performClick();
        TestServer.waitFor(() -> item.getLike() == 1);
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());

        ListView comments = a.findViewById(R.id.list_comment);
        a.findViewById(R.id.ll_back).performClick();
        // The nanoTime suffix makes the text unique, so the wait cannot match a comment left by an
        // earlier run.
        String text = "跟着老师做" + System.nanoTime();
        NewsPagesTest.send(text);
        TestServer.waitFor(() -> comments.getCount() > 0
                && text.equals(((MyReplyActivity.Comment) comments.getItemAtPosition(comments.getCount() - 1)).getContent()));

        // Registers a single fake app that answers ACTION_SEND with text/plain, so the share popup
        // built on ll_shared has one entry. Clicking that entry starts a send whose text must end
        // with "a=" and the post's StaID.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "chat.app";
        app.activityInfo.name = "chat.app.Send";
        app.nonLocalizedLabel = "聊天";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), app);
        a.findViewById(R.id.ll_shared).performClick();
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0).performClick();
        assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).endsWith("a=" + item.getStaID()));

        // like once: the liked row of the list sends no second like
        list.getAdapter().getView(at, null, list).findViewById(R.id.iv_click).performClick();
        assertEquals("您已点赞！", ShadowToast.getTextOfLatestToast());
    }

    /** Load-more appends the next page; a pull to refresh afterwards shows the first page again. */
    @Test
    public void aRefreshAfterLoadingMoreShowsTheFirstPage() throws Exception {
        int me = member();
        // Eleven posts of type 6 guarantee more than one ten-row page. The first load is expected
        // to fill exactly 10 rows, and a load-more adds at least one.
        for (int i = 0; i < 11; i++) {
            post(me, 6, "post" + i);
        }
        HotItemFragment hot = hotTab(main());
        ListView list = hot.getView().findViewById(R.id.lv_hot);
        TestServer.waitFor(() -> rows(list) == 10);
        // onLoadMoring is called directly instead of scrolling the list to its end.
        hot.onRefreshListener.onLoadMoring();
        TestServer.waitFor(() -> rows(list) > 10);

        PersonalPagesTest.pullToRefresh(list);
        // Returning to exactly 10 rows shows that the refresh replaced the list instead of
        // appending to it.
        TestServer.waitFor(() -> rows(list) == 10);
    }

    /** ChatFragment names ZzbyMainActivity as its host: shown in its content frame on the newest page. */
    @Test
    public void chatPagesShowPostsUnderTheCommunityBanner() throws Exception {
        ZzbyMainActivity main = main();
        ChatFragment chat = ChatFragment.newInstance("newEst", "");
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fl_main_content, chat).commitNow();
        ViewPager pages = chat.getView().findViewById(R.id.vp_user_pager);
        ViewPager banner = chat.getView().findViewById(R.id.vp);
        // Page 1 of the pager is expected to be current when the fragment is created with
        // "newEst".
        assertEquals(1, pages.getCurrentItem());
        NewsPagesTest.shown(chat, NewestItemFragment.class, R.id.lv_newest);
        TestServer.waitFor(() -> banner.getAdapter() != null);
        // The banner's page count must equal the number of banners the server returns for BID=2.
        assertEquals(api("getMainBanner&BID=2").getAsJsonArray("data").size(), banner.getAdapter().getCount());
    }

    /** Feeds no screen creates are shown in the main activity's content frame, as its tabs are. */
    @Test
    public void eachFeedListsItsKindOfPostAndOpensIt() throws Exception {
        ZzbyMainActivity main = main();
        // The four arrays run in parallel by index f. For example, f = 0 pairs LifeCircleFragment
        // with type 5, lv_life_circle and "lifeCircleItemValue".
        Fragment[] feeds = {LifeCircleFragment.newInstance("", ""), MasterRingItemFragment.newInstance("", ""),
                NewRingItemFragment.newInstance("", ""), NewsTopicFragment.newInstance("", "")};
        int[] types = {5, 4, 3, 1};
        int[] lists = {R.id.lv_life_circle, R.id.lv_masterring, R.id.lv_newring, R.id.lv_newtopic};
        String[] tags = {"lifeCircleItemValue", "masterRingItemValue", "newRingItemValue", "newstopicItemValue"};
        for (int f = 0; f < 4; f++) {
            // commitNow attaches the fragment at once, so its view and list exist on the next
            // line.
            main.getSupportFragmentManager().beginTransaction().replace(R.id.fl_main_content, feeds[f]).commitNow();
            ListView list = feeds[f].getView().findViewById(lists[f]);
            TestServer.waitFor(() -> rows(list) > 0);
            int at = list.getHeaderViewsCount();
            // Asks the server for the first page of this type. Its first StaID must be the list's
            // first data row.
            int first = api("getInterflow&BeginIndex=1&EndIndex=10&typeID=" + types[f]).getAsJsonArray("data")
                    .get(0).getAsJsonObject().get("StaID").getAsInt();
            assertEquals(first, ((InterflowBean.DataBean) list.getItemAtPosition(at)).getStaID());
            list.performItemClick(null, at, at);
            assertEquals(tags[f], shadowOf(main).getNextStartedActivity().getStringExtra("ItemTag"));
        }
    }

    /** The life circle ignores a broadcast without its extra, asks again for a page that failed, and ends a refresh answered without data. */
    @Test
    public void lifeCircleAsksAgainForAFailedPage() throws Exception {
        ZzbyMainActivity main = main();
        LifeCircleFragment life = LifeCircleFragment.newInstance("", "");
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fl_main_content, life).commitNow();
        ListView list = life.getView().findViewById(R.id.lv_life_circle);
        TestServer.waitFor(() -> rows(list) > 0);
        // The broadcast carries no extra. Idling the main looper delivers it now, and the test
        // passes only if the fragment handles it without failing.
        main.sendBroadcast(new Intent(LifeCircleFragment.STATIC_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        life.onRefreshListener.onLoadMoring();
        // quiet drops the real page request, so the failure delivered by calling onFail directly
        // is the only answer the fragment sees.
        TestServer.quiet();
        life.onFail("timeout");
        life.onRefreshListener.onLoadMoring();
        assertFalse(TestServer.answered("BeginIndex=2"));
        TestServer.quiet();

        // Position 0 of the list's adapter is its first header view. A top padding of 0 after the
        // pull means it is shown.
        View header = list.getAdapter().getView(0, null, list);
        PersonalPagesTest.pullToRefresh(list);
        assertEquals(0, header.getPaddingTop());
        TestServer.quiet();
        // An InterflowBean with no data is delivered directly. The header's top padding must
        // become negative again, which ends the refresh.
        life.onGetInterflowSucceed(new InterflowBean());
        assertTrue(header.getPaddingTop() < 0);
    }

    /** A reply to a reply of a post, or of a strategy article, is sent under the comment that holds the tapped reply. */
    @Test
    public void aReplyToAReplyOfAPostGoesUnderItsComment() throws Exception {
        int me = member();
        // Builds type-2 post data: two top-level comments "a" and "b" (CommentID 0, Lever 1) and
        // one reply "r" under "b" (CommentID b, Lever 2).
        int staid = post(me, 2, "reply");
        String q = "submitComment&StaID=" + staid + "&MemberID=" + me;
        long tag = System.nanoTime();
        api(q + "&CommentID=0&Lever=1&ComContent=a" + tag);
        api(q + "&CommentID=0&Lever=1&ComContent=b" + tag);
        int b = idOf(api("getInterflowByComment&staid=" + staid), "b" + tag, "CommentID");
        api(q + "&CommentID=" + b + "&Lever=2&ComContent=r" + tag);

        ChatKindDetailsActivity a = Robolectric.buildActivity(ChatKindDetailsActivity.class, new Intent()
                .putExtra("data", essay(staid)).putExtra("ItemTag", "newestItemValue")).setup().get();
        ListView comments = a.findViewById(R.id.list_comment);
        // Only the two top-level comments count as list rows; the reply sits inside b's row.
        TestServer.waitFor(() -> comments.getCount() == 2);
        // Tapping r, b's reply, and sending "rr" must store "rr" with PCommentID equal to b's id.
        tapReply(comments, "b" + tag);
        NewsPagesTest.send("rr" + tag);
        TestServer.waitFor(() -> api("getInterflowByComment&staid=" + staid).toString().contains("rr" + tag));
        assertEquals(b, idOf(api("getInterflowByComment&staid=" + staid), "rr" + tag, "PCommentID"));

        // The same post opened as a strategy article.
        StrategyBean.DataBean strategy = new Gson().fromJson(api("getArticleByID&staid=" + staid)
                .getAsJsonArray("data").get(0), StrategyBean.DataBean.class);
        AnalystArticleDetailsActivity s = Robolectric.buildActivity(AnalystArticleDetailsActivity.class,
                new Intent().putExtra("analyst", strategy).putExtra("strategyTag", "strategyFragment")).setup().get();
        ListView list = s.findViewById(R.id.list_comment);
        TestServer.waitFor(() -> list.getCount() == 2);
        // The latest popup is recorded before the tap, so assertNotSame proves the tap opened a
        // new one.
        PopupWindow seen = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tapReply(list, "b" + tag);
        assertNotSame(seen, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        NewsPagesTest.send("rs" + tag);
        TestServer.waitFor(() -> api("getInterflowByComment&staid=" + staid).toString().contains("rs" + tag));
        assertEquals(b, idOf(api("getInterflowByComment&staid=" + staid), "rs" + tag, "PCommentID"));
    }
}

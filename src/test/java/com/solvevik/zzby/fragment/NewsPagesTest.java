/*
 * Robolectric tests that drive the oil-news screens against the test server that the static block
 * sets up. The first test selects each of NewsFragment's four pager tabs and waits for that tab's
 * list. It compares the list's news row with the first row of the server's own list query, then
 * checks that a click opens the details with the tab's abbreviation. The first tab's item is then
 * opened in NewsKindDetailsActivity, where a like and two comments go through the screen's clicks
 * and comment popup. The server is read back to confirm what it stored. The second test seeds
 * comments through the API, tags them with System.nanoTime(), and checks where a reply to a reply
 * is filed.
 */
package com.solvevik.zzby.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.solvevik.zzby.R;
import com.solvevik.zzby.TestServer;
import com.solvevik.zzby.activity.NewsKindDetailsActivity;
import com.solvevik.zzby.activity.ZzbyMainActivity;
import com.solvevik.zzby.mvp.bean.NewsOilInterfaceBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.solvevik.zzby.fragment.CommunityPagesTest.api;
import static com.solvevik.zzby.fragment.CommunityPagesTest.member;
import static com.solvevik.zzby.fragment.CommunityPagesTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Oil news: the four lists under NewsFragment's tabs and a news item's details. */
@RunWith(RobolectricTestRunner.class)
public class NewsPagesTest {
    /** Drops this test's unanswered calls, whose late answers would otherwise reach the next test. */
    @After
    public void dropLateAnswers() {
        TestServer.quiet();
    }

    static {
        // Runs once when the class is loaded, ahead of every test in it.
        TestServer.ensure();
    }

    static NewsKindDetailsActivity details(Intent intent) {
        // setup() takes the activity through create, start, resume and visible with the intent's
        // extras, so its views and first requests exist on return.
        return Robolectric.buildActivity(NewsKindDetailsActivity.class, intent).setup().get();
    }

    /** Writes into the comment popup that the screen opened last and sends it. */
    static void send(String text) {
        // Robolectric keeps the last popup window the application showed, so the caller must click
        // whatever opens the comment box just before calling send.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.edt_comments)).setText(text);
        popup.findViewById(R.id.btn_send).performClick();
    }

    /** Waits for the list of the page fragment of this class to show rows. */
    static ListView shown(Fragment host, Class<?> page, int id) throws Exception {
        // A one-slot array lets the lambda hand the found list back out, since locals captured by
        // a lambda must be effectively final.
        ListView[] list = new ListView[1];
        // The lookup sits inside the condition, so it is redone on every check; the page fragment,
        // or its view, may appear only after the pager has moved.
        TestServer.waitFor(() -> {
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                // Matches the exact class, not subclasses, and skips pages whose view is not yet
                // created; if several match, the last one found wins.
                if (f.getClass() == page && f.getView() != null) {
                    list[0] = f.getView().findViewById(id);
                }
            }
            // Until a matching page has a view, list[0] is still null when it is handed to rows.
            return rows(list[0]) > 0;
        });
        return list[0];
    }

    /** NewsFragment names ZzbyMainActivity as its host, so it is shown in its content frame. */
    @Test
    public void eachTabListsItsNewsAndItemsAreLikedAndCommented() throws Exception {
        // The id that member() returns is unused here; the second test sends it as MemberID.
        member();
        ZzbyMainActivity main = Robolectric.buildActivity(ZzbyMainActivity.class,
                new Intent().putExtra("flag", "attention")).setup().get();
        NewsFragment news = NewsFragment.newInstance("", "");
        // commitNow runs the transaction at once, so news.getView() on the next line is already
        // inflated.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fl_main_content, news).commitNow();
        ViewPager pager = news.getView().findViewById(R.id.vp_user_pager);
        // Abbreviations and page classes are paired by index with pager positions 0 to 3, and each
        // builds its server query, e.g. t = 1 asks "newYSPLList&BeginIndex=1&EndIndex=10".
        String[] types = {"YYYW", "YSPL", "YSHG", "YSDT"};
        Class<?>[] tabs = {RecomentFragment.class, OilMarketFragment.class, TodayStrategyFragment.class,
                EconomicCalendarFragment.class};
        ListView first = null;
        for (int t = 0; t < 4; t++) {
            pager.setCurrentItem(t);
            ListView list = shown(news, tabs[t], R.id.lv_list);
            // The server's first row, data[0], must appear at list position 1, so the list's news
            // rows sit one place after the server's array.
            int id = api("new" + types[t] + "List&BeginIndex=1&EndIndex=10").getAsJsonArray("data")
                    .get(0).getAsJsonObject().get("ID").getAsInt();
            assertEquals(id, ((NewsOilInterfaceBean.DataBean) list.getItemAtPosition(1)).getID());
            list.performItemClick(null, 1, 1);
            // getNextStartedActivity takes the intent off Robolectric's queue of started
            // activities, so each pass of the loop sees only its own click.
            Intent open = shadowOf(main).getNextStartedActivity();
            assertEquals(types[t], open.getStringExtra("typeAbbreviation"));
            if (t == 0) {
                first = list;
            }
        }
        // The wait on the like reads getLike() on this same object, so it ends only once the
        // screen updates the instance passed in the intent.
        NewsOilInterfaceBean.DataBean item = (NewsOilInterfaceBean.DataBean) first.getItemAtPosition(1);
        // The item must start unliked, or the wait for getLike() == 1 below proves nothing.
        assertEquals(0, item.getLike());
        NewsKindDetailsActivity a = details(new Intent().putExtra("data", item).putExtra("typeAbbreviation", "YYYW"));
        final ListView comments = a.findViewById(R.id.list_comment);
        a.findViewById(R.id.ll_click).performClick();
        TestServer.waitFor(() -> item.getLike() == 1);
        // The toast is checked only after the count changed, so it belongs to this like and not to
        // an earlier one.
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());

        // The count is taken before the popup opens, so the wait can look for exactly one new row.
        final int before = comments.getCount();
        // Clicking ll_back opens the popup that send then fills.
        a.findViewById(R.id.ll_back).performClick();
        send("铜价还会涨");
        TestServer.waitFor(() -> comments.getCount() == before + 1);
        // Reads the server's stored comments, so the check covers what was saved and not just the
        // list on screen.
        assertTrue(api("getOilByComment&TypeAbbreviation=YYYW&OilID=" + item.getID()).toString().contains("铜价还会涨"));
        // a comment without Chinese keeps its '&' and '%'
        a.findViewById(R.id.ll_back).performClick();
        send("Q&A 100%");
        // The server's text is matched raw, so an escaped or cut form of "Q&A 100%" would not
        // match and the wait would not end.
        TestServer.waitFor(() -> api("getOilByComment&TypeAbbreviation=YYYW&OilID=" + item.getID()).toString().contains("Q&A 100%"));

        // like once: the server refuses a second like of the same item
        a.findViewById(R.id.ll_click).performClick();
        // The refusal arrives with a later answer, so the toast is waited for rather than read
        // once.
        TestServer.waitFor(() -> "您已点赞!".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A reply to a reply is sent under the comment that holds the tapped reply. */
    @Test
    public void aReplyToAReplyGoesUnderItsComment() throws Exception {
        // Seeds the second YSPL news row through the API. It adds two top-level comments, a and b
        // (OilCommentID 0, Lever 1), and a reply r filed under b (OilCommentID b, Lever 2).
        int me = member();
        JsonElement row = api("newYSPLList&BeginIndex=1&EndIndex=10").getAsJsonArray("data").get(1);
        int oil = row.getAsJsonObject().get("ID").getAsInt();
        String q = "submitOilComment&TypeAbbreviation=YSPL&OilID=" + oil + "&MemberID=" + me;
        // The tag makes every text unique to this run, so idOf matches only rows this test wrote.
        long tag = System.nanoTime();
        api(q + "&OilCommentID=0&Lever=1&ComContent=a" + tag);
        api(q + "&OilCommentID=0&Lever=1&ComContent=b" + tag);
        // idOf reads the OilCommentID of the comment whose text is "b" + tag.
        int b = CommunityPagesTest.idOf(api("getOilByComment&TypeAbbreviation=YSPL&OilID=" + oil), "b" + tag, "OilCommentID");
        api(q + "&OilCommentID=" + b + "&Lever=2&ComContent=r" + tag);

        NewsKindDetailsActivity a = details(new Intent().putExtra("data",
                new Gson().fromJson(row, NewsOilInterfaceBean.DataBean.class)).putExtra("typeAbbreviation", "YSPL"));
        ListView comments = a.findViewById(R.id.list_comment);
        // Waits for at least the two seeded top-level comments before tapping.
        TestServer.waitFor(() -> comments.getCount() >= 2);
        CommunityPagesTest.tapReply(comments, "b" + tag);
        send("rr" + tag);
        TestServer.waitFor(() -> api("getOilByComment&TypeAbbreviation=YSPL&OilID=" + oil).toString().contains("rr" + tag));
        // The new reply's PCommentID must be b, the comment holding reply r, and not r itself.
        assertEquals(b, CommunityPagesTest.idOf(api("getOilByComment&TypeAbbreviation=YSPL&OilID=" + oil), "rr" + tag, "PCommentID"));
    }
}

/*
 * Opens ZzbyMainActivity with the "default" flag as a chosen member and phone. It takes the
 * HomePageFragment from the content frame and checks each part of the home page once the test
 * server has answered. The controller field keeps the activity, so tests can pause, resume and
 * destroy it, and close tears it down after each test. Row helpers skip list headers and footers.
 * The calendar test sets the fragment's private week field by reflection to choose which day a tab
 * loads.
 */
package com.solvevik.zzby.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.TestServer;
import com.solvevik.zzby.activity.ActivitesDetailsActivity;
import com.solvevik.zzby.activity.ChatKindDetailsActivity;
import com.solvevik.zzby.activity.HomeBannerDetailsActivity;
import com.solvevik.zzby.activity.MarketDetailsActivity;
import com.solvevik.zzby.activity.ZzbyMainActivity;
import com.solvevik.zzby.mvp.bean.EconCalenderBean;
import com.solvevik.zzby.mvp.bean.HttpMarketDataBean;
import com.solvevik.zzby.mvp.bean.HotFollowBean;
import com.solvevik.zzby.mvp.bean.InterflowBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home page as the main screen opens it: banner, notices, posts, teachers, quotes, calendar, cache. */
@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentTest {
    static {
        TestServer.ensure();
    }

    /**
     * Set by open and used by close, so each test calls open before anything else.
     */
    private ActivityController<ZzbyMainActivity> controller;

    private HomePageFragment open(String memberId, String phone) {
        App.getInstance().setMemberID(memberId);
        App.getInstance().setPhone(phone);
        // The member and phone are set just before, so the page is built as that user.
        controller = Robolectric.buildActivity(ZzbyMainActivity.class, new Intent().putExtra("flag", "default")).setup();
        return (HomePageFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fl_main_content);
    }

    /** Ends the banner and quote timers and drops unanswered calls, whose posts would otherwise run in the next test's setup. */
    @After
    public void close() throws Exception {
        controller.pause().stop().destroy();
        TestServer.quiet();
    }

    private static int rows(ListView list) {
        // Counts data rows only. For example, 12 items with one header and one footer give 10.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static Object row(ListView list, int i) {
        return list.getItemAtPosition(list.getHeaderViewsCount() + i);
    }

    @Test
    public void homeLoadsEachPartAndOpensItsPages() throws Exception {
        open("1025", "13800000001");
        ZzbyMainActivity a = controller.get();
        ViewPager banner = a.findViewById(R.id.vp);
        ListView posts = a.findViewById(R.id.listView);
        ListView teachers = a.findViewById(R.id.lv_teacher_follow);
        RecyclerView quotes = a.findViewById(R.id.recyclerview);
        TextView notice = a.findViewById(R.id.tv_announcement);
        // A single wait covers every part, because the banner, 10 posts, 2 followed teachers, 6
        // quotes and the notice text arrive in no fixed order.
        TestServer.waitFor(() -> banner.getAdapter() != null && banner.getChildCount() > 0 && rows(posts) == 10
                && teachers.getAdapter() != null && teachers.getAdapter().getCount() == 2
                && quotes.getAdapter() != null && quotes.getAdapter().getItemCount() == 6
                && notice.getText().toString().startsWith("欢迎来到直播间"));

        // the newest activity pops up once; a tap opens its page
        TestServer.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.iv_actives) != null));
        // Finds the shown dialog that holds iv_actives and clicks it. The started intent must
        // carry an "itemBean".
        ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.iv_actives) != null).findFirst().get()
                .findViewById(R.id.iv_actives).performClick();
        Intent activity = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivitesDetailsActivity.class.getName(), activity.getComponent().getClassName());
        assertTrue(activity.getSerializableExtra("itemBean") != null);

        // the banner with a page opens it; the one without opens nothing
        for (int i = 0; i < banner.getChildCount(); i++) {
            // Every banner child is clicked. Only one intent may result, which the null check
            // after the details screen confirms.
            banner.getChildAt(i).performClick();
        }
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(HomeBannerDetailsActivity.class.getName(), page.getComponent().getClassName());
        HomeBannerDetailsActivity details = Robolectric.buildActivity(HomeBannerDetailsActivity.class, page).setup().get();
        assertEquals("新用户福利", ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(shadowOf((WebView) details.findViewById(R.id.wv_view)).getLastLoadedUrl().endsWith("/Files/banner1.html"));
        assertEquals(null, shadowOf(a).getNextStartedActivity());

        // a post opens its page; a like there marks the post liked here
        InterflowBean.DataBean post = (InterflowBean.DataBean) row(posts, 0);
        // Position skips the headers, with id 0, to open the first post read just above.
        posts.performItemClick(null, posts.getHeaderViewsCount(), 0);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals("homePageItemValue", open.getStringExtra("ItemTag"));
        ChatKindDetailsActivity article = Robolectric.buildActivity(ChatKindDetailsActivity.class, open).setup().get();
        article.findViewById(R.id.ll_click).performClick();
        TestServer.waitFor(() -> post.getLike() == 1);

        // 1025 follows both teachers: unfollow, then follow again
        View follow = teachers.getAdapter().getView(0, null, teachers).findViewById(R.id.iv_follow);
        follow.performClick();
        TestServer.waitFor(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()));
        follow.performClick();
        TestServer.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));

        // a quote opens its details
        RecyclerView.Adapter adapter = quotes.getAdapter();
        // Creates and binds the holder for position 0 by hand. This gives a real view whose title
        // can be compared with the started intent's bean.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(quotes, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.market_bg3).performClick();
        Intent quote = shadowOf(a).getNextStartedActivity();
        assertEquals(MarketDetailsActivity.class.getName(), quote.getComponent().getClassName());
        assertEquals(((TextView) holder.itemView.findViewById(R.id.tv_title)).getText().toString(),
                ((HttpMarketDataBean.DataBean) quote.getSerializableExtra("data_bean")).getName());

        // unread system messages keep the badge on across resumes (1024's: SystemMessageActivityTest deletes 1025's)
        View badge = ((ViewGroup) a.findViewById(R.id.btn_edit).getParent()).getChildAt(1);
        Object first = teachers.getAdapter();
        App.getInstance().setMemberID("1024");
        // After switching the member, pause and resume must rebuild the teacher adapter, which the
        // wait detects as a different object. The second resume checks that the badge stays
        // visible.
        controller.pause().resume();
        TestServer.waitFor(() -> badge.getVisibility() == View.VISIBLE && teachers.getAdapter() != first);
        Object before = teachers.getAdapter();
        controller.pause().resume();
        TestServer.waitFor(() -> teachers.getAdapter() != before && teachers.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, badge.getVisibility());
    }

    @Test
    public void postsPageRefreshAndKeepPagingAfterATabSwitch() throws Exception {
        // Empty member and phone open the page without a logged-in user.
        HomePageFragment f = open("", "");
        ZzbyMainActivity a = controller.get();
        ListView posts = a.findViewById(R.id.listView);
        TestServer.waitFor(() -> rows(posts) == 10);
        f.onRefreshListener.onLoadMoring();
        // One load-more adds exactly one row, and a refresh goes back to the first ten.
        TestServer.waitFor(() -> rows(posts) == 11);
        f.onRefreshListener.onRefresh();
        TestServer.waitFor(() -> rows(posts) == 10);

        f.onRefreshListener.onLoadMoring();
        TestServer.waitFor(() -> rows(posts) == 11);
        a.findViewById(R.id.home_calendar_radio_btn).performClick();
        a.findViewById(R.id.home_information_radio_btn).performClick();
        // Switching to the calendar tab and back must reload page one of posts. The row-type check
        // makes sure the list holds posts again and not calendar rows, and paging must then still
        // add a row.
        TestServer.waitFor(() -> rows(posts) == 10 && row(posts, 0) instanceof InterflowBean.DataBean);
        f.onRefreshListener.onLoadMoring();
        TestServer.waitFor(() -> rows(posts) == 11);
    }

    @Test
    public void calendarLoadsTheDayTheWeekStripShows() throws Exception {
        HomePageFragment f = open("", "");
        ListView list = controller.get().findViewById(R.id.listView);
        // week is a private int field. It is set before each tap so that the load reads the chosen
        // weekday.
        Field week = HomePageFragment.class.getDeclaredField("week");
        week.setAccessible(true);

        // opened on a Saturday: today's events
        week.setInt(f, Calendar.SATURDAY);
        controller.get().findViewById(R.id.home_calendar_radio_btn).performClick();
        TestServer.waitFor(() -> rows(list) == 3
                && "2月CPI年率".equals(((EconCalenderBean.CaijingriliBean) row(list, 0)).getContent()));

        // Monday tapped on a Sunday: tomorrow's events
        week.setInt(f, Calendar.SUNDAY);
        controller.get().findViewById(R.id.ll_item_one).performClick();
        TestServer.waitFor(() -> rows(list) == 1
                && "1月工业产出月率".equals(((EconCalenderBean.CaijingriliBean) row(list, 0)).getContent()));
    }

    @Test
    public void theNextStartShowsTheCachedPost() throws Exception {
        open("", "");
        ListView posts = controller.get().findViewById(R.id.listView);
        TestServer.waitFor(() -> rows(posts) == 10);
        String first = ((InterflowBean.DataBean) row(posts, 0)).getTitle();
        ListView teachers = controller.get().findViewById(R.id.lv_teacher_follow);
        TestServer.waitFor(() -> teachers.getAdapter() != null && teachers.getAdapter().getCount() > 0);
        String intro = ((HotFollowBean.DataBean) teachers.getAdapter().getItem(0)).getTutorIntro();
        // Fully destroys the activity, so the next open can only find the post and teacher through
        // the cache.
        controller.pause().stop().destroy();

        open("", "");
        ListView cached = controller.get().findViewById(R.id.lv_today_topics);
        // Checked with no wait, so the single row must come from the cache and not from the
        // server.
        assertEquals(1, cached.getCount());
        assertEquals(first, ((InterflowBean.DataBean) cached.getItemAtPosition(0)).getTitle());
        // The teacher list is read back from the cache database under "recommend_tutor_db".
        HotFollowBean teacher = (HotFollowBean) App.getInstance().getDbTools().query("recommend_tutor_db");
        assertEquals(intro, teacher.getData().get(0).getTutorIntro());
    }
}

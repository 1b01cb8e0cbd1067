/*
 * Checks a member's own pages against the server, using CommunityPagesTest's helpers. My posts
 * opens a post from either of two row icons, likes a post, and loads a second page. A
 * pull-to-refresh then brings the list back to the first page. My replies shows another member's
 * comment on the member's post and opens that post. Follows lists a followed analyst and removes
 * the follow. The pullToRefresh helper replays a finger drag on a ListView.
 */
package com.solvevik.zzby.activity;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.TestServer;
import com.solvevik.zzby.mvp.bean.InterflowBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solvevik.zzby.fragment.CommunityPagesTest.api;
import static com.solvevik.zzby.fragment.CommunityPagesTest.member;
import static com.solvevik.zzby.fragment.CommunityPagesTest.post;
import static com.solvevik.zzby.fragment.CommunityPagesTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My posts, my replies and my follows. */
@RunWith(RobolectricTestRunner.class)
public class PersonalPagesTest {
    /** Drops this test's unanswered calls, whose late answers would otherwise reach the next test. */
    @After
    public void dropLateAnswers() {
        TestServer.quiet();
    }

    static {
        TestServer.ensure();
    }

    @Test
    public void myPostsOpenFromTheirCommentAndViewIconsAndRefreshAfterLoadingMore() throws Exception {
        int me = member();
        // Eleven posts are one more than a page of ten, so loading more adds exactly one row.
        for (int i = 0; i < 11; i++) {
            post(me, 6, "mine" + i);
        }
        MyInvitationActivity a = Robolectric.buildActivity(MyInvitationActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listView);
        TestServer.waitFor(() -> rows(list) == 10);
        // The adapter's positions include the header rows, so the first data row sits at the
        // header count.
        int at = list.getHeaderViewsCount();
        for (int icon : new int[]{R.id.iv_back, R.id.iv_check}) {
            list.getAdapter().getView(at, null, list).findViewById(icon).performClick();
            // Running the main looper's pending tasks lets a start posted by the click happen
            // before the next started activity is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent open = shadowOf(a).getNextStartedActivity();
            assertEquals("MyInvitationItemValue", open.getStringExtra("ItemTag"));
            assertEquals(list.getItemAtPosition(at), open.getSerializableExtra("data"));
        }
        list.getAdapter().getView(at, null, list).findViewById(R.id.iv_click).performClick();
        TestServer.waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));

        // Calls the load-more callback directly rather than scrolling to the end of the list.
        a.onRefreshListener.onLoadMoring();
        TestServer.waitFor(() -> rows(list) == 11);
        pullToRefresh(list);
        // The refresh reloads only the first page, so the count drops from 11 back to 10.
        TestServer.waitFor(() -> rows(list) == 10);
    }

    /**
     * Pulls the list down below its header and lets go, as a finger does. Until the first page
     * comes back, the list must still show what its adapter holds.
     */
    public static void pullToRefresh(ListView list) {
        long t = SystemClock.uptimeMillis();
        // The touch goes down at y=300 and moves to 350, 600 and 1000 at t+35, t+60 and t+100 ms.
        // It is released at t+200, a drag of 700 pixels downward.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        for (int y : new int[]{350, 600, 1000}) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y / 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 1000, 0));
        // The list's count must equal its adapter's, so the view still shows every row its adapter
        // holds.
        assertEquals(list.getCount(), list.getAdapter().getCount());
    }

    @Test
    public void myRepliesShowTheReplyAndOpenThePost() throws Exception {
        int poster = member();
        int staid = post(poster, 2, "asked");
        int other = member();
        // A second member comments on the first member's post; the text carries staid, which makes
        // it unique among earlier tests' data.
        api("submitComment&CommentID=0&Lever=1&StaID=" + staid + "&MemberID=" + other + "&ComContent=question" + staid);
        // The signed-in member is switched to the poster, whose replies page must show the
        // comment.
        App.getInstance().setMemberID(String.valueOf(poster));
        MyReplyActivity a = Robolectric.buildActivity(MyReplyActivity.class).setup().get();
        ListView list = a.findViewById(R.id.lv_reply);
        TestServer.waitFor(() -> rows(list) == 1);
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("question" + staid, ((TextView) row.findViewById(R.id.tv_reply_content)).getText().toString());
        row.findViewById(R.id.ll_article).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatKindDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(staid, ((InterflowBean.DataBean) open.getSerializableExtra("data")).getStaID());
    }

    @Test
    public void followedAnalystsAreListedWithTheirPostsAndUnfollowed() throws Exception {
        int me = member();
        // The follow of analyst 88 is made directly through the API, so the page only has to list
        // it.
        api("updateFollowSubscribe&Type=0&Difference=1&AttentionId=88&MemberID=" + me);
        // An empty flag shows the subscription list, which only has to load something.
        PersonalPageActivity subs = Robolectric.buildActivity(PersonalPageActivity.class, new Intent().putExtra("flag", "")).setup().get();
        ListView titles = subs.findViewById(R.id.lv_subscribe);
        TestServer.waitFor(() -> titles.getCount() > 0);

        PersonalPageActivity a = Robolectric.buildActivity(PersonalPageActivity.class, new Intent().putExtra("flag", "default")).setup().get();
        ListView list = a.findViewById(R.id.lv_follow_teacher);
        TestServer.waitFor(() -> list.getCount() == 1);
        list.performItemClick(null, 0, 0);
        assertEquals("followAnalyst", shadowOf(a).getNextStartedActivity().getStringExtra("flag"));
        list.getAdapter().getView(0, null, list).findViewById(R.id.iv_follow).performClick();
        TestServer.waitFor(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()));
        TestServer.waitFor(() -> list.getAdapter().getCount() == 0);
        // The server itself must report no follows left, not just the screen.
        assertEquals(0, api("myFollow&MemberID=" + me).getAsJsonArray("data").size());
    }
}

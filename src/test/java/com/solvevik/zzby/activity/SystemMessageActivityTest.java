/*
 * Robolectric tests of SystemMessageActivity against TestServer. Each test sets a member ID and
 * builds the activity through open, which waits until the message list holds the expected number
 * of data rows. The tests then drive the list's adapter, click listeners and scroll callback
 * directly. The first test rebinds rows through getView and follows a row's look button into
 * SystemMessageDetailActivity. The second test pushes load-more through a normal answer, a failure
 * and an empty answer, then deletes the remaining row. App's member ID is shared state, so each
 * test sets it before any activity exists.
 */
package com.solvevik.zzby.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.TestServer;
import com.solvevik.zzby.mvp.bean.MySysMessageBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The system messages: list, open, delete, and paging. */
@RunWith(RobolectricTestRunner.class)
public class SystemMessageActivityTest {
    /** Drops this test's unanswered calls, whose late answers would otherwise reach the next test. */
    @After
    public void dropLateAnswers() {
        TestServer.quiet();
    }

    static {
        // Runs once when the class loads, ahead of every test method, so whatever
        // TestServer.ensure sets up is in place before the first activity is built.
        TestServer.ensure();
    }

    /**
     * Counts data rows only, because the adapter's count includes header and footer views. With
     * one header, one footer and 3 messages, getCount is 5 and this returns 3.
     */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Sets the member whose messages are listed, creates and resumes the activity, and returns
     * only once the data-row count equals count. The 100 ms of extra main-looper time lets tasks
     * posted after the data arrived run before callers inspect views.
     */
    private static SystemMessageActivity open(String memberId, final int count) throws Exception {
        App.getInstance().setMemberID(memberId);
        SystemMessageActivity a = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        final ListView list = a.findViewById(R.id.lv_message);
        TestServer.waitFor(() -> rows(list) == count);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return a;
    }

    @Test
    public void aMessageOpensInItsDetail() throws Exception {
        // Member 1024 is expected to have exactly 3 messages, so open blocks until all 3 are rows.
        SystemMessageActivity a = open("1024", 3);
        ListView list = a.findViewById(R.id.lv_message);
        // The oldest message has an image; its row is recycled from rows that have none.
        View row = null;
        // Each call hands the previous view back as convertView, so index 2 rebinds a view that
        // was already bound twice. The assertion checks that the photo view is made visible for
        // it, not left as the earlier bindings set it.
        for (int i = 0; i < 3; i++) {
            row = list.getAdapter().getView(list.getHeaderViewsCount() + i, row, list);
        }
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_photo).getVisibility());
        // Position 1 is used as the first data row, just after the header; its look button must
        // start the detail screen.
        list.getAdapter().getView(1, null, list).findViewById(R.id.tv_look).performClick();
        // Idles the main looper so the click's posted work has started the activity before the
        // Intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(a).getNextStartedActivity();
        // Builds the detail screen from the exact Intent the list started, so the title, content
        // and date checked below all derive from that Intent.
        SystemMessageDetailActivity d = Robolectric.buildActivity(SystemMessageDetailActivity.class, intent).setup().get();
        assertEquals("策略提醒", ((TextView) d.findViewById(R.id.tv_message_title)).getText().toString());
        assertTrue(((TextView) d.findViewById(R.id.tv_content)).getText().toString().contains("李明老师发布了新策略"));
        assertTrue(((TextView) d.findViewById(R.id.tv_date)).getText().length() > 0);
    }

    @Test
    public void loadMoreKeepsTheRowsAndTheyCanStillBeDeleted() throws Exception {
        // Member 1025 has a single message; the adapter's last position is the load-more footer
        // view, kept to read its padding.
        final ListView list = open("1025", 1).findViewById(R.id.lv_message);
        final View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // An idle scroll state starts a load-more, which shows the footer with top padding 0.
        // Negative padding afterwards means the load ended and the footer is hidden; one row still
        // present means that answer added nothing.
        assertEquals(0, footer.getPaddingTop());
        TestServer.waitFor(() -> footer.getPaddingTop() < 0);
        assertEquals(1, rows(list));

        // A failed load-more is asked for again, and an answer without data still ends the load.
        SystemMessageActivity a = (SystemMessageActivity) list.getContext();
        // The list is its own scroll listener, so calling onScrollStateChanged here triggers a
        // load-more exactly as the end of a real scroll would.
        AbsListView.OnScrollListener scroll = (AbsListView.OnScrollListener) list;
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Silences the request just sent, so the hand-called onFail is the only outcome that load
        // gets.
        TestServer.quiet();
        a.onFail("timeout");
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertFalse(TestServer.answered("BeginIndex=3"));
        TestServer.quiet();
        // A MySysMessageBean carrying no data must still end the load, which leaves the footer
        // hidden with negative top padding.
        a.onMySysMessageSucceed(new MySysMessageBean());
        assertTrue(footer.getPaddingTop() < 0);

        // Deleting the only row through its delete button must leave zero data rows once the
        // delete toast has shown.
        list.getAdapter().getView(1, null, list).findViewById(R.id.tv_delete).performClick();
        TestServer.waitFor(() -> ShadowToast.showedToast("删除成功"));
        assertEquals(0, rows(list));
    }
}

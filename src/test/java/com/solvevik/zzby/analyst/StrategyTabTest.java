/*
 * Drives the strategy list on the main screen, opened with the "attention" flag as member 1026,
 * against the shared test server. Each test takes a row bean straight out of the list adapter and
 * opens the article or analyst screen that the row starts. It then waits until that screen's
 * actions change the very same bean the list holds. The clock test feeds scroll events to the list
 * by hand. It compares the text the scrollbar panel stores with the third row's creation time.
 */
package com.solvevik.zzby.analyst;

import android.content.Intent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.TestServer;
import com.solvevik.zzby.activity.AnalystActivitySecond;
import com.solvevik.zzby.activity.AnalystArticleDetailsActivity;
import com.solvevik.zzby.activity.ZzbyMainActivity;
import com.solvevik.zzby.mvp.bean.StrategyBean;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.view.DrawClockScrollbar;
import com.solvevik.zzby.view.ExtendedListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The strategy tab of the main screen, and what its article and analyst screens send back to it. */
@RunWith(RobolectricTestRunner.class)
public class StrategyTabTest {
    /** Drops this test's unanswered calls, whose late answers would otherwise reach the next test. */
    @After
    public void dropLateAnswers() {
        TestServer.quiet();
    }

    static {
        // Runs when the class is loaded, so it comes before every @Before and every test in this
        // class.
        TestServer.ensure();
    }

    private ZzbyMainActivity main;
    private ExtendedListView list;

    @Before
    public void open() throws Exception {
        // Set before the activity is built, so anything the screen reads while it is created sees
        // this member.
        App.getInstance().setMemberID("1026");
        main = Robolectric.buildActivity(ZzbyMainActivity.class, new Intent().putExtra("flag", "attention")).setup().get();
        list = main.findViewById(R.id.lv_strategy);
        // Waits for at least five data rows (row(4) is non-null), so the tests can safely index
        // rows 0 to 2.
        TestServer.waitFor(() -> row(4) != null);
    }

    /**
     * Turns a data index into a list position by skipping the headers, and gives null past the
     * last data row. For example, with 1 header, 10 rows and 1 footer the adapter count is 12:
     * row(9) passes 9 < 10 and reads position 10, while row(10) gives null.
     */
    private StrategyBean.DataBean row(int k) {
        return k < list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount()
                ? (StrategyBean.DataBean) list.getItemAtPosition(list.getHeaderViewsCount() + k) : null;
    }

    @Test
    public void anArticleReadAndLikedCountsOnItsRow() throws Exception {
        // The waits below poll this same object, so they pass only if the detail screen's counts
        // land on the list's own bean.
        final StrategyBean.DataBean row = row(1);
        int views = row.getExamineCount();
        // The position adds the header count, so it selects data row 1, the same row read above.
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 1);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(AnalystArticleDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("strategyFragment", open.getStringExtra("strategyTag"));
        AnalystArticleDetailsActivity article = Robolectric.buildActivity(AnalystArticleDetailsActivity.class, open).setup().get();
        // Building the article screen from the started intent is expected to raise this row's view
        // count by exactly one.
        TestServer.waitFor(() -> row.getExamineCount() == views + 1);
        article.findViewById(R.id.ll_click).performClick();
        TestServer.waitFor(() -> row.getLike() == 1);
    }

    @Test
    public void theAnalystFollowedAndUnfollowedShowsOnItsRow() throws Exception {
        final StrategyBean.DataBean row = row(0);
        // getView builds a fresh view for the first data row. Its icon is clicked there instead of
        // on a laid-out child.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.strategy_iv_icon).performClick();
        // peekNextStartedActivity does not consume the intent, so getNextStartedActivity below
        // still returns it.
        TestServer.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("analyst", open.getStringExtra("flag"));
        assertEquals(String.valueOf(row.getTeacherID()), open.getStringExtra("teacherId"));
        AnalystActivitySecond analyst = Robolectric.buildActivity(AnalystActivitySecond.class, open).setup().get();
        analyst.findViewById(R.id.iv_focuson).performClick();
        // showedToast looks for any toast ever shown with this text. The row's follow tag is then
        // checked on the bean fetched before the analyst screen opened.
        TestServer.waitFor(() -> ShadowToast.showedToast("关注成功！"));
        assertTrue(row.isFollowTag());
        analyst.findViewById(R.id.iv_focuson).performClick();
        TestServer.waitFor(() -> ShadowToast.showedToast("取消成功！"));
        assertFalse(row.isFollowTag());
    }

    @Test
    public void theClockShowsTheTimeOfTheTopRow() {
        // The touch-scroll state comes first, then onScroll with the top visible position two rows
        // past the headers. The clock is expected to show row(2)'s time.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        list.onScroll(list, list.getHeaderViewsCount() + 2, 3, list.getCount());
        // panel and date are private fields read by reflection, so renaming either field breaks
        // this test.
        DrawClockScrollbar clock = ReflectionHelpers.getField(list, "panel");
        String time = Tools.timeToString(Tools.dateFormatting(row(2).getCreateTime()));
        // Every space in the formatted time is expected as "\r\n" in the panel's stored text.
        assertEquals(time.replace(" ", "\r\n"), ReflectionHelpers.getField(clock, "date"));
    }
}

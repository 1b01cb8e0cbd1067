/*
 * Robolectric tests of the screens analyst 88 sees when logged in as that analyst, against
 * TestServer. The @Before hook writes member 88 and user identity 1 into App before each test
 * builds anything. Each test opens a list screen, waits for data rows, clicks one and checks or
 * builds the activity its Intent names. popup() returns whichever popup window Robolectric saw
 * last, so successive calls can return different windows.
 */
package com.solvevik.zzby.analyst;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.TestServer;
import com.solvevik.zzby.activity.AnalystArticleDetailsActivity;
import com.solvevik.zzby.activity.AnalystLifeCircleActivity;
import com.solvevik.zzby.activity.AnalystStrategyActivity;
import com.solvevik.zzby.mvp.bean.InterflowBean;
import com.solvevik.zzby.mvp.bean.StrategyBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An analyst's own strategies with an article's details, and the analyst's life circle. */
@RunWith(RobolectricTestRunner.class)
public class AnalystOwnPagesTest {
    /** Drops this test's unanswered calls, whose late answers would otherwise reach the next test. */
    @After
    public void dropLateAnswers() {
        TestServer.quiet();
    }

    static {
        TestServer.ensure();
    }

    @Before
    public void analyst88() {
        App.getInstance().setMemberID("88");
        App.getInstance().setUserIdentity("1");
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void anArticleIsReadLikedOnceCommentedAndShared() throws Exception {
        AnalystStrategyActivity mine = Robolectric.buildActivity(AnalystStrategyActivity.class).setup().get();
        final ListView list = mine.findViewById(R.id.lv_strategy);
        // Waits until at least one row beyond the headers and footers exists.
        TestServer.waitFor(() -> list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        int at = list.getHeaderViewsCount();
        // Scans forward from the first data row to the strategy whose StaID is 1. Without such a
        // row the loop runs past the data rows.
        while (((StrategyBean.DataBean) list.getItemAtPosition(at)).getStaID() != 1) {
            at++;
        }
        // The row's bean is kept so the like can later be checked on the very object the list
        // holds.
        final StrategyBean.DataBean row = (StrategyBean.DataBean) list.getItemAtPosition(at);
        list.performItemClick(null, at, at);
        Intent open = shadowOf(mine).getNextStartedActivity();
        assertEquals("analystStrategyActivity", open.getStringExtra("strategyTag"));
        AnalystArticleDetailsActivity a = Robolectric.buildActivity(AnalystArticleDetailsActivity.class, open).setup().get();
        final TextView views = a.findViewById(R.id.tv_browse_count);
        final TextView comments = a.findViewById(R.id.tv_comment_count);
        assertEquals(row.getTitle(), ((TextView) a.findViewById(R.id.tv_articel_title)).getText().toString());
        TestServer.waitFor(() -> views.getText().toString().endsWith("次浏览") && comments.getText().length() > 0);
        // The expected comment count after posting is the loaded count plus one, e.g. "4" when it
        // loaded as "3". parseInt requires the count text to be a plain integer.
        final String more = String.valueOf(Integer.parseInt(comments.getText().toString()) + 1);

        a.findViewById(R.id.ll_click).performClick();
        // The first like must set the list row's bean to liked; a second click must be refused
        // with the already-liked toast instead of counting again.
        TestServer.waitFor(() -> row.getLike() == 1);
        a.findViewById(R.id.ll_click).performClick();
        TestServer.waitFor(() -> ShadowToast.showedToast("您已点赞!"));

        // ll_back opens the comment popup. An empty send is refused at once with a toast, while a
        // filled one must raise the comment count to more.
        a.findViewById(R.id.ll_back).performClick();
        View box = popup().getContentView();
        box.findViewById(R.id.btn_send).performClick();
        assertTrue(ShadowToast.showedToast("内容不能为空"));
        ((EditText) box.findViewById(R.id.edt_comments)).setText("回调买点在哪里？");
        box.findViewById(R.id.btn_send).performClick();
        TestServer.waitFor(() -> more.equals(comments.getText().toString()));

        a.findViewById(R.id.ll_shared).performClick();
        // Sharing shows a new popup, so the latest window's content differs from the comment box
        // and is showing.
        assertNotSame(box, popup().getContentView());
        assertTrue(popup().isShowing());
    }

    @Test
    public void lifeCirclePostsOpenTheirDetails() throws Exception {
        AnalystLifeCircleActivity a = Robolectric.buildActivity(AnalystLifeCircleActivity.class).setup().get();
        final ListView list = a.findViewById(R.id.lv_life);
        // Waits for at least one data row.
        TestServer.waitFor(() -> list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        int at = list.getHeaderViewsCount();
        // The first data row is expected to be the server's 周末钓鱼 post. Clicking it starts a detail
        // Intent tagged through ItemTag, and btn_edit starts the post-sending screen.
        assertEquals("周末钓鱼", ((InterflowBean.DataBean) list.getItemAtPosition(at)).getTitle());
        list.performItemClick(null, at, at);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals("AnalystlifeCircleItemValue", open.getStringExtra("ItemTag"));
        a.findViewById(R.id.btn_edit).performClick();
        assertEquals(".activity.AnalystSendLifeCircleActivity", shadowOf(a).getNextStartedActivity().getComponent().getShortClassName());
    }
}

/*
 * Robolectric tests that open one dialog class per test on a bare Activity and check what reaches
 * a shared listener and how the dialog or popup ends. The listener stores each value it gets in
 * the one-slot picked array, which the tests then read. The newest-activity test is the only one
 * that waits on TestServer between steps.
 */
package com.solvevik.zzby.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.TestServer;
import com.solvevik.zzby.mvp.bean.ActivitesNewestsListBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's dialogs: the newest activity once per activity, the chart intervals, the sign-out notice. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /** Drops this test's unanswered calls, whose late answers would otherwise reach the next test. */
    @After
    public void dropLateAnswers() {
        TestServer.quiet();
    }

    static {
        TestServer.ensure();
    }

    /**
     * Starts as "none" rather than null, so the sign-out test's null check shows the listener was
     * called with null and not skipped. JUnit builds a fresh instance per test, so no pick carries
     * over.
     */
    private final Object[] picked = {"none"};
    private final BaseDialog.OnDialogListener listener = obj -> picked[0] = obj;

    @Test
    public void theNewestActivityShowsOnceAndOpensOnATap() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // Empties this app-wide value so the first dialog starts from a known state, whatever an
        // earlier test left there.
        App.getInstance().setActivitysTimer("");
        new HomeActivesDialog(a, listener);
        // Polls rather than checking at once, since the dialog need not be showing when the
        // constructor returns.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.iv_actives).performClick();
        assertEquals("开户有礼", ((ActivitesNewestsListBean.DataBean) picked[0]).getActivityName());
        assertFalse(dialog.isShowing());

        // A second dialog for the same activity. After 1.5 s of waiting, the latest dialog must
        // still be the first one, so nothing new was shown.
        new HomeActivesDialog(a, listener);
        final long end = System.currentTimeMillis() + 1500;
        TestServer.waitFor(() -> System.currentTimeMillis() > end);
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aPickedIntervalReachesTheListenerAndUndimsTheWindow() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(a);
        View position = new View(a);
        View width = new View(a);
        root.addView(position, 80, 40);
        root.addView(width, 100, 40);
        a.setContentView(root);
        new MarketIntervalDialog(a, listener, position, width);
        // The constructor dims the activity window to 0.7 while the popup is open.
        assertEquals(0.7f, a.getWindow().getAttributes().alpha, 0.01);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.dialog_interval_listview);
        assertEquals(6, list.getCount());
        // Clicks position 2, the third row. The pick must also close the popup and restore full
        // alpha.
        list.performItemClick(null, 2, 2);
        assertEquals("15分", picked[0]);
        assertFalse(popup.isShowing());
        assertEquals(1f, a.getWindow().getAttributes().alpha, 0.01);
    }

    @Test
    public void theSignOutNoticeIsConfirmed() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        new UserSignOutDialog(a, listener);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog button clicks post the listener call and the dismissal through a Handler, so
        // the main looper is idled before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, picked[0]);
        assertFalse(dialog.isShowing());
    }
}

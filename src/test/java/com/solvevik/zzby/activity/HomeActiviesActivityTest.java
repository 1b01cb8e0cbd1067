/*
 * Covers the activities list and the open-account page. The list loads two activities from the
 * test server. Clicking the first one starts a details activity, which is built from the recorded
 * intent so its title and web page can be checked. Clicking the second one starts nothing and
 * shows an "ended" dialog instead.
 */
package com.solvevik.zzby.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvevik.zzby.R;
import com.solvevik.zzby.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The activities list: a running one opens its page, an ended one says so; the open-account page. */
@RunWith(RobolectricTestRunner.class)
public class HomeActiviesActivityTest {
    /** Drops this test's unanswered calls, whose late answers would otherwise reach the next test. */
    @After
    public void dropLateAnswers() {
        TestServer.quiet();
    }

    static {
        TestServer.ensure();
    }

    @Test
    public void aRunningActivityOpensItsPageAndAnEndedOneSaysSo() throws Exception {
        HomeActiviesActivity a = Robolectric.buildActivity(HomeActiviesActivity.class).setup().get();
        final ListView list = a.findViewById(R.id.listView);
        // The two rows come from the server, so the test waits for them before clicking.
        TestServer.waitFor(() -> list.getCount() == 2);
        list.performItemClick(null, 0, 0);
        Intent intent = shadowOf(a).getNextStartedActivity();
        // Robolectric records started activities without launching them, so the details screen is
        // built from the captured intent.
        ActivitesDetailsActivity d = Robolectric.buildActivity(ActivitesDetailsActivity.class, intent).setup().get();
        assertEquals("开户有礼", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        // Only the path is checked, because the host is whichever server the run points at.
        assertTrue(shadowOf((WebView) d.findViewById(R.id.web_customerservice)).getLastLoadedUrl().endsWith("/Files/act1.html"));

        list.performItemClick(null, 1, 1);
        // An ended activity must start nothing; its only effect is the dialog read below.
        assertNull(shadowOf(a).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("活动已结束！", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void openAccountShowsThePageOfTheConfiguredServer() {
        OpenAccountWebviewActivity a = Robolectric.buildActivity(OpenAccountWebviewActivity.class).setup().get();
        // The expected URL is built from the zzby.server property, so the check follows the
        // configured server rather than a fixed host.
        assertEquals(System.getProperty("zzby.server") + "/SelfOpenAccount/first.jsp?memNo=888",
                shadowOf((WebView) a.findViewById(R.id.open_account_webview)).getLastLoadedUrl());
    }
}

/*
 * Robolectric tests of AnalystActivitySecond for teacher 88, and of the big-customer and VIP
 * screens it leads to, checked against TestServer. login writes the member, grade, teacher ID and
 * identity 0 into App, and each test calls it before building a screen, because those values
 * decide what each screen allows. analyst88 then opens the page with the extras a hot-analyst row
 * sends. Results are read from list rows and data-set observers, from the next started Intent via
 * started, and for the VIP screen from JSON fetched straight from the zzby.server URL by data and
 * downCount.
 */
package com.solvevik.zzby.analyst;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.TestServer;
import com.solvevik.zzby.activity.AddForBigCustomerActivity;
import com.solvevik.zzby.activity.AnalystActivitySecond;
import com.solvevik.zzby.activity.AnalystArticleDetailsActivity;
import com.solvevik.zzby.activity.IndicatorItemActivity;
import com.solvevik.zzby.activity.VIPBigCustomerActivity;
import com.solvevik.zzby.mvp.bean.CourseBean;
import com.solvevik.zzby.mvp.bean.HotFollowBean;
import com.solvevik.zzby.mvp.bean.MajesticBean;
import com.solvevik.zzby.mvp.bean.StrategyBean;
import com.solvevik.zzby.view.PinnedListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An analyst's page, its big-customer entry and the VIP screen. */
@RunWith(RobolectricTestRunner.class)
public class AnalystPageTest {
    /** Drops this test's unanswered calls, whose late answers would otherwise reach the next test. */
    @After
    public void dropLateAnswers() {
        TestServer.quiet();
    }

    static {
        TestServer.ensure();
    }

    /**
     * Identity is fixed at 0 for every caller. The tests use two logins: member 1025 with grade 0
     * and no teacher, or member 1024 with grade 1 and teacher 88.
     */
    private static void login(String member, String grade, String teacher) {
        App.getInstance().setMemberID(member);
        App.getInstance().setUserGrade(grade);
        App.getInstance().setTeacherId(teacher);
        App.getInstance().setUserIdentity("0");
    }

    /**
     * Builds the page as if opened from a hot-analyst row: flag hotAnalyst, teacherId "88", and a
     * bean with ID 88 and name 李明. Each call creates a new activity.
     */
    private static AnalystActivitySecond analyst88() {
        HotFollowBean.DataBean bean = new HotFollowBean.DataBean();
        bean.setTeacherid(88);
        bean.setName("李明");
        return Robolectric.buildActivity(AnalystActivitySecond.class, new Intent().putExtra("flag", "hotAnalyst")
                .putExtra("teacherId", "88").putExtra("hotAnalyst", bean)).setup().get();
    }

    /**
     * Data rows only: with one header, no footer and 10 items, getCount is 11 and this returns 10.
     */
    private static int rows(ListView list) {
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Lays the list out tall enough for its last row and lets it see the end of a scroll. */
    private static void scrollToEnd(PinnedListView list) {
        // Both specs are EXACTLY, so the list takes 480 by 20000 whatever its content; the 0
        // passed as the scroll state is SCROLL_STATE_IDLE.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        list.onScrollStateChanged(list, 0);
    }

    /**
     * Returns the next started activity's short class name. If the Intent has no component, such
     * as a mqqwpa: link, it returns the data URI, and it returns null when nothing more was
     * started. Each call consumes one Intent, so a null right after proves only one start.
     */
    private static String started(android.app.Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent() == null ? i.getDataString() : i.getComponent().getShortClassName();
    }

    @Test
    public void profileAndStrategiesReloadPageOneAfterLoadingMore() throws Exception {
        login("1025", "0", "");
        AnalystActivitySecond a = analyst88();
        final TextView name = a.findViewById(R.id.tv_personal_name);
        final PinnedListView list = a.findViewById(R.id.listView);
        // Waits for both the profile name and the first page of strategies.
        TestServer.waitFor(() -> "李明".equals(name.getText().toString()) && rows(list) > 0);
        int firstPage = rows(list);
        // A one-element array lets the anonymous observer bump a count that the lambdas below can
        // read.
        final int[] changes = {0};
        list.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        // The first change is the load-more page arriving. Clicking the VIP strategy entry causes
        // the second change, after which the list must again hold exactly the first page's rows
        // rather than both pages.
        scrollToEnd(list);
        TestServer.waitFor(() -> changes[0] == 1);
        a.findViewById(R.id.rl_vip_strategy).performClick();
        TestServer.waitFor(() -> changes[0] == 2);
        assertEquals(firstPage, rows(list));
    }

    /** Likes an article opened from the row at position at of list, and waits for the row to show it. */
    private static void likeFrom(AnalystActivitySecond a, final ListView list, int at) throws Exception {
        // Keeps the row's bean before clicking so the wait checks the like on the object the list
        // shows. The article screen is built from the Intent the click started, and its like
        // button is clicked straight away.
        final StrategyBean.DataBean row = (StrategyBean.DataBean) list.getItemAtPosition(at);
        list.performItemClick(null, at, at);
        Robolectric.buildActivity(AnalystArticleDetailsActivity.class, shadowOf(a).getNextStartedActivity())
                .setup().get().findViewById(R.id.ll_click).performClick();
        TestServer.waitFor(() -> row.getLike() == 1);
    }

    /** Opens the 股市策略 tab, whose fragment shares the like broadcast with the page's own list. */
    private static ListView strategyTab(AnalystActivitySecond a) throws Exception {
        // Executing pending transactions attaches the tab's fragment at once so its list view
        // exists. The wait then needs rows in both the tab's list and the page's own list.
        a.findViewById(R.id.rl_me_strategy).performClick();
        a.getSupportFragmentManager().executePendingTransactions();
        final ListView tab = a.getSupportFragmentManager().findFragmentById(R.id.fl_content).getView().findViewById(R.id.lv_strategy);
        final ListView list = a.findViewById(R.id.listView);
        TestServer.waitFor(() -> rows(tab) > 0 && rows(list) > 0);
        return tab;
    }

    @Test
    public void articlesOfBothStrategyListsAreLikedOnTheirRows() throws Exception {
        // The first like comes from the page's own list while the tab is open. A fresh page is
        // then built and the like comes from the tab's list, so each list is checked once.
        login("1024", "1", "88");
        AnalystActivitySecond a = analyst88();
        strategyTab(a);
        ListView list = a.findViewById(R.id.listView);
        likeFrom(a, list, list.getHeaderViewsCount());
        a = analyst88();
        ListView tab = strategyTab(a);
        likeFrom(a, tab, tab.getHeaderViewsCount());
    }

    @Test
    public void archivesAndBigCustomersAreForTheTeachersVipsOnly() throws Exception {
        // As member 1025 without a teacher, archives asks through a dialog whose positive button
        // starts the online-customer screen. Big client starts the add screen and the live room
        // starts the video screen.
        login("1025", "0", "");
        AnalystActivitySecond a = analyst88();
        a.findViewById(R.id.rl_vip_archives).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so the dialog click's posted work has started the activity before started reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(".activity.OnLineCustomerActivity", started(a));
        a.findViewById(R.id.rl_big_client).performClick();
        assertEquals(".activity.AddForBigCustomerActivity", started(a));
        a.findViewById(R.id.ll_liveroom).performClick();
        assertEquals(".activity.VideoActivity", started(a));

        // As the teacher's VIP, archives instead fills the page list with MajesticBean rows, and
        // big client starts a screen with flag default and teacherId 88.
        login("1024", "1", "88");
        a = analyst88();
        final PinnedListView list = a.findViewById(R.id.listView);
        a.findViewById(R.id.rl_vip_archives).performClick();
        TestServer.waitFor(() -> list.getItemAtPosition(list.getHeaderViewsCount()) instanceof MajesticBean.DataBean);
        a.findViewById(R.id.rl_big_client).performClick();
        Intent vip = shadowOf(a).getNextStartedActivity();
        assertEquals("default", vip.getStringExtra("flag"));
        assertEquals("88", vip.getStringExtra("teacherId"));
    }

    @Test
    public void bigCustomerRowsOpenOneScreenEachAndItsCourses() throws Exception {
        login("1024", "1", "88");
        AddForBigCustomerActivity a = Robolectric.buildActivity(AddForBigCustomerActivity.class,
                new Intent().putExtra("teacherId", "88")).setup().get();
        final ListView list = a.findViewById(R.id.lv_customer);
        // Two customer rows are expected. Row 1 starts exactly one screen, as the following null
        // proves, and row 0 starts the indicator screen, whose course list also holds 2 items.
        TestServer.waitFor(() -> list.getCount() == 2);
        list.performItemClick(null, 1, 1);
        assertEquals(".activity.VIPBigCustomerActivity", started(a));
        assertNull(started(a));
        list.performItemClick(null, 0, 0);
        assertEquals(".activity.IndicatorItemActivity", started(a));
        final ListView courses = Robolectric.buildActivity(IndicatorItemActivity.class).setup().get().findViewById(R.id.lv_indicator);
        TestServer.waitFor(() -> courses.getCount() == 2);

        // Only App's member changes while the same activity is reused, so access is decided at
        // click time. For member 1025, row 1 opens a mqqwpa: URI instead of a screen.
        login("1025", "0", "");
        list.performItemClick(null, 1, 1);
        assertTrue(started(a).startsWith("mqqwpa:"));
        assertNull(started(a));
    }

    @Test
    public void vipScreenShowsTodaysStrategiesArchivesAndCountsCourseWareDownloads() throws Exception {
        login("1024", "1", "88");
        // today's strategies of the teacher, as the server counts them
        final int today = data("getStrategyList&tid=88&Source=&StaType=new&PageIndex=1&PageNum=10").size();
        VIPBigCustomerActivity a = Robolectric.buildActivity(VIPBigCustomerActivity.class,
                new Intent().putExtra("flag", "default").putExtra("teacherId", "88")).setup().get();
        final ListView strategies = a.findViewById(R.id.lv_strategy);
        TestServer.waitFor(() -> rows(strategies) == today);

        a.findViewById(R.id.rl_vip_archives).performClick();
        // The archive and courseware lists exist only after their entry is clicked, so each wait
        // first checks the view exists, then that it holds 2 items.
        TestServer.waitFor(() -> a.findViewById(R.id.lv_archives) != null && ((ListView) a.findViewById(R.id.lv_archives)).getCount() == 2);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        a.findViewById(R.id.rl_cours_ware).performClick();
        TestServer.waitFor(() -> a.findViewById(R.id.lv_courseware) != null && ((ListView) a.findViewById(R.id.lv_courseware)).getCount() == 2);
        ListView ware = a.findViewById(R.id.lv_courseware);
        CourseBean.DataBean first = (CourseBean.DataBean) ware.getItemAtPosition(0);
        // The first courseware item's download count is read from the server before the click, and
        // must rise by exactly one for that rdid afterwards.
        final int before = downCount(first.getRdid());
        ware.getAdapter().getView(0, null, ware).findViewById(R.id.iv_download).performClick();
        TestServer.waitFor(() -> downCount(first.getRdid()) == before + 1);
    }

    /**
     * Reads the server's JSON without going through the app. The \A delimiter makes Scanner return
     * the whole stream as one token, only the top-level data array is returned, and
     * try-with-resources closes the stream.
     */
    private static JsonArray data(String flagAndParams) throws Exception {
        URL url = new URL(System.getProperty("zzby.server") + "/AndroidInterface/PalmApp.ashx?flag=" + flagAndParams);
        try (Scanner in = new Scanner(url.openStream(), "UTF-8")) {
            return new JsonParser().parse(in.useDelimiter("\\A").next()).getAsJsonObject().getAsJsonArray("data");
        }
    }

    /**
     * Scans the teacher's course list for the entry with this rdid and returns its DownCount, or
     * -1 when no entry matches.
     */
    private static int downCount(int rdid) throws Exception {
        for (JsonElement e : data("getCourseList&TID=88")) {
            if (e.getAsJsonObject().get("rdid").getAsInt() == rdid) {
                return e.getAsJsonObject().get("DownCount").getAsInt();
            }
        }
        return -1;
    }
}

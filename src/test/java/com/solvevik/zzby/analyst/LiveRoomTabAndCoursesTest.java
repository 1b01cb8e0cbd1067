/*
 * Robolectric tests of the live-room tab on the main screen and of the course list and course
 * detail screens, against TestServer. The live-room test builds ZzbyMainActivity and switches the
 * bottom bar to the live tab, executing the fragment transaction so the room list exists. It then
 * clicks rooms and reads each next started Intent, first as member 1025 and then with the member
 * ID cleared. The course test opens a course from the list, builds the detail activity from that
 * Intent, and switches to its comments fragment to post.
 */
package com.solvevik.zzby.analyst;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.TestServer;
import com.solvevik.zzby.activity.ActiveOrCourseActivity;
import com.solvevik.zzby.activity.ActiveOrCourseDetailsActivity;
import com.solvevik.zzby.activity.ZzbyMainActivity;
import com.solvevik.zzby.fragment.LiveRoomTabFragment;
import com.solvevik.zzby.mvp.bean.ActivityBean;
import com.solvevik.zzby.mvp.bean.LiveChatTeamListBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live-room list tab, and a course's plan and comments. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTabAndCoursesTest {
    /** Drops this test's unanswered calls, whose late answers would otherwise reach the next test. */
    @After
    public void dropLateAnswers() {
        TestServer.quiet();
    }

    static {
        TestServer.ensure();
    }

    @Test
    public void aLiveRoomIsEnteredAndAQuietOneOffersTheLiveOne() throws Exception {
        App.getInstance().setMemberID("1025");
        ZzbyMainActivity main = Robolectric.buildActivity(ZzbyMainActivity.class, new Intent().putExtra("flag", "attention")).setup().get();
        main.findViewById(R.id.rb_bottombar_fw).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        final ListView rooms = main.findViewById(R.id.lv_listview);
        // Waits for exactly two rooms.
        TestServer.waitFor(() -> rooms.getCount() == 2);
        LiveChatTeamListBean.DataBean first = (LiveChatTeamListBean.DataBean) rooms.getItemAtPosition(0);
        LiveChatTeamListBean.DataBean quiet = (LiveChatTeamListBean.DataBean) rooms.getItemAtPosition(1);
        // Branches on the second room's IsZB. When it is 0, the click raises a dialog whose
        // positive button leads to the first room, and if that room's IsZB is also 0 only a toast
        // results and the test ends there. Otherwise the second room is entered directly and
        // becomes the expected room.
        if (quiet.getIsZB() == 0) {
            rooms.performItemClick(null, 1, 1);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idles so the positive button's posted work runs before the toast or Intent is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (first.getIsZB() == 0) {
                assertTrue(ShadowToast.showedToast("此时段暂无老师直播！"));
                return;
            }
        } else {
            rooms.performItemClick(null, 1, 1);
            first = quiet;
        }
        Intent enter = shadowOf(main).getNextStartedActivity();
        assertEquals(".activity.LiveRoomActivitySecond", enter.getComponent().getShortClassName());
        // The entered room is matched by the team ID of the bean in the TAG_BEAN extra.
        assertEquals(first.getTeacherTeamID(), ((LiveChatTeamListBean.DataBean) enter
                .getSerializableExtra(LiveRoomTabFragment.TAG_BEAN)).getTeacherTeamID());

        // With an empty member ID, a room click must lead to the login screen instead of a room.
        App.getInstance().setMemberID("");
        rooms.performItemClick(null, 0, 0);
        assertEquals(".activity.LoginActivity", shadowOf(main).getNextStartedActivity().getComponent().getShortClassName());
    }

    @Test
    public void aCourseShowsItsPlanAndTakesNonEmptyComments() throws Exception {
        App.getInstance().setMemberID("1026");
        ActiveOrCourseActivity courses = Robolectric.buildActivity(ActiveOrCourseActivity.class).setup().get();
        final ListView list = courses.findViewById(R.id.lv_active);
        TestServer.waitFor(() -> list.getCount() == 2);
        // Picks whichever of the 2 rows has rdid 1; the started Intent must carry it as the string
        // "1" under rdId.
        int at = ((ActivityBean.DataBean) list.getItemAtPosition(0)).getRdid() == 1 ? 0 : 1;
        list.performItemClick(null, at, at);
        Intent open = shadowOf(courses).getNextStartedActivity();
        assertEquals("1", open.getStringExtra("rdId"));
        final ActiveOrCourseDetailsActivity a = Robolectric.buildActivity(ActiveOrCourseDetailsActivity.class, open).setup().get();
        // tv_plan is found only once the details are shown, so its presence is the wait condition.
        TestServer.waitFor(() -> a.findViewById(R.id.tv_plan) != null);
        assertEquals("K线入门训练营", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(((TextView) a.findViewById(R.id.tv_plan)).getText().toString().startsWith("第一天：认识K线"));

        a.findViewById(R.id.rl_appraise).performClick();
        // Executing pending transactions attaches the comments fragment at once so lv_appraise can
        // be found.
        a.getSupportFragmentManager().executePendingTransactions();
        final ListView comments = a.findViewById(R.id.lv_appraise);
        TestServer.waitFor(() -> comments.getCount() >= 2);
        final int before = comments.getCount();
        // An empty send must only toast. After text is set, the list looked up afresh must grow by
        // one, e.g. from 2 to 3 rows.
        a.findViewById(R.id.bt_send).performClick();
        TestServer.waitFor(() -> ShadowToast.showedToast("评论内容不能为空"));
        ((EditText) a.findViewById(R.id.et_text)).setText("很实用");
        a.findViewById(R.id.bt_send).performClick();
        TestServer.waitFor(() -> ((ListView) a.findViewById(R.id.lv_appraise)).getCount() == before + 1);
    }
}

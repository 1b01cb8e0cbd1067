/*
 * Robolectric tests of ZzbyMainActivity's Me tab and its side menu, which is LeftMenuFragment for
 * a member with identity 0 and AnalystsFragment for member 88 with identity 1, against TestServer.
 * main writes the member, identity and an attention count of 2 into App before building the
 * activity. teachersFollowedBack is shared by the Me-tab and member-menu tests: it unfollows and
 * refollows teacher 88, checking the follow count text moves from 1 back to 2. It leaves one
 * started Intent unread for its caller. started consumes the next started Intent and returns its
 * short class name.
 */
package com.solvevik.zzby.analyst;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.TestServer;
import com.solvevik.zzby.activity.AnalystActivity;
import com.solvevik.zzby.activity.ZzbyMainActivity;
import com.solvevik.zzby.fragment.AnalystsFragment;
import com.solvevik.zzby.fragment.LeftMenuFragment;
import com.solvevik.zzby.fragment.MeFragment;
import com.solvevik.zzby.mvp.bean.HotFollowBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab and the two side menus of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MeAndMenusTest {
    /** Drops this test's unanswered calls, whose late answers would otherwise reach the next test. */
    @After
    public void dropLateAnswers() {
        TestServer.quiet();
    }

    static {
        TestServer.ensure();
    }

    private static ZzbyMainActivity main(String member, String identity) {
        App.getInstance().setMemberID(member);
        App.getInstance().setUserIdentity(identity);
        // The starting follow count of 2 is what makes one unfollow show 1 and the refollow show
        // 2.
        App.getInstance().setAttentionCount("2");
        return Robolectric.buildActivity(ZzbyMainActivity.class, new Intent().putExtra("flag", "attention")).setup().get();
    }

    private static String started(ZzbyMainActivity main) {
        return shadowOf(main).getNextStartedActivity().getComponent().getShortClassName();
    }

    /** Loads the recommended teachers of a menu, then unfollows and follows teacher 88 from its row. */
    private static ListView teachersFollowedBack(Fragment menu) throws Exception {
        // Both fragments are expected to hold these two view IDs, so one helper serves either.
        final ListView teachers = menu.getView().findViewById(R.id.lv_teacher_follow);
        final TextView count = menu.getView().findViewById(R.id.tv_me_follow_count);
        TestServer.waitFor(() -> teachers.getCount() == 2);
        // Picks whichever of the two rows is teacher 88.
        int at = ((HotFollowBean.DataBean) teachers.getItemAtPosition(0)).getTeacherid() == 88 ? 0 : 1;
        // The follow button comes from a view built straight from the adapter and is kept for both
        // clicks, so both act on the same row.
        View follow = teachers.getAdapter().getView(at, null, teachers).findViewById(R.id.iv_follow);
        follow.performClick();
        TestServer.waitFor(() -> ShadowToast.showedToast("取消关注成功") && "1".equals(count.getText().toString()));
        // the analyst page opened from the row now starts as not followed
        teachers.performItemClick(null, at, at);
        // Right after the unfollow, the bean in the hotAnalyst extra must have isFollowTag false.
        assertFalse(((HotFollowBean.DataBean) shadowOf(menu.getActivity()).getNextStartedActivity()
                .getSerializableExtra("hotAnalyst")).isFollowTag());
        follow.performClick();
        TestServer.waitFor(() -> ShadowToast.showedToast("关注成功") && "2".equals(count.getText().toString()));
        // This last click's Intent is left unread so each caller can check it.
        teachers.performItemClick(null, at, at);
        return teachers;
    }

    @Test
    public void meTabLoadsTeachersToFollowAndOpenAndItsSettingsIcon() throws Exception {
        ZzbyMainActivity main = main("1025", "0");
        main.findViewById(R.id.rb_bottombar_me).performClick();
        // Executing pending transactions makes the tab switch take effect before fl_main_content's
        // fragment is read.
        main.getSupportFragmentManager().executePendingTransactions();
        Fragment me = main.getSupportFragmentManager().findFragmentById(R.id.fl_main_content);
        assertTrue(me instanceof MeFragment);
        teachersFollowedBack(me);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("hotAnalyst", open.getStringExtra("flag"));
        // Builds the analyst page from the Intent of the last row click, then waits for the name
        // and at least one strategy row.
        AnalystActivity analyst = Robolectric.buildActivity(AnalystActivity.class, open).setup().get();
        final TextView name = analyst.findViewById(R.id.tv_personal_name);
        final ListView strategies = analyst.findViewById(R.id.lv_strategy);
        TestServer.waitFor(() -> "李明".equals(name.getText().toString())
                && strategies.getCount() > strategies.getHeaderViewsCount() + strategies.getFooterViewsCount());

        // The settings icon starts the personal-message screen.
        me.getView().findViewById(R.id.me_setting).performClick();
        assertEquals(".activity.PersonalMessageActivity", started(main));
    }

    @Test
    public void sideMenuLoadsTeachersToFollowAndItsPhoneIconOpensMyPage() throws Exception {
        ZzbyMainActivity main = main("1025", "0");
        // With identity 0 the menu frame holds the member menu.
        Fragment menu = main.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
        assertTrue(menu instanceof LeftMenuFragment);
        teachersFollowedBack(menu);
        assertEquals("hotAnalyst", shadowOf(main).getNextStartedActivity().getStringExtra("flag"));
        // The phone icon starts the personal page.
        menu.getView().findViewById(R.id.iv_me_phone).performClick();
        assertEquals(".activity.PersonalPageActivity", started(main));
    }

    @Test
    public void analystMenuHeaderOpensTheOwnPageAndLogOffSignsOut() {
        // Member 88 with identity 1 gets AnalystsFragment as the menu. Its header starts the page
        // flagged AnalystIdentity, and log off starts the login screen and leaves an empty member
        // ID.
        ZzbyMainActivity main = main("88", "1");
        Fragment menu = main.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
        assertTrue(menu instanceof AnalystsFragment);
        menu.getView().findViewById(R.id.ll_analyst_head).performClick();
        assertEquals("AnalystIdentity", shadowOf(main).getNextStartedActivity().getStringExtra("flag"));
        menu.getView().findViewById(R.id.btn_logoff).performClick();
        assertEquals(".activity.LoginActivity", started(main));
        assertEquals("", App.getInstance().getMemberID());
    }
}

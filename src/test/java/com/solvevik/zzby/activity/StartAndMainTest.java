/*
 * Drives the start screens and the main activity. The welcome screen sends a first run to the
 * chosen tab and later runs straight to home, and the guide's last page leads home. The tests also
 * cover loading each bottom tab's data, the newest-activity popup and signing a stored member in
 * again. Further tests cover the member and analyst side menus, the update offer and download, and
 * a push-driven forced logout. The helpers texts and dialog find on-screen text and the dialog
 * that holds it, without needing to know the layout's structure.
 */
package com.solvevik.zzby.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solvevik.zzby.App;
import com.solvevik.zzby.BuildConfig;
import com.solvevik.zzby.R;
import com.solvevik.zzby.TestServer;
import com.solvevik.zzby.core.Config;
import com.solvevik.zzby.fragment.AnalystsFragment;
import com.solvevik.zzby.fragment.CommunityPagesTest;
import com.solvevik.zzby.fragment.HotItemFragment;
import com.solvevik.zzby.fragment.LeftMenuFragment;
import com.solvevik.zzby.fragment.StrategyFragment;
import com.solvevik.zzby.mvp.bean.ActivitesNewestsListBean;
import com.solvevik.zzby.mvp.bean.VersionBean;
import com.solvevik.zzby.services.MyRIntentService;

import com.igexin.sdk.GTIntentService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start (welcome, guide) and the main activity: tabs, re-login, update, popup, side menu, forced logout. */
@RunWith(RobolectricTestRunner.class)
public class StartAndMainTest {
    /** Drops this test's unanswered calls, whose late answers would otherwise reach the next test. */
    @After
    public void dropLateAnswers() {
        TestServer.quiet();
    }

    static {
        TestServer.ensure();
    }

    /**
     * Builds the main activity through its full lifecycle with the given "flag" extra, which
     * chooses the opening tab.
     */
    private static ZzbyMainActivity main(String flag) {
        return Robolectric.buildActivity(ZzbyMainActivity.class,
                new Intent().putExtra("flag", flag)).setup().get();
    }

    /** The visible texts under v, joined. */
    static String texts(View v) {
        // A hidden view contributes nothing, and neither do its children. Otherwise each TextView
        // adds its text and a "|", depth first. For example, a visible layout holding "a" and a
        // hidden "b" gives "a|". The trailing "|" lets a check such as "老张|" match a whole text.
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder sb = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** The newest showing dialog that holds view id with text among its texts, or null. */
    static Dialog dialog(int id, String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Scans from the end of the shown list, so the newest matching dialog wins. An empty text
        // matches any showing dialog that holds the view id.
        for (int k = shown.size() - 1; k >= 0; k--) {
            Dialog d = shown.get(k);
            if (d.isShowing() && d.findViewById(id) != null && texts(d.getWindow().getDecorView()).contains(text)) return d;
        }
        return null;
    }

    @Test
    public void firstRunShowsTheTeachersAndChooserLaterRunsGoStraightToHome() throws Exception {
        WelcomeActivity w = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        final ViewGroup gallery = (ViewGroup) ((ViewGroup) w.findViewById(R.id.cg_gallery)).getChildAt(0);
        // The two teachers in the gallery come from the server.
        TestServer.waitFor(() -> gallery.getChildCount() == 2);
        w.findViewById(R.id.iv_guanzhu).performClick();
        Intent attention = shadowOf(w).getNextStartedActivity();
        assertEquals("attention", attention.getStringExtra("flag"));
        // The "attention" intent opens the strategy tab and checks its bottom button.
        ZzbyMainActivity m = Robolectric.buildActivity(ZzbyMainActivity.class, attention).setup().get();
        assertTrue(m.getSupportFragmentManager().findFragmentById(R.id.fl_main_content) instanceof StrategyFragment);
        assertTrue(((RadioButton) m.findViewById(R.id.rb_bottombar_cl)).isChecked());

        WelcomeActivity later = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // A second run finishes at once and starts home with "default", so the first run's state
        // is remembered between the two builds.
        assertTrue(later.isFinishing());
        assertEquals("default", shadowOf(later).getNextStartedActivity().getStringExtra("flag"));
    }

    @Test
    public void theGuidesLastPageLeadsToHome() {
        GuideActivity g = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = g.findViewById(R.id.launch_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, g.findViewById(R.id.bt_launchend).getVisibility());
        g.findViewById(R.id.bt_launchend).performClick();
        Intent i = shadowOf(g).getNextStartedActivity();
        assertEquals(ZzbyMainActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("default", i.getStringExtra("flag"));
    }

    @Test
    public void eachTabOpensWithItsServerData() throws Exception {
        final ZzbyMainActivity m = main("default");
        int[] tabs = {R.id.rb_bottombar_zx, R.id.rb_bottombar_cl, R.id.rb_bottombar_fw, R.id.rb_bottombar_jl, R.id.rb_bottombar_me};
        // 交流 lists the newest posts first, and earlier tests add posts: expect the one the server holds as newest
        String newestPost = CommunityPagesTest.api("getInterflow&typeID=6&MemberID=0&BeginIndex=1&EndIndex=10")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("Title").getAsString();
        // The expected texts pair by index with the tabs above, one text per tab.
        String[] shown = {"本周五非农", "白银早盘策略", "张华战队", newestPost, "专注原油与宏观数据解读"};
        for (int k = 0; k < tabs.length; k++) {
            ((RadioButton) m.findViewById(tabs[k])).setChecked(true);
            final String text = shown[k];
            TestServer.waitFor(() -> {
                // 资讯's rows lie under a header taller than the screen: scroll to them as a user does
                ListView rows = m.findViewById(R.id.fl_main_content).findViewById(R.id.listView);
                if (rows != null) rows.setSelection(rows.getHeaderViewsCount());
                return texts(m.findViewById(R.id.fl_main_content)).contains(text);
            });
        }
        // MeFragment's "chat" flag opens the 交流 tab.
        ZzbyMainActivity chat = main("chat");
        assertTrue(chat.getSupportFragmentManager().findFragmentById(R.id.fl_main_content) instanceof HotItemFragment);
    }

    @Test
    public void theNewestActivityPopsUpAndOpensItsPage() throws Exception {
        ZzbyMainActivity m = main("attention");
        // The empty text matches any dialog that holds the popup's image.
        TestServer.waitFor(() -> dialog(R.id.iv_actives, "") != null);
        dialog(R.id.iv_actives, "").findViewById(R.id.iv_actives).performClick();
        Intent i = shadowOf(m).getNextStartedActivity();
        assertEquals("开户有礼", ((ActivitesNewestsListBean.DataBean) i.getSerializableExtra("itemBean")).getActivityName());
    }

    @Test
    public void aStoredMemberIsSignedInAgain() throws Exception {
        App.getInstance().setMemberID("1025");
        App.getInstance().setPhone("13800000001");
        App.getInstance().setPWD("123456");
        main("default");
        // The nickname comes from the server's sign-in answer, so it shows that the stored
        // credentials were used.
        TestServer.waitFor(() -> "老张".equals(App.getInstance().getNickName()));
        assertEquals("13800000001", App.getInstance().getLCMemberID());
    }

    @Test
    public void theSideMenuIsTheMembersOrTheAnalysts() throws Exception {
        App.getInstance().setMemberID("1025");
        App.getInstance().setNickName("老张");
        ZzbyMainActivity m = main("attention");
        // The menu frame stays hidden until the top-left button is pressed.
        assertEquals(View.GONE, m.findViewById(R.id.menu_frame).getVisibility());
        m.findViewById(R.id.iv_returns).performClick();
        assertTrue(m.getSupportFragmentManager().findFragmentById(R.id.menu_frame) instanceof LeftMenuFragment);
        assertTrue(texts(m.findViewById(R.id.menu_frame)).contains("老张|"));

        // Identity "1" switches the menu to the analysts' version.
        App.getInstance().setUserIdentity("1");
        App.getInstance().setNickName("李明老师");
        m = main("attention");
        m.findViewById(R.id.iv_returns).performClick();
        assertTrue(m.getSupportFragmentManager().findFragmentById(R.id.menu_frame) instanceof AnalystsFragment);
        assertTrue(texts(m.findViewById(R.id.menu_frame)).contains("李明老师|"));
    }

    @Test
    public void theUpdateCheckOffersOnlyANewerEditionAndDownloadsIt() throws Exception {
        ZzbyMainActivity m = main("attention");
        // The server's edition has this build's code.
        TestServer.waitFor(() -> ShadowToast.showedToast("没有发现新版本！"));

        // Edition code VERSION_CODE + 1 makes the offer newer than this build, and the download
        // URL points at the test server.
        String newer = "{\"code\":\"0\",\"data\":[{\"EditionCode\":\"" + (BuildConfig.VERSION_CODE + 1)
                + "\",\"EditionName\":\"" + BuildConfig.FLAVOR + "\",\"ContentText\":\"新功能\",\"EditionUrl\":\""
                + System.getProperty("zzby.server") + "/Files/apk/zzby-baidu.apk\"}]}";
        // Feeds the answer straight to the callback instead of waiting for a second server check.
        m.getVersioniSuccess(new Gson().fromJson(newer, VersionBean.class));
        AlertDialog dialog = (AlertDialog) dialog(android.R.id.message, "新功能");
        // Robolectric gives each test its own storage; Config.APK_PATH was fixed by the first test.
        ShadowEnvironment.setExternalStorageDirectory(new File(Config.APK_PATH).getParentFile().getParentFile().toPath());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent[] install = new Intent[1];
        // The assignment inside the lambda keeps the started intent, because reading the next
        // started activity consumes it.
        TestServer.waitFor(() -> (install[0] = shadowOf(m).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertTrue(new File(Config.APK_PATH).length() > 0);
    }

    @Test
    public void aForcedLogoutSignsOutAndTellsTheUser() throws Exception {
        App.getInstance().setMemberID("1025");
        ZzbyMainActivity m = main("attention");
        // Starts the push service with an intent carrying the logout notice as UTF-8 bytes, as a
        // received message would.
        Robolectric.buildService(MyRIntentService.class, GTIntentService.intent(m, "cid",
                "用户下线通知".getBytes(StandardCharsets.UTF_8))).create().startCommand(0, 1);
        TestServer.waitFor(() -> dialog(android.R.id.message, "您的账号已在其他设备登录，请重新登录！") != null);
        // The member ID is cleared and the main activity started again.
        assertEquals("", App.getInstance().getMemberID());
        assertEquals(ZzbyMainActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
    }
}

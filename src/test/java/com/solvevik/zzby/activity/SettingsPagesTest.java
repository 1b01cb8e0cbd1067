/*
 * Covers three settings screens. The advice form is refused while the email is invalid and is sent
 * once it is valid. The disclaimer shows its string resource. The network page opens the system
 * wireless settings and then closes itself.
 */
package com.solvevik.zzby.activity;

import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.solvevik.zzby.R;
import com.solvevik.zzby.TestServer;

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

/** Complaints and advice, the disclaimer, and the network settings page. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPagesTest {
    /** Drops this test's unanswered calls, whose late answers would otherwise reach the next test. */
    @After
    public void dropLateAnswers() {
        TestServer.quiet();
    }

    static {
        TestServer.ensure();
    }

    private static void type(ComplaintAndAdciesActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void adviceIsSentOnceEveryFieldIsValid() throws Exception {
        final ComplaintAndAdciesActivity a = Robolectric.buildActivity(ComplaintAndAdciesActivity.class).setup().get();
        type(a, R.id.et_phone, "13800000000");
        type(a, R.id.et_name, "小王");
        type(a, R.id.et_content, "希望增加夜盘提醒");
        // All other fields are valid here, so the email without a domain suffix is the only thing
        // that can be refused.
        type(a, R.id.et_account, "wang@example");
        a.findViewById(R.id.ll_commit).performClick();
        assertEquals("邮箱不正确！", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        type(a, R.id.et_account, "wang@example.com");
        a.findViewById(R.id.ll_commit).performClick();
        // The form closes only after the server accepts the advice, so the test polls instead of
        // asserting at once.
        TestServer.waitFor(a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDisclaimerShowsItsText() {
        DisclaimersActivity a = Robolectric.buildActivity(DisclaimersActivity.class).setup().get();
        assertEquals(a.getString(R.string.disclaimer_content), ((TextView) a.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void networkSettingOpensTheSystemSettingsAndCloses() {
        NetworkSettingActivity a = Robolectric.buildActivity(NetworkSettingActivity.class).setup().get();
        a.findViewById(R.id.btn_setting).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        // The network page both starts the wireless settings and finishes itself.
        assertTrue(a.isFinishing());
    }
}

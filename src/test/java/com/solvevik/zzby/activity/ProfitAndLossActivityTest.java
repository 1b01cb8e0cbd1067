/*
 * Checks that a price alert is saved and shown again. The screen is opened for product XSCU1. A
 * lone "." as the rise price is refused, and 47500 is accepted, which closes the screen. A second
 * instance opened with the same intent must load that alert back, with the rise box checked and
 * the fall box unchecked.
 */
package com.solvevik.zzby.activity;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A profit alert is saved, and the screen shows it again next time. */
@RunWith(RobolectricTestRunner.class)
public class ProfitAndLossActivityTest {
    /** Drops this test's unanswered calls, whose late answers would otherwise reach the next test. */
    @After
    public void dropLateAnswers() {
        TestServer.quiet();
    }

    static {
        TestServer.ensure();
    }

    @Test
    public void aSavedAlertComesBack() throws Exception {
        App.getInstance().setPhone("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfitAndLossActivity.class)
                .putExtra(ProfitAndLossActivity.PRODUCE_NAME, "铜1")
                .putExtra(ProfitAndLossActivity.PRODUCE_PRICES, "47000")
                .putExtra(ProfitAndLossActivity.PRODUCE_CODE, "XSCU1");
        final ProfitAndLossActivity a = Robolectric.buildActivity(ProfitAndLossActivity.class, intent).setup().get();
        EditText up = a.findViewById(R.id.et_settings_up_prices);
        up.performClick();
        // a lone decimal point, which the number field lets through, is refused with a notice
        up.setText(".");
        a.findViewById(R.id.bt_commit).performClick();
        assertTrue(ShadowToast.showedToast("请输入正确的价格！"));
        // A refused price keeps the screen open so the user can correct it.
        assertFalse(a.isFinishing());
        up.setText("47500");
        a.findViewById(R.id.bt_commit).performClick();
        // The save goes through the server, and the screen finishes only after success, so the
        // test polls for it.
        TestServer.waitFor(a::isFinishing);
        assertTrue(ShadowToast.showedToast("设置成功"));

        // A second instance opened with the same intent has to fetch the saved alert from the
        // server.
        final ProfitAndLossActivity b = Robolectric.buildActivity(ProfitAndLossActivity.class, intent).setup().get();
        final CheckBox rise = b.findViewById(R.id.tb_market_up_prices);
        TestServer.waitFor(rise::isChecked);
        // The text is parsed as a number, so a format such as "47500.0" still equals 47500.
        assertEquals(47500, Double.parseDouble(((EditText) b.findViewById(R.id.et_settings_up_prices)).getText().toString()), 0);
        assertFalse(((CheckBox) b.findViewById(R.id.tb_market_down_prices)).isChecked());
    }
}

/*
 * Checks watch-list editing against the shared test server. A presenter first adds product XSBTX1
 * for the phone 13800000002. The editor activity then loads that watch list, and tapping the row
 * opens a confirm dialog whose positive button deletes the product. Server answers arrive
 * asynchronously, so every check after a request polls with TestServer.waitFor rather than
 * asserting at once.
 */
package com.solvevik.zzby.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.TestServer;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.bean.SelfOptionalBean;
import com.solvevik.zzby.mvp.presenter.AddOrDeleteMaketOptionalInfoPresenter;
import com.solvevik.zzby.mvp.view.IAddOrDeleteMaketOptionalInfoView;
import com.solvevik.zzby.utils.Tools;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** Editing the watch list: a product added to it is listed, and deleted after confirming. */
@RunWith(RobolectricTestRunner.class)
public class EditerOptionalActivityTest {
    /** Drops this test's unanswered calls, whose late answers would otherwise reach the next test. */
    @After
    public void dropLateAnswers() {
        TestServer.quiet();
    }

    static {
        // A static initializer runs when the class is loaded, so TestServer.ensure has run before
        // the first test of this class.
        TestServer.ensure();
    }

    @Test
    public void anAddedProductIsListedAndDeletedAfterConfirming() throws Exception {
        App.getInstance().setPhone("13800000002");
        // A one-element array lets the anonymous view hand its answer back, since a captured local
        // cannot be reassigned inside it.
        final String[] added = {null};
        new AddOrDeleteMaketOptionalInfoPresenter(new IAddOrDeleteMaketOptionalInfoView() {
            @Override
            public void onAddOrDeleteMaketOptionalInfoSucceed(NullDataBean bean) {
                added[0] = bean.getMsg();
            }

            @Override
            public void onFail(String msg) {
                // The failure message is stored too, so the wait below ends either way and the
                // assertion shows the server's message instead of timing out.
                added[0] = msg;
            }
        }).getNetworkData(Tools.getParameterMap(new String[]{"ProductName", "ProductCode", "UserName", "OpFlag"},
                new String[]{"铂金1", "XSBTX1", Tools.encryptionPWD("13800000002"), "1"}));
        TestServer.waitFor(() -> added[0] != null);
        assertEquals("成功", added[0]);

        EditerOptionalActivity a = Robolectric.buildActivity(EditerOptionalActivity.class).setup().get();
        final ListView list = a.findViewById(R.id.listview);
        // The list fills after setup returns; a count of exactly one holds only if this phone's
        // watch list held nothing before the add.
        TestServer.waitFor(() -> list.getCount() == 1);
        assertEquals("XSBTX1", ((SelfOptionalBean.DataBean) list.getAdapter().getItem(0)).getProductCode());
        // The click goes to the row view the adapter builds, so it reaches a listener set on that
        // view rather than the ListView's item-click listener.
        list.getAdapter().getView(0, null, list).performClick();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both must hold: the success toast alone would pass even if the list were never
        // refreshed.
        TestServer.waitFor(() -> ShadowToast.showedToast("成功") && list.getCount() == 0);
    }
}

/*
 * Opens an analyst's screens under Robolectric against the local server, and checks the lists and
 * titles filled in from its answers. The member id set in App before each activity chooses whose
 * data is asked for. The post editor is driven by calling its WebViewClient hooks directly,
 * because Robolectric's WebView does not run the page's script.
 */
package com.solvevik.zzby.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;

import jp.wasabeef.richeditor.RichEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An analyst's fans and course ware, and writing a post with a picture. */
@RunWith(RobolectricTestRunner.class)
public class AnalystPagesTest {
    /** Drops this test's unanswered calls, whose late answers would otherwise reach the next test. */
    @After
    public void dropLateAnswers() {
        // Cancels calls still pending so that their answers cannot reach the next test.
        TestServer.quiet();
    }

    static {
        // Starts the server when the class loads, unless another class has already started it.
        TestServer.ensure();
    }

    @Test
    public void fansAreListedWithTheirCount() throws Exception {
        // The lists are fetched for member 88.
        App.getInstance().setMemberID("88");
        AnalystFansActivity a = Robolectric.buildActivity(AnalystFansActivity.class).setup().get();
        final ListView list = a.findViewById(R.id.list);
        final TextView title = a.findViewById(R.id.tv_title);
        // The title gains its count only when the fans answer arrives.
        TestServer.waitFor(() -> title.getText().toString().startsWith("我的粉丝("));
        // Header and footer views are not fans; for example, an adapter count of 5 with one header
        // and one footer leaves 3 rows.
        int rows = list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
        assertTrue(rows >= 2);
        assertEquals("我的粉丝(" + rows + ")", title.getText().toString());
    }

    @Test
    public void courseWareOfTheAnalystIsListed() throws Exception {
        App.getInstance().setMemberID("88");
        AnalystCourseWareActivity a = Robolectric.buildActivity(AnalystCourseWareActivity.class).setup().get();
        final GridView grid = a.findViewById(R.id.gv_course);
        // The server lists exactly two course items for this analyst.
        TestServer.waitFor(() -> grid.getCount() == 2);
    }

    @Test
    public void aPostWithAPictureIsPublished() throws Exception {
        App.getInstance().setMemberID("1026");
        final AnalystSendLifeCircleActivity a = Robolectric.buildActivity(AnalystSendLifeCircleActivity.class).setup().get();
        RichEditor editor = a.findViewById(R.id.article_richeditor);
        final ShadowWebView web = shadowOf(editor);
        // Reporting the page as loaded lets the editor accept commands.
        web.getWebViewClient().onPageFinished(editor, "file:///android_asset/editor.html");

        a.findViewById(R.id.ll_image).performClick();
        // The picture is requested with startActivityForResult.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // A temp file with a few bytes stands as the picked picture.
        File picture = File.createTempFile("pic", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // After the upload answer, the editor is told to insert the image by its http URL.
        TestServer.waitFor(() -> String.valueOf(web.getLastEvaluatedJavascript()).contains("RE.insertImage('http"));
        assertTrue(web.getLastEvaluatedJavascript().contains("/UploadImage/StrategyImages/"));

        // the editor's page reports its text through a callback link
        web.getWebViewClient().shouldOverrideUrlLoading(editor, "re-callback://本周五非农，大家怎么布局？我看多，美元走弱，避险需求上升，白银有望突破。<img src=\"x.jpg\">");
        ((EditText) a.findViewById(R.id.article_et_title)).setText("非农布局");
        a.findViewById(R.id.btn_edit).performClick();
        TestServer.waitFor(a::isFinishing);
        // Publishing closes the screen and shows the success toast.
        assertEquals("发表成功！", ShadowToast.getTextOfLatestToast());
    }
}

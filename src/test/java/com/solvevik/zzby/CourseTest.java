/*
 * Runs SyllabusActivity and CourseWareItemActivity under Robolectric against the test server. The
 * timetable test picks a day from the week popup. It checks that the list reloads with that day's
 * courses and that the day's tab gets its underline. The course ware test starts three downloads
 * at once, with the third pointed at a dead address. It then checks each row's download and check
 * icons, checks that a reused row view follows the row it is bound to, and opens the first row's
 * PDF.
 */
package com.solvevik.zzby;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.solvevik.zzby.activity.CourseWareItemActivity;
import com.solvevik.zzby.activity.PdfPlayActivity;
import com.solvevik.zzby.activity.SyllabusActivity;
import com.solvevik.zzby.adapter.RecyclerViewAdapter;
import com.solvevik.zzby.mvp.bean.CourseBean;
import com.solvevik.zzby.mvp.bean.CourseBeanShy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The timetable, and course ware downloaded and read, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {
    /** Drops this test's unanswered calls, whose late answers would otherwise reach the next test. */
    @After
    public void dropLateAnswers() {
        TestServer.quiet();
    }

    static {
        TestServer.ensure();
    }

    /**
     * Joins the curriculum names of every row, each followed by a space, so that contains can look
     * for a single course. An empty list gives an empty string.
     */
    private static String courses(ListView list) {
        StringBuilder b = new StringBuilder();
        for (int k = 0; k < list.getCount(); k++) {
            b.append(((CourseBeanShy.DataBean) list.getAdapter().getItem(k)).getCurriculumName()).append(' ');
        }
        return b.toString();
    }

    @Test
    public void weekPickerLoadsThePickedDay() throws Exception {
        SyllabusActivity a = Robolectric.buildActivity(SyllabusActivity.class).setup().get();
        final ListView list = a.findViewById(R.id.syllabus_listview);
        // Waits for the first load before opening the popup, so any later change to the list comes
        // from the picked day.
        TestServer.waitFor(() -> list.getCount() > 0);
        a.findViewById(R.id.tv_syllabus_week).performClick();
        // The popup is found as the application's latest popup window. Its content is taken to be
        // a ListView of days, and its sixth entry (index 5) is the day the test expects.
        ListView days = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("周六", days.getAdapter().getItem(5));
        // Clicks position 5 with id 5; no row view is needed, so null is passed.
        days.performItemClick(null, 5, 5);
        TestServer.waitFor(() -> courses(list).contains("周末答疑"));
        // the picked day's tab is the one underlined
        RecyclerView tabs = a.findViewById(R.id.time_recyclerview);
        // A new holder is created and bound to position 5. This way the check does not depend on
        // whether the RecyclerView has laid out that tab on screen.
        RecyclerViewAdapter.MyViewHolder tab = (RecyclerViewAdapter.MyViewHolder) tabs.getAdapter().createViewHolder(tabs, 0);
        tabs.getAdapter().bindViewHolder(tab, 5);
        assertEquals(View.VISIBLE, tab.viewLine.getVisibility());
    }

    /**
     * Only VISIBLE counts as shown, so both INVISIBLE and GONE count as hidden.
     */
    private static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void courseWareDownloadsEachRowAndOpensItsPdf() throws Exception {
        // The downloads need external storage reported as mounted, so the state is set before the
        // activity starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CourseWareItemActivity a = Robolectric.buildActivity(CourseWareItemActivity.class).setup().get();
        final ListView list = a.findViewById(R.id.lv_courseware);
        TestServer.waitFor(() -> list.getCount() >= 3);
        // Row views come from the adapter with a null convertView. Each one is therefore a fresh
        // view held by the test, and its icons change only through the adapter.
        final View first = list.getAdapter().getView(0, null, list);
        final View second = list.getAdapter().getView(1, null, list);
        // The third row's view is taken first, then its data gets a link to a local port where
        // nothing answers, so its download is the one that fails.
        final View broken = list.getAdapter().getView(2, null, list);
        ((CourseBean.DataBean) list.getAdapter().getItem(2)).setKjDownload("http://127.0.0.1:1/none.pdf");
        // two downloads at once, and one that fails
        first.findViewById(R.id.iv_download).performClick();
        second.findViewById(R.id.iv_download).performClick();
        broken.findViewById(R.id.iv_download).performClick();
        // Waits until the failure toast has shown and both good rows have hidden their download
        // icons.
        TestServer.waitFor(() -> ShadowToast.showedToast("下载失败")
                && !shown(first, R.id.iv_download) && !shown(second, R.id.iv_download));
        // The failed row keeps its download icon and never shows a check icon.
        assertTrue(shown(broken, R.id.iv_download));
        assertTrue(!shown(broken, R.id.iv_check));
        // a finished row's view, bound again to the failed row and back, shows each row's own state
        list.getAdapter().getView(2, first, list);
        // After first is rebound to the failed row, it must show that row's state rather than row
        // 0's finished one. Binding it back to row 0 makes its check icon belong to row 0 again.
        assertTrue(shown(first, R.id.iv_download) && !shown(first, R.id.iv_check));
        list.getAdapter().getView(0, first, list);

        // Row 0's name must come through both as the started intent's extra and as the start of
        // the PDF screen's title.
        String title = ((CourseBean.DataBean) list.getAdapter().getItem(0)).getKjName();
        first.findViewById(R.id.iv_check).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(title, open.getStringExtra(PdfPlayActivity.TAG_PDFNAME));
        PdfPlayActivity pdf = Robolectric.buildActivity(PdfPlayActivity.class, open).setup().get();
        // Only the page part " 1 / " is checked after the name; the page count is not.
        assertTrue(pdf.getTitle().toString().startsWith(title + " 1 / "));
    }
}

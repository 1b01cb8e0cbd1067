/*
 * One Robolectric test puts ServiceFragment into the main activity's content frame and waits until
 * its service list holds as many rows as the server returns for "getListInforList&PTypeID=1". It
 * then checks that row 0 starts ActiveOrCourseActivity and row 1 starts OnLineCustomerActivity.
 */
package com.solvevik.zzby.fragment;

import android.widget.ListView;

import com.solvevik.zzby.R;
import com.solvevik.zzby.TestServer;
import com.solvevik.zzby.activity.ActiveOrCourseActivity;
import com.solvevik.zzby.activity.OnLineCustomerActivity;
import com.solvevik.zzby.activity.ZzbyMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.solvevik.zzby.fragment.CommunityPagesTest.api;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** ServiceFragment names ZzbyMainActivity as its host, so it is shown in its content frame. */
@RunWith(RobolectricTestRunner.class)
public class ServicePageTest {
    /** Drops this test's unanswered calls, whose late answers would otherwise reach the next test. */
    @After
    public void dropLateAnswers() {
        TestServer.quiet();
    }

    static {
        TestServer.ensure();
    }

    @Test
    public void servicesAreListedAndOpenTheirScreens() throws Exception {
        ZzbyMainActivity main = CommunityPagesTest.main();
        main.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_main_content, ServiceFragment.newInstance("", "")).commitNow();
        ListView list = main.findViewById(R.id.lv_services);
        // The expected count is read from the server itself, so the test follows whatever data it
        // holds.
        int served = api("getListInforList&PTypeID=1").getAsJsonArray("data").size();
        // Rows arrive after the fragment's request is answered, so the count is waited for.
        TestServer.waitFor(() -> list.getCount() == served);
        list.performItemClick(null, 0, 0);
        assertEquals(ActiveOrCourseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The first click's intent was already taken off the queue, so this assertion sees only
        // the second click.
        list.performItemClick(null, 1, 1);
        assertEquals(OnLineCustomerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}

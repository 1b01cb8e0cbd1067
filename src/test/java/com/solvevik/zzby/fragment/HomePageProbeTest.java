package com.solvevik.zzby.fragment;

import android.content.Intent;
import android.widget.ListView;

import com.solvevik.zzby.R;
import com.solvevik.zzby.TestServer;
import com.solvevik.zzby.activity.ZzbyMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomePageProbeTest {
    static {
        TestServer.ensure();
    }

    @Test
    public void probe() throws Exception {
        ZzbyMainActivity a = Robolectric.buildActivity(ZzbyMainActivity.class, new Intent().putExtra("flag", "default")).setup().get();
        final ListView lv = a.findViewById(R.id.listView);
        final ListView teachers = a.findViewById(R.id.lv_teacher_follow);
        long end = System.currentTimeMillis() + 4000;
        while (System.currentTimeMillis() < end) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(50);}        
        System.out.println("PROBE list=" + lv.getCount() + " teachers=" + (teachers.getAdapter() == null ? "null" : teachers.getCount()));
    }
}

package com.solvevik.zzby.fragment;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.TestServer;
import com.solvevik.zzby.activity.ZzbyMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsFeedsTest {
    static {
        TestServer.ensure();
    }

    static void settle() throws Exception {
        long end = System.currentTimeMillis() + 2500;
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); }
    }

    @Test
    public void explore() throws Exception {
        App.getInstance().setMemberID("1025");
        ZzbyMainActivity a = Robolectric.buildActivity(ZzbyMainActivity.class, new Intent().putExtra("flag", "attention")).setup().get();
        settle();
        a.findViewById(R.id.rb_bottombar_jl).performClick();
        settle();
        ListView hot = a.findViewById(R.id.lv_hot);
        System.out.println("EXPLORE hot=" + hot.getCount());
        a.getSupportFragmentManager().beginTransaction().replace(R.id.fl_main_content, NewsFragment.newInstance("", "")).commitNow();
        settle();
        ListView news = a.findViewById(R.id.lv_list);
        System.out.println("EXPLORE news=" + news.getCount());
        a.getSupportFragmentManager().beginTransaction().replace(R.id.fl_main_content, ChatFragment.newInstance("newEst", "")).commitNow();
        settle();
        ListView newest = a.findViewById(R.id.lv_newest);
        System.out.println("EXPLORE newest=" + (newest == null ? null : newest.getCount()));
        a.getSupportFragmentManager().beginTransaction().replace(R.id.fl_main_content, ServiceFragment.newInstance("", "")).commitNow();
        settle();
        ListView sv = a.findViewById(R.id.lv_services);
        System.out.println("EXPLORE services=" + sv.getCount());
    }
}

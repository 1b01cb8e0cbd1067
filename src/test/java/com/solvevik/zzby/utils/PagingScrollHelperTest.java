/*
 * Robolectric tests that attach PagingScrollHelper to a 300 px wide horizontal RecyclerView of
 * nine 100 px items. One page is three items, so the settled offset can be 0, 300 or 600. setUp
 * attaches the helper, then sets the layout manager, calls updateLayoutManger and lets the looper
 * settle. Each test feeds synthetic touches through drag and checks the offset and the reported
 * page numbers.
 */
package com.solvevik.zzby.utils;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The quote strip's paging: a short drag springs back, a long one or a fling turns the page. */
@RunWith(RobolectricTestRunner.class)
public class PagingScrollHelperTest {
    private RecyclerView view;
    private final List<Integer> pages = new ArrayList<>();

    @Before
    public void setUp() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(a);
        view = new RecyclerView(a);
        root.addView(view, new FrameLayout.LayoutParams(300, 100));
        a.setContentView(root);
        view.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View v = new View(parent.getContext());
                v.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(v) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 9;
            }
        });
        PagingScrollHelper helper = new PagingScrollHelper();
        helper.setUpRecycleView(view);
        helper.setOnPageChangeListener(pages::add);
        view.setLayoutManager(new LinearLayoutManager(a, LinearLayoutManager.HORIZONTAL, false));
        helper.updateLayoutManger();
        settle();
    }

    private void settle() {
        // Advances the paused main looper two seconds so any snap or fling animation finishes
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Drags from x0 to x1 in the given time, then holds still before lifting when slow. */
    private void drag(int x0, int x1, long ms, boolean slow) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, 50, 0));
        for (int k = 1; k <= 10; k++) {
            // Ten evenly spaced moves. For drag(250, 150, 500, true) they come every 50 ms at x =
            // 240, 230 and so on, down to 150.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + ms * k / 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * k / 10f, 50, 0));
        }
        long up = t + ms + (slow ? 1000 : 0);
        if (slow) {
            // A final move at x1, a second after the others, leaves the velocity tracker with a
            // still finger, so the lift reads as a slow drag rather than a fling.
            view.dispatchTouchEvent(MotionEvent.obtain(t, up, MotionEvent.ACTION_MOVE, x1, 50, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, up, MotionEvent.ACTION_UP, x1, 50, 0));
        settle();
    }

    @Test
    public void aShortDragSpringsBackAndALongOneTurnsThePage() {
        // 100 px of a 300 px page springs back to 0 with no page event. The 190 px drag after it
        // turns to page 1.
        drag(250, 150, 500, true);
        assertEquals(0, view.computeHorizontalScrollOffset());
        drag(250, 60, 500, true);
        assertEquals(300, view.computeHorizontalScrollOffset());
        assertEquals("[1]", pages.toString());
    }

    @Test
    public void aFlingTurnsOnePageEachWay() {
        // 50 px in 40 ms with no hold is a fling. Though shorter than the 100 px that sprang back,
        // it turns one page each time: left to 300, left to 600, then right back to 300.
        drag(200, 150, 40, false);
        assertEquals(300, view.computeHorizontalScrollOffset());
        drag(200, 150, 40, false);
        assertEquals(600, view.computeHorizontalScrollOffset());
        drag(100, 150, 40, false);
        assertEquals(300, view.computeHorizontalScrollOffset());
        assertEquals("[1, 2, 1]", pages.toString());
    }
}

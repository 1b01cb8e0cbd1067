package com.solvevik.zzby.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * RefreshListView carrying a header layout. The layout is moved out of its place in the screen
 * into the list as a header, so it scrolls with the rows. Once the header's last child (the tab
 * row) has scrolled past the top, that child stays pinned at the top of the list and taps on it
 * still click its views.
 */
public class PinnedListView extends RefreshListView {
    private View headerLayout;
    private int headerPosition;
    private boolean pinned, pinnedTouch;

    public PinnedListView(Context context) {
        super(context);
    }

    public PinnedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds the layout as the list header; calling it again with the same layout does nothing. */
    public void setHeaderLayout(View layout) {
        if (layout == headerLayout) return;
        if (headerLayout != null) removeHeaderView(headerLayout);
        if (layout.getParent() instanceof ViewGroup) ((ViewGroup) layout.getParent()).removeView(layout);
        headerLayout = layout;
        headerPosition = getHeaderViewsCount();
        addHeaderView(layout, null, false);
    }

    private View pinnedRow() {
        return headerLayout instanceof ViewGroup && ((ViewGroup) headerLayout).getChildCount() > 0
                ? ((ViewGroup) headerLayout).getChildAt(((ViewGroup) headerLayout).getChildCount() - 1) : null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View row = pinnedRow();
        int i = headerPosition - getFirstVisiblePosition();
        pinned = row != null && row.getVisibility() == VISIBLE
                && (i < 0 || (i < getChildCount() && getChildAt(i).getTop() + row.getTop() < 0));
        if (pinned) {
            canvas.save();
            canvas.translate(headerLayout.getLeft() + row.getLeft(), 0);
            row.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View row = pinnedRow();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) pinnedTouch = pinned && ev.getY() < row.getHeight();
        if (!pinnedTouch) return super.dispatchTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View v = clickableAt(row, (int) ev.getX() - headerLayout.getLeft() - row.getLeft(), (int) ev.getY());
            if (v != null) v.performClick();
        }
        return true;
    }

    /** The deepest clickable view of the pinned row under x, y (row coordinates). */
    private static View clickableAt(View v, int x, int y) {
        if (v.getVisibility() != VISIBLE || x < 0 || y < 0 || x >= v.getWidth() || y >= v.getHeight()) return null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View c = g.getChildAt(i);
                View hit = clickableAt(c, x - c.getLeft(), y - c.getTop());
                if (hit != null) return hit;
            }
        }
        return v.isClickable() ? v : null;
    }
}

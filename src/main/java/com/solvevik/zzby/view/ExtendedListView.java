/*
 * Draws a panel beside the scroll position of a pull-to-refresh list while it scrolls, and tells a
 * listener whenever the first visible row changes during a scroll. The panel is never added as a
 * child: onSizeChanged measures and lays it out by hand, dispatchDraw paints it at a height that
 * follows the scroll offset, and onScroll hands it to the listener. Each scroll state change
 * switches drawing on or off and resets the last reported position.
 */
package com.solvevik.zzby.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.solvevik.zzby.R;

/**
 * RefreshListView with a scroll-bar panel: while the list scrolls, a DrawClockScrollbar
 * (id analogClockScroller) is drawn beside the scroll position, and the listener is told each
 * time the first visible position changes, so it can set the panel's time.
 */
public class ExtendedListView extends RefreshListView {
    public interface OnPositionChangedListener {
        void onPositionChanged(ExtendedListView listView, int position, View scrollBarPanel);
    }

    private final View panel;
    private OnPositionChangedListener onPositionChangedListener;
    private boolean scrolling;
    private int lastPosition = -1;

    public ExtendedListView(Context context) {
        this(context, null);
    }

    public ExtendedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        panel = new DrawClockScrollbar(context);
        panel.setId(R.id.analogClockScroller);
    }

    public void setOnPositionChangedListener(OnPositionChangedListener onPositionChangedListener) {
        this.onPositionChangedListener = onPositionChangedListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The panel is as wide as the list and at most 180 px tall; it has no parent, so it must
        // be measured and laid out here.
        int ph = Math.min(h, 180);
        panel.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(ph, MeasureSpec.EXACTLY));
        panel.layout(0, 0, w, ph);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
        scrolling = scrollState != SCROLL_STATE_IDLE;
        // Reset so that the first onScroll after any state change reports its position even if it
        // is unchanged.
        lastPosition = -1;
        invalidate();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrolling && onPositionChangedListener != null && firstVisibleItem != lastPosition) {
            lastPosition = firstVisibleItem;
            onPositionChangedListener.onPositionChanged(this, firstVisibleItem, panel);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int range = computeVerticalScrollRange(), extent = computeVerticalScrollExtent();
        // Nothing is drawn when idle or when the content fits; the range check also keeps the
        // divisor below positive.
        if (!scrolling || range <= extent) return;
        canvas.save();
        // Moves the panel from 0 down to height minus panel height in step with the scroll
        // fraction: height 1000, panel 180, offset 50, range 600, extent 100 give 820 * 50 / 500 =
        // 82.
        canvas.translate(0, (float) (getHeight() - panel.getHeight()) * computeVerticalScrollOffset() / (range - extent));
        panel.draw(canvas);
        canvas.restore();
    }
}

/*
 * Adds pull-to-refresh and load-more to a ListView with a header and footer built in code. A pull
 * from the top moves the header through pull, release and refreshing states in onTouchEvent and
 * calls onRefresh on release; reaching the last data row when scrolling stops shows the footer and
 * calls onLoadMoring. The list is its own scroll listener, and each operation stays active until
 * onRefreshFinish hides header and footer again.
 */
package com.solvevik.zzby.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-to-refresh at the top and load-more at the bottom. Header and footer are
 * built in code and kept hidden by a negative top padding. onRefreshFinish ends either state.
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {
    private static final int DONE = 0, PULL = 1, RELEASE = 2, REFRESHING = 3;
    private final LinearLayout header, footer;
    private final TextView headerText;
    private final int headerHeight, footerHeight;
    private int state = DONE;
    /**
     * Y of the touch where the pull began, or -1 while no start is known.
     */
    private float downY = -1;
    /**
     * True from a load-more start until onRefreshFinish; it blocks pulls and further loads.
     */
    private boolean loading;
    private OnRefreshListener onRefreshListener;

    public RefreshListView(Context context) {
        this(context, null);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = box(context, "下拉刷新");
        headerText = (TextView) header.getChildAt(0);
        footer = box(context, "正在加载...");
        // box has measured each view, so these heights are known before layout and can hide the
        // views through a negative top padding.
        headerHeight = header.getMeasuredHeight();
        footerHeight = footer.getMeasuredHeight();
        addHeaderView(header, null, false);
        addFooterView(footer, null, false);
        onRefreshFinish();
        super.setOnScrollListener(this);
    }

    private static LinearLayout box(Context context, String text) {
        LinearLayout box = new LinearLayout(context);
        TextView tv = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        box.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // A zero spec is UNSPECIFIED, so the box takes its natural height.
        box.measure(0, 0);
        return box;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    /** Ends a refresh or a load-more: both header and footer are hidden again. */
    public void onRefreshFinish() {
        loading = false;
        setState(DONE);
        footer.setPadding(0, -footerHeight, 0, 0);
    }

    private void setState(int state) {
        this.state = state;
        headerText.setText(state == RELEASE ? "松开刷新" : state == REFRESHING ? "正在刷新..." : "下拉刷新");
        if (state == DONE) header.setPadding(0, -headerHeight, 0, 0);
        if (state == REFRESHING) header.setPadding(0, 0, 0, 0);
    }

    private boolean atTop() {
        // At the top when position 0 is first and its top has not scrolled above the list padding;
        // an empty list counts as the top.
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getListPaddingTop());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = atTop() ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // Starts the pull once a gesture that began mid-list reaches the top.
                if (downY < 0 && atTop()) downY = ev.getY();
                if (downY < 0 || onRefreshListener == null || state == REFRESHING || loading) break;
                // Half the finger distance moves the header. Example, header 100: 300 px down
                // gives dy 150, RELEASE, padding 50; 120 px gives dy 60, PULL, padding -40.
                int dy = (int) (ev.getY() - downY) / 2;
                if (dy > 0 && (state != DONE || atTop())) {
                    setState(dy > headerHeight ? RELEASE : PULL);
                    header.setPadding(0, dy - headerHeight, 0, 0);
                } else if (state != DONE) {
                    setState(DONE);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                if (state == RELEASE) {
                    setState(REFRESHING);
                    onRefreshListener.onRefresh();
                } else if (state == PULL) {
                    setState(DONE);
                }
                break;
        }
        // The event always reaches the ListView too, so the list still scrolls.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires when scrolling stops with the last data row shown: 20 rows plus one header and one
        // footer give count 22, so the last visible position must be 20 or more; a list of only
        // header and footer never loads.
        if (scrollState == SCROLL_STATE_IDLE && onRefreshListener != null && state == DONE && !loading
                && getLastVisiblePosition() >= getCount() - 1 - getFooterViewsCount() && getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
            loading = true;
            footer.setPadding(0, 0, 0, 0);
            onRefreshListener.onLoadMoring();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}

package com.solvevik.zzby.utils;

import android.support.v7.widget.RecyclerView;

/**
 * Makes a RecyclerView scroll a whole page at a time, a page being the view's own width (or
 * height for a vertical layout). A fling moves one page in its direction; a drag that ends without
 * a fling settles on the nearest page. The listener hears the page index whenever it changes.
 */
public class PagingScrollHelper {

    private RecyclerView mRecyclerView;
    private onPageChangeListener mOnPageChangeListener;
    private boolean horizontal = true;
    /**
     * Distance scrolled along the paging axis, and where the current drag began.
     */
    private int offset = 0;
    private int startOffset = 0;
    private int pageIndex = 0;
    /**
     * Set while the view glides to a page, so that it settles there instead of snapping again.
     */
    private boolean settling = false;

    public void setUpRecycleView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                int velocity = horizontal ? velocityX : velocityY;
                int page = pageSize() == 0 ? 0 : Math.round((float) startOffset / pageSize());
                scrollToPage(velocity > 0 ? page + 1 : velocity < 0 ? page - 1 : page);
                return true;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                offset += horizontal ? dx : dy;
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    startOffset = offset;
                    settling = false;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE && pageSize() > 0) {
                    int page = Math.round((float) offset / pageSize());
                    if (!settling && offset != target(page)) {
                        scrollToPage(page);
                        return;
                    }
                    settling = false;
                    if (page != pageIndex) {
                        pageIndex = page;
                        if (mOnPageChangeListener != null) {
                            mOnPageChangeListener.onPageChange(page);
                        }
                    }
                }
            }
        });
        updateLayoutManger();
    }

    /**
     * Reads the paging direction again after the layout manager was set or replaced, which also
     * starts the view over at its first page.
     */
    public void updateLayoutManger() {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            horizontal = !layoutManager.canScrollVertically();
        }
        offset = 0;
        startOffset = 0;
        pageIndex = 0;
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    private int pageSize() {
        return horizontal ? mRecyclerView.getWidth() : mRecyclerView.getHeight();
    }

    /**
     * The offset of a page, kept within what the view can scroll.
     */
    private int target(int page) {
        int max = horizontal
                ? mRecyclerView.computeHorizontalScrollRange() - mRecyclerView.computeHorizontalScrollExtent()
                : mRecyclerView.computeVerticalScrollRange() - mRecyclerView.computeVerticalScrollExtent();
        return Math.max(0, Math.min(page * pageSize(), max));
    }

    private void scrollToPage(int page) {
        int distance = target(page) - offset;
        if (distance == 0) {
            // Already there: end the drag, and the idle state reports the page.
            mRecyclerView.stopScroll();
        } else if (horizontal) {
            settling = true;
            mRecyclerView.smoothScrollBy(distance, 0);
        } else {
            settling = true;
            mRecyclerView.smoothScrollBy(0, distance);
        }
    }

    public interface onPageChangeListener {
        void onPageChange(int index);
    }
}

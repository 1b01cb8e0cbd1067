/*
 * Arranges RecyclerView items in pages of a grid that lie side by side, each page as wide as the
 * view, and scrolls through them horizontally with one offset. offsetX is the shared state:
 * scrollHorizontallyBy and scrollToPosition change it, fill lays out only the cells that overlap
 * the view at that offset, and every path keeps it within the last page's start. The isLast
 * methods tell decorations where each item sits on its page.
 */
package com.solvevik.zzby.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Lays items out in pages of rows x columns, one page per view width, pages side by side, and
 * scrolls horizontally (PagingScrollHelper snaps the scroll to whole view widths). Item i sits on
 * page i / (rows * columns), filled row by row. With a height that is not exact, the height is
 * rows times the first item's.
 */
public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager implements PageDecorationLastJudge {
    private final int rows, columns, perPage;
    private int offsetX;
    /**
     * Decoration insets of the child last measured; onMeasure reads them right after measure fills
     * them.
     */
    private final Rect insets = new Rect();

    public HorizontalPageLayoutManager(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
        this.perPage = rows * columns;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    private int maxOffset() {
        // Pages are ceil(count / perPage) and the last page starts at (pages - 1) * width.
        // Example: 10 items, 2 x 4 give 2 pages and a maximum of one width; 0 items give -width,
        // raised to 0.
        return Math.max(0, ((getItemCount() + perPage - 1) / perPage - 1) * getWidth());
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY || state.getItemCount() == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        int width = View.MeasureSpec.getSize(widthSpec);
        View first = recycler.getViewForPosition(0);
        measure(first, (width - getPaddingLeft() - getPaddingRight()) / columns, View.MeasureSpec.UNSPECIFIED);
        // Height is rows cells of the first item's height plus its vertical insets and the
        // padding, then capped by an AT_MOST size.
        int height = rows * (first.getMeasuredHeight() + insets.top + insets.bottom) + getPaddingTop() + getPaddingBottom();
        recycler.recycleView(first);
        if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.AT_MOST) {
            height = Math.min(height, View.MeasureSpec.getSize(heightSpec));
        }
        setMeasuredDimension(width, height);
    }

    private void measure(View child, int width, int heightMode) {
        calculateItemDecorationsForChild(child, insets);
        int height = (getHeight() - getPaddingTop() - getPaddingBottom()) / rows;
        // Width is exact less the horizontal insets; height is the row share less the vertical
        // insets, kept at 0 or more because getHeight is 0 before the first layout.
        child.measure(View.MeasureSpec.makeMeasureSpec(width - insets.left - insets.right, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.max(0, height - insets.top - insets.bottom), heightMode));
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The item count or width may have shrunk since the last pass, so the offset is pulled
        // back to the last page.
        offsetX = Math.min(offsetX, maxOffset());
        fill(recycler);
    }

    /** Lays out the items that show at the current offset and recycles the rest. */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int itemWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / columns;
        int itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / rows;
        for (int i = 0; itemWidth > 0 && i < getItemCount(); i++) {
            int index = i % perPage;
            // Page origin steps by the full width while cells use the padded width. Example: width
            // 1080, no padding, 4 columns, 8 per page: item 9 is on page 1, column 1, so left =
            // 1080 + 270 - offsetX, which is 270 at offsetX 1080.
            int left = getPaddingLeft() + i / perPage * getWidth() + index % columns * itemWidth - offsetX;
            int top = getPaddingTop() + index / columns * itemHeight;
            if (left + itemWidth <= 0 || left >= getWidth()) continue;
            View child = recycler.getViewForPosition(i);
            addView(child);
            measure(child, itemWidth, View.MeasureSpec.EXACTLY);
            layoutDecorated(child, left, top, left + itemWidth, top + itemHeight);
        }
        // Copied because recycleView takes holders out of the scrap list; scrapped views not added
        // again are recycled here.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int newOffset = Math.max(0, Math.min(maxOffset(), offsetX + dx));
        // Returning only the distance moved tells RecyclerView an edge was reached: offset 1000,
        // maximum 1080, dx 200 returns 80.
        dx = newOffset - offsetX;
        offsetX = newOffset;
        fill(recycler);
        return dx;
    }

    @Override
    public void scrollToPosition(int position) {
        // Jumps to the start of the item's page; the layout pass that follows lays the items out.
        offsetX = Math.min(position / perPage * getWidth(), maxOffset());
        requestLayout();
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offsetX;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return getWidth();
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return maxOffset() + getWidth();
    }

    @Override
    public boolean isLastColumn(int position) {
        // Column within the page: with 4 columns and 8 per page, position 11 gives 11 % 8 % 4 = 3,
        // the last column.
        return position % perPage % columns == columns - 1;
    }

    @Override
    public boolean isLastRow(int position) {
        return position % perPage / columns == rows - 1;
    }

    @Override
    public boolean isPageLast(int position) {
        return position % perPage == perPage - 1;
    }
}

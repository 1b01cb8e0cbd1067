package com.solvevik.zzby.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Thin grey dividers between the items of a paged grid: a line right of each item that is not in
 * its page's last column, and below each item that is not in the last row.
 */
public class PagingItemDecoration extends RecyclerView.ItemDecoration {
    private final PageDecorationLastJudge judge;
    private final Paint paint = new Paint();
    private final int size;

    public PagingItemDecoration(Context context, PageDecorationLastJudge judge) {
        this.judge = judge;
        size = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
        paint.setColor(0xFFDDDDDD);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        outRect.set(0, 0, judge.isLastColumn(position) ? 0 : size, judge.isLastRow(position) ? 0 : size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            int position = parent.getChildLayoutPosition(v);
            int right = lm.getDecoratedRight(v), bottom = lm.getDecoratedBottom(v);
            if (!judge.isLastColumn(position)) c.drawRect(right - size, v.getTop(), right, bottom, paint);
            if (!judge.isLastRow(position)) c.drawRect(lm.getDecoratedLeft(v), bottom - size, right, bottom, paint);
        }
    }
}

package com.solvevik.zzby.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.solvevik.zzby.view.listener.OnWheelChangedListener;
import com.solvevik.zzby.view.listener.OnWheelScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of text items, five rows high. Dragging turns it a row at a time; the middle
 * row is the current item. Changing listeners hear each change, scrolling listeners the start
 * and end of a drag.
 */
public class WheelView extends View {
    private static final int ROWS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private String[] items = {};
    private int current, rowHeight;
    private float offset, lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        rowHeight = (int) (36 * density);
    }

    public void setItems(String... items) {
        this.items = items;
        current = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int index) {
        index = Math.max(0, Math.min(items.length - 1, index));
        if (index == current) return;
        int old = current;
        current = index;
        for (OnWheelChangedListener l : changingListeners) l.onChanged(this, old, index);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(rowHeight * ROWS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        for (int i = -ROWS / 2 - 1; i <= ROWS / 2 + 1; i++) {
            int index = current + i;
            if (index < 0 || index >= items.length) continue;
            paint.setColor(i == 0 ? 0xFF333333 : 0xFFAAAAAA);
            canvas.drawText(items[index], getWidth() / 2f, centerY + i * rowHeight + offset - (paint.ascent() + paint.descent()) / 2, paint);
        }
        paint.setColor(0xFFCCCCCC);
        canvas.drawLine(0, centerY - rowHeight / 2f, getWidth(), centerY - rowHeight / 2f, paint);
        canvas.drawLine(0, centerY + rowHeight / 2f, getWidth(), centerY + rowHeight / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                for (OnWheelScrollListener l : scrollingListeners) l.onScrollingStarted(this);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                while (offset > rowHeight / 2f && current > 0) {
                    offset -= rowHeight;
                    setCurrentItem(current - 1);
                }
                while (offset < -rowHeight / 2f && current < items.length - 1) {
                    offset += rowHeight;
                    setCurrentItem(current + 1);
                }
                offset = Math.max(-rowHeight / 2f, Math.min(rowHeight / 2f, offset));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                for (OnWheelScrollListener l : scrollingListeners) l.onScrollingFinished(this);
                break;
        }
        invalidate();
        return true;
    }
}

package com.solvevik.zzby.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The wheel that view.listener's OnWheelChangedListener and OnWheelScrollListener report on. No
 * screen or layout uses it, so it has no members beyond the view constructors.
 */
public class WheelView extends View {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

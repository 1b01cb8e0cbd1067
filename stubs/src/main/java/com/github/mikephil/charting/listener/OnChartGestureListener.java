package com.github.mikephil.charting.listener;

import android.view.MotionEvent;

/**
 * Stand-in for the chart library's gesture listener. The stand-in charts take no gestures, so
 * they only keep it.
 */
public interface OnChartGestureListener {
    void onChartScale(MotionEvent me, float scaleX, float scaleY);

    void onChartTranslate(MotionEvent me, float dX, float dY);
}

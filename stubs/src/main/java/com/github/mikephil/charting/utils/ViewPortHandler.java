package com.github.mikephil.charting.utils;

/**
 * Stand-in for the chart library's view port: the offsets of the plot area inside the chart, in px
 * (the top one is not kept: nothing reads it).
 */
public class ViewPortHandler {
    private float mLeft, mRight, mBottom;

    public void restrainViewPort(float left, float top, float right, float bottom) {
        mLeft = left;
        mRight = right;
        mBottom = bottom;
    }

    public float offsetLeft() {
        return mLeft;
    }

    public float offsetRight() {
        return mRight;
    }

    public float offsetBottom() {
        return mBottom;
    }
}

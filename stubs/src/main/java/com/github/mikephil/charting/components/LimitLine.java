package com.github.mikephil.charting.components;

/**
 * Stand-in for the chart library's limit line: a value marked across an axis; its look is dropped.
 */
public class LimitLine {
    public enum LimitLabelPosition {
        LEFT_TOP
    }

    private float mLimit;

    public LimitLine(float limit) {
        mLimit = limit;
    }

    public float getLimit() {
        return mLimit;
    }

    public void setLineColor(int color) {
    }

    public void setLineWidth(float width) {
    }

    public void setLabelPosition(LimitLabelPosition position) {
    }
}

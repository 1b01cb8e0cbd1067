package com.github.mikephil.charting.data;

import android.graphics.Paint;

import java.util.List;

/**
 * Stand-in for the chart library's candle set: entries and a label; the candle settings are dropped.
 */
public class CandleDataSet extends DataSet<CandleEntry> {
    public CandleDataSet(List<CandleEntry> yVals, String label) {
        super(yVals, label);
    }

    public void setShadowWidth(float width) {
    }

    public void setShadowColor(int color) {
    }

    public void setDecreasingPaintStyle(Paint.Style style) {
    }

    public void setDecreasingColor(int color) {
    }

    public void setIncreasingPaintStyle(Paint.Style style) {
    }

    public void setIncreasingColor(int color) {
    }

    public void setNeutralColor(int color) {
    }

    public void setHighlightLineWidth(float width) {
    }
}

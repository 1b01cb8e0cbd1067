package com.github.mikephil.charting.data;

/**
 * Stand-in for the chart library's bar: one value at an x index.
 */
public class BarEntry extends Entry {
    public BarEntry(float val, int xIndex, Object data) {
        super(val, xIndex, data);
    }
}

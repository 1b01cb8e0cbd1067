package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for the chart library's bar set: entries and a label; the bar settings are dropped.
 */
public class BarDataSet extends DataSet<BarEntry> {
    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    public void setBarSpacePercent(float percent) {
    }
}

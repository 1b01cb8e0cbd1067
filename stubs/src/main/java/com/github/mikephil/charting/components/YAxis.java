package com.github.mikephil.charting.components;

/**
 * Stand-in for the chart library's y axis.
 */
public class YAxis extends AxisBase {
    public enum AxisDependency {
        LEFT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    public void setPosition(YAxisLabelPosition position) {
    }
}

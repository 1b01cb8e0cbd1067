package com.github.mikephil.charting.components;

/**
 * Stand-in for the chart library's legend: it keeps the custom colours and labels; its look is
 * dropped.
 */
public class Legend extends ComponentBase {
    public enum LegendPosition {
        BELOW_CHART_CENTER, ABOVE_CHART_RIGHT
    }

    public enum LegendForm {
        LINE
    }

    private int[] mColors = new int[0];
    private String[] mLabels = new String[0];

    public void setCustom(int[] colors, String[] labels) {
        mColors = colors;
        mLabels = labels;
    }

    public int[] getColors() {
        return mColors;
    }

    public String[] getLabels() {
        return mLabels;
    }

    public void setPosition(LegendPosition position) {
    }

    public void setForm(LegendForm form) {
    }

    public void setFormSize(float size) {
    }
}

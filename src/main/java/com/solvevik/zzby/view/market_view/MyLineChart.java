package com.solvevik.zzby.view.market_view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * Time-share line chart with a cross line: setHighlightValue shows it at an entry and fills the
 * two axis labels (price left, time right); it is shown while a value is highlighted.
 */
public class MyLineChart extends LineChart {
    private MyLeftMarkerView leftMarker;
    private MyRightMarkerView rightMarker;

    public MyLineChart(Context context) {
        super(context);
    }

    public MyLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMarker(MyLeftMarkerView leftMarker, MyRightMarkerView rightMarker) {
        this.leftMarker = leftMarker;
        this.rightMarker = rightMarker;
    }

    public void setHighlightValue(Entry e, Highlight h) {
        highlightValues(h == null ? null : new Highlight[]{h});
        if (e == null) return;
        List<String> xVals = getData() == null ? null : getData().getXVals();
        if (leftMarker != null) leftMarker.setData(String.format("%.2f", e.getVal()));
        if (rightMarker != null && xVals != null && e.getXIndex() >= 0 && e.getXIndex() < xVals.size()) {
            rightMarker.setData(xVals.get(e.getXIndex()));
        }
    }

    public boolean getIsDisplayCrossLine() {
        return getHighlighted() != null && getHighlighted().length > 0;
    }
}

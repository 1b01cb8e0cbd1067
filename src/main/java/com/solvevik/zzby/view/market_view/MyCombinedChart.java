package com.solvevik.zzby.view.market_view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Candle or indicator chart with a cross line: setHighlightValue shows it at an entry; it is
 * shown while a value is highlighted.
 */
public class MyCombinedChart extends CombinedChart {
    public MyCombinedChart(Context context) {
        super(context);
    }

    public MyCombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHighlightValue(Entry e, Highlight h) {
        highlightValues(h == null ? null : new Highlight[]{h});
    }

    public boolean getIsDisplayCrossLine() {
        return getHighlighted() != null && getHighlighted().length > 0;
    }
}

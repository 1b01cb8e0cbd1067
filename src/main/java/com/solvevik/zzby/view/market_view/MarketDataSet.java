package com.solvevik.zzby.view.market_view;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds the thin lines (moving averages and indicator lines) that InitMarketChart lays over its
 * charts.
 */
public class MarketDataSet {
    /** One line in the given colour; highlight says whether a tap may select its values. */
    protected LineDataSet generateLineDataSet(List<Entry> entries, int color, String label, boolean highlight) {
        LineDataSet set = new LineDataSet(entries, label);
        set.setColor(color);
        set.setLineWidth(1f);
        set.setCircleSize(0f);
        set.setDrawCubic(false);
        set.setDrawValues(false);
        set.setHighlightEnabled(highlight);
        set.setHighLightColor(color);
        return set;
    }

    protected LineData generateMultiLineData(List<String> xVals, LineDataSet... sets) {
        return new LineData(xVals, new ArrayList<ILineDataSet>(Arrays.asList(sets)));
    }
}

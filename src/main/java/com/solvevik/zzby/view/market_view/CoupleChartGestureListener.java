package com.solvevik.zzby.view.market_view;

import android.view.MotionEvent;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.listener.OnChartGestureListener;

/**
 * Couples a chart to its partners: when the source chart is dragged or scaled, the partners take
 * its highlights, so the cross lines move together.
 */
public class CoupleChartGestureListener implements OnChartGestureListener {
    private final Chart<?> srcChart;
    private final Chart<?>[] dstCharts;

    public CoupleChartGestureListener(Chart<?> srcChart, Chart<?>[] dstCharts) {
        this.srcChart = srcChart;
        this.dstCharts = dstCharts;
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        syncCharts();
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        syncCharts();
    }

    private void syncCharts() {
        for (Chart<?> dst : dstCharts) {
            dst.highlightValues(srcChart.getHighlighted());
        }
    }
}

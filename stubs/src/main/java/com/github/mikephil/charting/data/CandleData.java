package com.github.mikephil.charting.data;

import java.util.ArrayList;

/**
 * Stand-in for the chart library's candle chart data (its x labels come from the CombinedData).
 */
public class CandleData extends ChartData<CandleDataSet> {
    public CandleData() {
        super(new ArrayList<String>(), new ArrayList<CandleDataSet>());
    }
}

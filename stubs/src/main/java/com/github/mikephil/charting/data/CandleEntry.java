package com.github.mikephil.charting.data;

/**
 * Stand-in for the chart library's candle: high, low, open and close at an x index. Its value is
 * the close.
 */
public class CandleEntry extends Entry {
    private float mHigh, mLow, mOpen;

    public CandleEntry(int xIndex, float high, float low, float open, float close, Object data) {
        super(close, xIndex, data);
        mHigh = high;
        mLow = low;
        mOpen = open;
    }

    public float getHigh() {
        return mHigh;
    }

    public float getLow() {
        return mLow;
    }

    public float getOpen() {
        return mOpen;
    }

    public float getClose() {
        return getVal();
    }
}

package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

/**
 * Stand-in for the chart library's chart data: the x labels and the data sets.
 */
public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    protected List<String> mXVals;
    protected List<T> mDataSets;

    public ChartData(List<String> xVals, List<T> dataSets) {
        mXVals = xVals;
        mDataSets = dataSets;
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public void setXVals(List<String> xVals) {
        mXVals = xVals;
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    /**
     * An index out of range throws here, but the library returns null.
     */
    public T getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }

    /**
     * No y range is updated here, unlike the library.
     */
    public void addDataSet(T dataSet) {
        mDataSets.add(dataSet);
    }

    public boolean removeDataSet(int index) {
        if (index < 0 || index >= mDataSets.size()) {
            return false;
        }
        mDataSets.remove(index);
        return true;
    }

    /**
     * The entry the highlight points at, or null.
     */
    public Entry getEntryForHighlight(Highlight h) {
        int i = h.getDataSetIndex();
        return i < 0 || i >= mDataSets.size() ? null : mDataSets.get(i).getEntryForXIndex(h.getXIndex());
    }
}

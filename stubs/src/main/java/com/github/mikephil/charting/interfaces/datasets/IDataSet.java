package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * Stand-in for the chart library's data set: labelled entries.
 */
public interface IDataSet<T extends Entry> {
    String getLabel();

    List<T> getYVals();

    /**
     * The entry at this x index, or null when the set has none there.
     */
    T getEntryForXIndex(int xIndex);
}

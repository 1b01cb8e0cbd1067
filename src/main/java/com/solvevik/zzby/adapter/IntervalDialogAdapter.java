package com.solvevik.zzby.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * One row a chart interval label in the market's interval popup.
 */
public class IntervalDialogAdapter extends ArrayAdapter<String> {

    public IntervalDialogAdapter(Context context, List<String> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }
}

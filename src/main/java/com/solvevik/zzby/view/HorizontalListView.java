/*
 * Shows every item view of a ListAdapter side by side in a horizontally scrolling row and passes
 * taps to an item-click listener. setAdapter moves the data-set observer to the new adapter, and
 * any change or invalidation of its data rebuilds the whole row through fill.
 */
package com.solvevik.zzby.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Horizontally scrolling row of an adapter's item views, rebuilt when the adapter's data
 * changes. Item clicks reach the OnItemClickListener with a null parent.
 */
public class HorizontalListView extends HorizontalScrollView {
    private final LinearLayout row;
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener onItemClickListener;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        // HorizontalScrollView holds one child, so the items go into this LinearLayout, which lays
        // them out horizontally by default.
        addView(row);
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering first stops changes in the old adapter from rebuilding this row.
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        fill();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void fill() {
        row.removeAllViews();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            final int position = i;
            // No view is reused: each item is built anew, with a null convertView, on every fill.
            final View item = adapter.getView(i, null, row);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter field is read at click time, so the id comes from the current
                    // adapter.
                    if (onItemClickListener != null) onItemClickListener.onItemClick(null, item, position, adapter.getItemId(position));
                }
            });
            row.addView(item);
        }
    }
}

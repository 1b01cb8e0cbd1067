package com.solvevik.zzby.adapter;

import android.content.Context;

import com.solvevik.zzby.mvp.bean.StrategyBean;

/**
 * The analyst's newest strategies in the horizontal strip, shown as the strategy list shows them.
 */
public class StrategyItemHorizontalListViewAdapter extends StrategyItemAdapter {

    public StrategyItemHorizontalListViewAdapter(Context context) {
        super(context, null, null);
    }

    public void update(StrategyBean bean) {
        update(bean.getData());
    }
}

package com.solvevik.zzby.view.market_view;

import android.content.Context;

/**
 * Label at the right axis end of the time-share chart's cross line: it shows the highlighted
 * time (see MyLeftMarkerView).
 */
public class MyRightMarkerView extends MyLeftMarkerView {
    public MyRightMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }
}

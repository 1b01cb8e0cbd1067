package com.solvevik.zzby.view.market_view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Label at the left axis end of the time-share chart's cross line: it inflates the given layout
 * into itself and writes the highlighted price into the layout's first TextView (one is added
 * when the layout has none).
 */
public class MyLeftMarkerView extends RelativeLayout {
    private TextView text;

    public MyLeftMarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
        text = firstText(this);
        if (text == null) {
            text = new TextView(context);
            addView(text);
        }
    }

    private static TextView firstText(View v) {
        if (v instanceof TextView) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = firstText(((ViewGroup) v).getChildAt(i));
            if (t != null) return t;
        }
        return null;
    }

    public void setData(String value) {
        text.setText(value);
    }
}

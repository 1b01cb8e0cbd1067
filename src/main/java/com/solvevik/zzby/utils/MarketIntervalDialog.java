/*
 * Shows a focusable PopupWindow below positionView that lists six minute-interval labels, and dims
 * the host activity window to 0.7 alpha while it is open. Choosing a row sends that label string
 * to the listener, dismisses the popup and restores full alpha. The dismiss listener also restores
 * alpha when the popup closes any other way. The context must be an Activity, since its window is
 * reached through a cast.
 */
package com.solvevik.zzby.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.solvevik.zzby.R;
import com.solvevik.zzby.adapter.IntervalDialogAdapter;

import java.util.ArrayList;
import java.util.List;

public class MarketIntervalDialog extends BaseDialog {

    private View positionView, widthView;
    private PopupWindow popupWindow;

    public MarketIntervalDialog(Context context, OnDialogListener listener, View positionView, View widthView) {
        super(context, listener);
        this.positionView = positionView;
        // Both views are stored before initView, which measures them to place the popup.
        this.widthView = widthView;
        initView();
    }

    /**
     * Field initializers run before the constructor body, so list and strArray are ready when
     * initView is called even though they are declared below it.
     */
    private List<String> list = new ArrayList<>();
    private String strArray[] = {"1分", "5分", "15分", "30分", "60分", "240分"};
    private static final String TAG = "MarketIntervalDialog";

    @Override
    public void initView() {
        final View view = LayoutInflater.from(context).inflate(R.layout.market_interval_dialog_item, null);

        final ListView listView = (ListView) view.findViewById(R.id.dialog_interval_listview);

        // Appends to list on each initView call; the constructor makes one call, which gives six
        // rows.
        for (int i = 0; i < strArray.length; i++) {
            list.add(strArray[i]);
        }
        listView.setAdapter(new IntervalDialogAdapter(context, list));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.OnClickListener(list.get(position));
                }
                popupWindow.dismiss();
                WindowManager.LayoutParams lp = ((Activity) context).getWindow()
                        .getAttributes();
                lp.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });
        int LocationX[] = new int[2]; //保存positionView在屏幕中的x,y坐标
        popupWindow = new PopupWindow(context);
        popupWindow.setContentView(view);
        popupWindow.setWidth(ToolsShy.dip2px(context, 60));
        popupWindow.setHeight(ToolsShy.dip2px(context, 195));
        popupWindow.setFocusable(true);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) context).getWindow()
                        .getAttributes();
                lp.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });
        positionView.getLocationOnScreen(LocationX);
        int y = LocationX[1];
        int x = LocationX[0];
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // x is shifted left by positionView's width plus half of widthView's width, and y sits
        // just below positionView. For example, screen x 500 with widths 100 and 80 gives x = 500
        // - 100 - 40 = 360.
        popupWindow.showAtLocation(positionView, Gravity.NO_GRAVITY, x - positionView.getWidth() - widthView.getWidth() / 2, positionView.getHeight() + y);

        WindowManager.LayoutParams lp = ((Activity) context).getWindow()
                .getAttributes();
        lp.alpha = 0.7f;
        ((Activity) context).getWindow().setAttributes(lp);
    }
}

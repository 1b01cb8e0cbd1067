/*
 * Builds a bottom popup for sharing text. init makes one plain-text SEND intent and asks the
 * package manager which activities accept it. It then adds, through addItem, one row per activity
 * plus a cancel row. Clicking any row dismisses the popup held in the popup field, and every row
 * except cancel then starts its own copy of the intent.
 */
package com.solvevik.zzby.umeng;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Share popup of the article and post screens. It opens at the bottom of the given view, lists the
 * apps that can send text, and hands the chosen one the text and the link.
 */
public class ShareTools {
    private Context context;
    private View parent;
    private String url;
    private String text;
    private PopupWindow popup;

    public ShareTools(Context context, View parent, String url, String text) {
        this.context = context;
        this.parent = parent;
        this.url = url;
        this.text = text;
    }

    /**
     * 打开分享面板
     */
    public void init() {
        // The subject carries only text, while the body puts text and url on two lines, so text
        // "A" with url "B" gives the body "A\nB".
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, text)
                .putExtra(Intent.EXTRA_TEXT, text + "\n" + url);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        // The last argument makes the popup focusable, so it takes touches and the back key while
        // open; it spans the screen's width and wraps its rows' height.
        popup = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        PackageManager pm = context.getPackageManager();
        for (ResolveInfo info : pm.queryIntentActivities(send, 0)) {
            // Each row gets its own copy of send, aimed at one activity by package and class name,
            // so a tap opens that app directly.
            addItem(list, info.loadLabel(pm), new Intent(send).setClassName(info.activityInfo.packageName, info.activityInfo.name));
        }
        // The cancel row has a null target, which addItem treats as close only.
        addItem(list, "取消", null);
        popup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * target is final because the click listener captures it; null means the row only dismisses
     * the popup.
     */
    private void addItem(LinearLayout list, CharSequence label, final Intent target) {
        TextView item = new TextView(context);
        item.setText(label);
        item.setTextColor(Color.BLACK);
        item.setGravity(Gravity.CENTER);
        item.setPadding(0, 30, 0, 30);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing comes first, so the popup closes whether or not an activity is
                // started.
                popup.dismiss();
                if (target != null) {
                    context.startActivity(target);
                }
            }
        });
        list.addView(item);
    }
}

package com.solvevik.zzby.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.solvevik.zzby.mvp.listener.FaceListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers of the market and live-room screens: number and date formats, dialogs and popups.
 */
public class ToolsShy {
    private static final String[] FACES = {"😀", "😂", "😊", "😍", "😘", "😜", "😎", "😭",
            "😡", "😱", "👍", "👏", "🙏", "💪", "🌹", "🎉"};

    /** d rounded to two decimals. */
    public static String approximate(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    public static String timeToString(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String longToStringMinute(long time) {
        return timeToString(time, "yyyy-MM-dd HH:mm");
    }

    public static String longToStringMinuteMm(long time) {
        return timeToString(time, "MM-dd HH:mm");
    }

    /** Epoch ms of "/Date(ms)/", 0 for other text. */
    public static long dateToLong(String date) {
        Long time = Tools.dateFormatting(date);
        return time == null ? 0 : time;
    }

    /** "/Date(ms)/" as "yyyy-MM-dd HH:mm:ss"; other text is kept. */
    public static String timedate(String date) {
        Long time = Tools.dateFormatting(date);
        return time == null ? date : timeToString(time, "yyyy-MM-dd HH:mm:ss");
    }

    /** An "HH:mm:ss" time as ms, 0 when it does not parse. */
    public static long onDateTOLong(String time) {
        try {
            return new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Today's start, in ms. */
    public static long getStartTime() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** True for a nickname that is empty or digits only. */
    public static boolean veriterNumbers(String s) {
        return s == null || s.matches("[0-9]*");
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Chat text made safe to place in the room's HTML. */
    public static String replayHtml(String text) {
        return text == null ? "" : TextUtils.htmlEncode(text).replace("\n", "<br>");
    }

    /** The room page's icon file (under its images folder) for a member level; level 0 when signed out. */
    public static String getUserIcon(int levelID) {
        return "level" + Math.max(levelID, 0) + ".png";
    }

    /** The drawable shown beside a gift for a member level. */
    public static int getUserIcons(int levelID) {
        return levelID > 0 ? android.R.drawable.star_big_on : android.R.drawable.star_big_off;
    }

    /** Closes every screen above the given one, which stays. */
    public static void finishAll(Activity activity) {
        activity.startActivity(new Intent(activity, activity.getClass())
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /** Flashes a view that shows a price change. */
    public static void performAnimation(Context context, View view) {
        AlphaAnimation animation = new AlphaAnimation(0.3f, 1f);
        animation.setDuration(500);
        view.startAnimation(animation);
    }

    /**
     * An input dialog; type 2 takes a number and passes no empty one. The dialog stays open
     * until the model closes it.
     */
    public static void showDialog(final int type, Context context, String title, String hint, String button, final DialogModel model) {
        final EditText editText = new EditText(context);
        editText.setHint(hint);
        if (type == 2) editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        final AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setView(editText)
                .setPositiveButton(button, null).show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString().trim();
                if (type != 2 || text.length() > 0) model.onCompleteClick(dialog, text);
            }
        });
    }

    /** A list of items at the bottom; the model gets the picked item's 1-based position. */
    public static PopupWindow showPopupWindow(Context context, View parent, String[] items, final PopupWindowModel model) {
        ListView listView = new ListView(context);
        final PopupWindow window = popup(listView, items, parent);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                model.onCompleteClick(window, String.valueOf(position + 1));
            }
        });
        return window;
    }

    /** A grid of faces at the bottom; a picked face goes to the listener. */
    public static PopupWindow showPhizView(Context context, View parent, final FaceListener listener) {
        GridView gridView = new GridView(context);
        gridView.setNumColumns(8);
        PopupWindow window = popup(gridView, FACES, parent);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                listener.onFaceClick(FACES[position]);
            }
        });
        return window;
    }

    private static PopupWindow popup(AbsListView view, String[] items, View parent) {
        view.setAdapter(new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1, items));
        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setOutsideTouchable(true);
        window.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        return window;
    }
}

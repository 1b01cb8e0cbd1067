/*
 * Static helpers that build the app's modal dialogs: an exit confirmation, a single-field text
 * editor, a sex picker, a welcome-screen chooser and a version panel. Dialogs that return a value
 * hand the Dialog and a string to DialogModel.onCompleteClick. Their OK buttons never dismiss, so
 * the callback must close the dialog when done. The sex picker keeps its choice in the static sex
 * field, which is shared by every dialog it opens.
 */
package com.solvevik.zzby.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.activity.ZzbyMainActivity;
import com.solvevik.zzby.view.HorizontalListView;

public class MyDialog {

    /**
     * Asks the user to confirm exit. Confirming dismisses the dialog and finishes the given
     * activity; cancelling only dismisses.
     */
    public static void showBackDialog(final ZzbyMainActivity zzbyMainActivity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(zzbyMainActivity);
        builder.setMessage("确认退出吗?");
        builder.setTitle("温馨提示");
        builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
            @Override

            public void onClick(DialogInterface dialog, int which) {

                // Dismisses before finishing the activity so the dialog window does not outlive
                // it.
                dialog.dismiss();
                zzbyMainActivity.finish();

            }
        });
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Edits one line of text. hint is placed as the initial text, the field is capped at 10
     * characters, and OK passes the text to model unless it is empty.
     */
    public static void showDialog(final Context context, String title, String hint, final DialogModel model) {
        // The Dialog_Fullscreen dialog shows the inflated layout_dialog view. setContentView and
        // show come last, after every listener is wired.
        final Dialog dialog = new Dialog(context, R.style.Dialog_Fullscreen);
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog, null);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        final EditText text = (EditText) view.findViewById(R.id.et_name);
        text.setText(hint);
        text.setHint("请输入");
        // The watcher is added after the initial text is set, so an initial value longer than 10
        // characters is not trimmed.
        text.addTextChangedListener(new TextWatcher() {
            public CharSequence temp;
            public int selectionStart;
            public int selectionEnd;


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = text.getSelectionStart();
                selectionEnd = text.getSelectionEnd();


                // temp is the whole text from onTextChanged. Past 10 characters, the one character
                // before the cursor is deleted and the text is reset, which runs this watcher
                // again with the shorter text.
                if (temp.length() > 10) {
                    MyToast.showToast("输入的文字超过限制！");
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    text.setText(s);
                    text.setSelection(tempSelection);
                }
            }
        });

        view.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the field also runs the watcher, which leaves empty text alone.
                text.setText("");
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = text.getText().toString();
                // Input that Tools.isNull rejects shows the required-field toast and keeps the
                // dialog open.
                if (Tools.isNull(str)) {
                    MyToast.showToast(context.getString(R.string.error_field_required));
                } else {
                    // model may be null, in which case a valid entry does nothing.
                    if (model != null)
                        model.onCompleteClick(dialog, str);
                }
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }


    /**
     * "0" for boy, "1" for woman: set to the user's sex when the dialog opens, then by the
     * checked-change listener.
     */
    static String sex = "0";

    /**
     * Lets the user pick boy ("0") or woman ("1"), preselected from App's stored user sex. OK
     * reports the current sex value to model.
     */
    public static void showSexDialog(final Context context, String title, final DialogModel model) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_Fullscreen);
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_sex_dialog, null);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(title);


        RadioGroup rgRadio = (RadioGroup) view.findViewById(R.id.rg_radio);
        final RadioButton sexBoy = (RadioButton) view.findViewById(R.id.sex_boy);
        final RadioButton sexWoman = (RadioButton) view.findViewById(R.id.sex_woman);
        final ImageView ivWoman = (ImageView) view.findViewById(R.id.iv_woman);
        final ImageView ivBoy = (ImageView) view.findViewById(R.id.iv_boy);
        Log.d("ztyy", "App.getInstance().getUserSex()=" + App.getInstance().getUserSex());
        // User sex "1" preselects woman; any other value preselects boy, and sex starts as that choice.
        sex = "1".equals(App.getInstance().getUserSex()) ? "1" : "0";
        // setChecked runs before the group listener is attached, so the preselection does not go
        // through the listener and leaves the icon backgrounds as inflated.
        if (App.getInstance().getUserSex().equals("1")) {
            sexWoman.setChecked(true);
        } else {
            sexBoy.setChecked(true);
        }
        // Tapping either icon checks its radio button, which fires the group listener below to
        // update sex and both icons.
        ivBoy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexBoy.setChecked(true);
            }
        });

        ivWoman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexWoman.setChecked(true);
            }
        });
        rgRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Keeps sex in step with the checked button and swaps the two icon backgrounds to
                // show which one is selected.
                switch (checkedId) {
                    case R.id.sex_boy:
                        sex = "0";
                        ivBoy.setBackgroundResource(R.drawable.icon_personal_sex_male);
                        ivWoman.setBackgroundResource(R.drawable.icon_personal_sex_female);
                        break;
                    case R.id.sex_woman:
                        sex = "1";
                        ivBoy.setBackgroundResource(R.drawable.icon_personal_sex_male_notselected);
                        ivWoman.setBackgroundResource(R.drawable.icon_personal_sex_female_selected);
                        break;
                }

            }
        });


        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the static sex at click time, so it reflects the last checked change.
                if (model != null)
                    model.onCompleteClick(dialog, sex);
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Reuses the welcome layout as a dialog, hiding its gallery, back icon, title, QQ icon and
     * title bar. Each button opens ZzbyMainActivity with CLEAR_TOP and a "flag" extra of
     * "attention" or "default"; neither click dismisses the dialog.
     */
    public static void showPopuWindow(final Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 引入窗口配置文件    
        View view = LayoutInflater.from(context).inflate(R.layout.activity_welcome, null);
        HorizontalListView cgGallery = (HorizontalListView) view
                .findViewById(R.id.cg_gallery);
        cgGallery.setVisibility(View.GONE);
        ImageView ivReturns = (ImageView) view
                .findViewById(R.id.iv_returns);
        ivReturns.setVisibility(View.GONE);
        TextView tvTitle = (TextView) view
                .findViewById(R.id.tv_title);
        tvTitle.setVisibility(View.GONE);
        ImageView ivQQ = (ImageView) view
                .findViewById(R.id.iv_qq);
        ivQQ.setVisibility(View.GONE);
        LinearLayout llAllTitleBar = (LinearLayout) view
                .findViewById(R.id.ll_all_titlebar);
        llAllTitleBar.setVisibility(View.GONE);

        Button ivGuanZhun = (Button) view
                .findViewById(R.id.iv_guanzhu);
        Button ivTiYan = (Button) view
                .findViewById(R.id.iv_tiyan);

        ivGuanZhun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP removes the activities above an existing ZzbyMainActivity in the task.
                Intent intent = new Intent(context, ZzbyMainActivity.class);
                intent.putExtra("flag", "attention");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        });


        ivTiYan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ZzbyMainActivity.class);
                intent.putExtra("flag", "default");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        });


        // 显示窗口  
        dialog.setContentView(view);
        dialog.show();


    }

    /**
     * Shows the app's version name and code from App. OK reports an empty string to model; cancel
     * dismisses.
     */
    public static void showVersionMessageDialog(Context context, String title, final DialogModel model) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.version_message_item, null);

        TextView tvVersionName = (TextView) view.findViewById(R.id.tv_version_name);
        TextView tvVersionCode = (TextView) view.findViewById(R.id.tv_version_code);

        tvVersionName.setText(App.getInstance().getVersionName());
        // Concatenating with "" turns the version code into a String for setText.
        tvVersionCode.setText(App.getInstance().getVersionCode() + "");
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btnOk = (Button) view.findViewById(R.id.btn_ok);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open; model decides whether to dismiss it.
                if (model != null)
                    model.onCompleteClick(dialog, "");
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }
}

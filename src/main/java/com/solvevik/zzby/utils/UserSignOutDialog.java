package com.solvevik.zzby.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Tells the user that the account was signed out because it logged in elsewhere. Confirming
 * closes the dialog and calls the listener with null.
 */
public class UserSignOutDialog extends BaseDialog {

    public UserSignOutDialog(Context context, OnDialogListener listener) {
        super(context, listener);
        initView();
    }

    @Override
    public void initView() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("温馨提示");
        builder.setMessage("您的账号已在其他设备登录，请重新登录！");
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (listener != null) {
                    listener.OnClickListener(null);
                }
            }
        });
        builder.create().show();
    }
}

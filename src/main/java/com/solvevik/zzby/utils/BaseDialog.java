package com.solvevik.zzby.utils;

import android.content.Context;

/**
 * Base of the app's own dialogs. A subclass builds and shows itself in initView, and reports the
 * user's choice through the listener.
 */
public abstract class BaseDialog {

    protected Context context;
    protected OnDialogListener listener;

    public BaseDialog(Context context, OnDialogListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public abstract void initView();

    /**
     * Receives what the dialog's user picked, such as a label or a list item.
     */
    public interface OnDialogListener {
        void OnClickListener(Object obj);
    }
}

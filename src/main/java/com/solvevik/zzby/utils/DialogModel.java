/*
 * Callback that receives the open Dialog and the string it produced.
 */
package com.solvevik.zzby.utils;

import android.app.Dialog;

/**
 * 对话框onclick
 */

public interface DialogModel {
     void onCompleteClick(Dialog dialog,String data);
}

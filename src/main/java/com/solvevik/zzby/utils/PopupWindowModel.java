/*
 * Callback that receives the PopupWindow and the string it produced.
 */
package com.solvevik.zzby.utils;

import android.widget.PopupWindow;

/**
 * 对话框onclick
 */

public interface PopupWindowModel {
     void onCompleteClick(PopupWindow popupWindow, String data);
}

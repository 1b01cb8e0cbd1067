/*
 * Callbacks for a dialog's negative and positive clicks.
 */
package com.solvevik.zzby.view;

/**
 * Dialog
 */
public interface IDialogView {

    void onNegativeClick();
    void onPositiveClick();
}

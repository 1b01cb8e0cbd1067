package com.solvevik.zzby.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import com.solvevik.zzby.view.IDialogView;

/**
 * Screen base: onCreate runs initView, initListener and initData in that order, and the screen
 * gets a loading indicator and a two-button prompt.
 */
public abstract class BaseActivity extends FragmentActivity {

    private ProgressDialog loading;
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        initData();
    }

    public abstract void initView();

    public abstract void initListener();

    public abstract void initData();

    public void showLoading() {
        if (loading == null) {
            loading = new ProgressDialog(this);
            loading.setMessage("加载中...");
            loading.setCanceledOnTouchOutside(false);
        }
        if (!isFinishing()) {
            loading.show();
        }
    }

    public void hideLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    /**
     * cancelable: back key and outside touch close it; showNegative: a cancel button is offered.
     */
    public void showMyDialog(String title, String msg, boolean cancelable, boolean showNegative, IDialogView listener) {
        hideDialog();
        dialog = BaseFragment.buildDialog(this, title, msg, cancelable, showNegative, listener);
        dialog.show();
    }

    public void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        hideDialog();
        super.onDestroy();
    }
}

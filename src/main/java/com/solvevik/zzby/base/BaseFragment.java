/*
 * Base for the app's fragments. onViewCreated stores the view, then runs initView, initCache,
 * initListener and initData in that order, so cached data is shown before fresh data is loaded.
 * Like BaseActivity, it gives a reusable loading dialog and a prompt built by buildDialog, which
 * BaseActivity also calls. Both dialogs are closed in onDestroyView.
 */
package com.solvevik.zzby.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.solvevik.zzby.view.IDialogView;

/**
 * Fragment base: the view that onCreateView returns is kept in contentView, then initView,
 * initCache (cached data, optional), initListener and initData run in that order.
 */
public abstract class BaseFragment extends Fragment {

    protected View contentView;
    private ProgressDialog loading;
    private AlertDialog dialog;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stored before initView so subclasses can look up their views in contentView.
        contentView = view;
        initView();
        initCache();
        initListener();
        initData();
    }

    public abstract void initView();

    public abstract void initListener();

    public abstract void initData();

    /**
     * Empty by default; a subclass that caches data overrides it to show the stored rows before
     * initData asks the network.
     */
    public void initCache() {
    }

    public void showLoading() {
        // A fragment with no activity has no window to show a dialog in, so nothing is shown.
        if (getActivity() == null) {
            return;
        }
        // Built once and reused, so repeated calls show the same dialog.
        if (loading == null) {
            loading = new ProgressDialog(getActivity());
            loading.setMessage("加载中...");
            loading.setCanceledOnTouchOutside(false);
        }
        loading.show();
    }

    public void hideLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    public void showMyDialog(String title, String msg, boolean cancelable, boolean showNegative, IDialogView listener) {
        if (getActivity() == null) {
            return;
        }
        // Any prompt already open is closed first, so at most one is showing.
        hideDialog();
        dialog = buildDialog(getActivity(), title, msg, cancelable, showNegative, listener);
        dialog.show();
    }

    public void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // The dialogs belong to the activity's window, so they are closed here so they don't stay
        // on screen after the fragment's view is gone.
        hideLoading();
        hideDialog();
        super.onDestroyView();
    }

    /**
     * The "确定" button is always added, while "取消" is added only when showNegative is set. A null
     * listener still lets either button close the dialog. cancelable decides whether the back key
     * closes it.
     */
    static AlertDialog buildDialog(Context context, String title, String msg, boolean cancelable,
                                   boolean showNegative, final IDialogView listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) listener.onPositiveClick();
                    }
                });
        if (showNegative) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (listener != null) listener.onNegativeClick();
                }
            });
        }
        return builder.create();
    }
}

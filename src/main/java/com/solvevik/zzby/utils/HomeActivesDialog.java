/*
 * Builds a non-cancelable popup for the newest home-page activity and shows it only after the
 * network reply arrives. initView starts a presenter request with IsHome set to "1". The success
 * callback loads the image from the first item, keeps that item in dataBean and decides whether to
 * show. Tapping the image passes dataBean to the listener; the OK button only dismisses.
 */
package com.solvevik.zzby.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.core.Config;
import com.solvevik.zzby.mvp.bean.ActivitesNewestsListBean;
import com.solvevik.zzby.mvp.presenter.ActivitesNewestsListInfoPresenter;
import com.solvevik.zzby.mvp.view.IActivitesNewestsListInfoView;

import java.util.HashMap;

public class HomeActivesDialog extends BaseDialog {


    private static final String TAG = "HomeActivesDialog";
    private ImageView ivActives;
    private ActivitesNewestsListInfoPresenter activitesNewestsListInfoPresenter;
    private ActivitesNewestsListBean.DataBean dataBean;

    public HomeActivesDialog(Context context, OnDialogListener listener) {
        super(context, listener);
        // Runs after super(context, listener), so initView can use the inherited context and
        // listener.
        initView();
    }

    @Override
    public void initView() {
        final Dialog dialog = new Dialog(context, R.style.ShareDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        final View view = LayoutInflater.from(context).inflate(R.layout.home_actives_dialog_item, null);

        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ivActives = (ImageView) view.findViewById(R.id.iv_actives);


        activitesNewestsListInfoPresenter = new ActivitesNewestsListInfoPresenter(new IActivitesNewestsListInfoView() {
            // A failed request is ignored, so the dialog never appears.
            @Override
            public void onFail(String msg) {
            }

            @Override
            public void onActivitesNewestsListInfoSucced(ActivitesNewestsListBean activitesNewestsListBean) {

                // An empty list prints as "[]", so both null and empty data leave the dialog
                // unshown.
                if (activitesNewestsListBean.getData() == null || activitesNewestsListBean.getData().toString().equals("[]")) {
                    return;
                } else {
                    Tools.setImageViewRectangle(Config.URL_GGIMAGES + activitesNewestsListBean.getData().get(0).getActivityImage(), ivActives);
                    dataBean = activitesNewestsListBean.getData().get(0);
                    dialog.setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                String currunt = dataBean.getDate();
                String currunt1 = dataBean.getActivityStart();
                String currunt2 =dataBean.getActivityEnd();

                    if (dataBean.getState() == 2) {//1进行中 2 已结束
                        return;
                     } else {
                    // Shows at most once per activity date: if App's stored timer differs from the
                    // item's date, the dialog is shown and the date is stored. For example, stored
                    // "A" and date "B" shows and saves "B"; a later reply dated "B" shows nothing.
                    if (!App.getInstance().getActivitysTimer().equals(currunt)) {
                        dialog.show();
                        App.getInstance().setActivitysTimer(currunt);
                        MyLog.e(TAG, "currunt =" + currunt);
                    } else {
                        return;
                    }}
                }
            }
        });
        HashMap<String, String> maps = new HashMap<String, String>();
        maps.put("IsHome", "1");
        activitesNewestsListInfoPresenter.getNetworkData(maps);
        ivActives.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dataBean is set before the dialog can be shown, so a tap always forwards the
                // first activity item.
                listener.OnClickListener(dataBean);
                dialog.dismiss();
            }
        });
    }
}

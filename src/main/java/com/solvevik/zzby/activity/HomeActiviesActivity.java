/*
 * Lists the latest activities and opens details for the one tapped. initData sets an empty adapter
 * and asks the presenter for data with IsHome set to "0". The success callback fills the list, and
 * a failure shows a toast. An item whose state is 2 shows a notice dialog instead of opening
 * ActivitesDetailsActivity.
 */
package com.solvevik.zzby.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvevik.zzby.R;
import com.solvevik.zzby.adapter.ActivitesNewstsAdapter;
import com.solvevik.zzby.base.BaseActivity;
import com.solvevik.zzby.mvp.bean.ActivitesNewestsListBean;
import com.solvevik.zzby.mvp.presenter.ActivitesNewestsListInfoPresenter;
import com.solvevik.zzby.mvp.view.IActivitesNewestsListInfoView;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.view.IDialogView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 功能描述：最新活动Activity类
 */

public class HomeActiviesActivity extends BaseActivity implements IActivitesNewestsListInfoView {
    private ImageView ivReturns;
    private TextView tvTitle;
    private ListView mlistView;
    private ActivitesNewstsAdapter activitesNewstsAdapter;
    private Intent intent;
    private ActivitesNewestsListInfoPresenter activitesNewestsListInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_home_activies);
        ivReturns = (ImageView) findViewById(R.id.iv_returns);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        mlistView = (ListView) findViewById(R.id.listView);
        activitesNewestsListInfoPresenter = new ActivitesNewestsListInfoPresenter(this);
    }

    @Override
    public void initListener() {
        ivReturns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's item at this position is a DataBean and is sent to the details
                // screen as a Serializable under "itemBean".
                ActivitesNewestsListBean.DataBean dataBean = (ActivitesNewestsListBean.DataBean) parent.getItemAtPosition(position);
                if (dataBean.getState() != 2) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("itemBean", dataBean);
                    intent = new Intent(HomeActiviesActivity.this, ActivitesDetailsActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    // Both dialog buttons only dismiss it, so the user stays on the list.
                    showMyDialog("温馨提示", "活动已结束！", true, false, new IDialogView() {
                        @Override
                        public void onPositiveClick() {
                            hideDialog();
                        }

                        @Override
                        public void onNegativeClick() {
                            hideDialog();
                        }
                    });

                }

            }
        });
    }

    @Override
    public void initData() {
        tvTitle.setText("活动");
        // Starts empty so the ListView has an adapter before the network reply arrives.
        activitesNewstsAdapter = new ActivitesNewstsAdapter(this, new ArrayList<ActivitesNewestsListBean.DataBean>());
        mlistView.setAdapter(activitesNewstsAdapter);
        HashMap<String, String> maps = new HashMap<>();
        maps.put("IsHome", "0");
        activitesNewestsListInfoPresenter.getNetworkData(maps);
    }

    /**
     * mvp 接收数据成功
     *
     * @param activitesNewestsListBean
     */
    @Override
    public void onActivitesNewestsListInfoSucced(ActivitesNewestsListBean activitesNewestsListBean) {
        // A null response leaves the current list unchanged.
        if (activitesNewestsListBean != null) {
            // Hands the reply's data list to the adapter to display.
            activitesNewstsAdapter.update(activitesNewestsListBean.getData());
        }
    }

    @Override
    public void onFail(String str) {
        MyToast.showToast(str);
    }
}

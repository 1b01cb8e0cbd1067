/*
 * Shows a list of activities or courses fetched through GetActivityPresenter, which reports back
 * through the IGetActivityView callbacks implemented here. initView binds the views and creates
 * the presenter. initData shows the loading indicator, sends a request with no parameters and
 * attaches an ActiveOrCourseAdapter to the list. onActivitySucceed or onFail then hides the
 * indicator and either fills the adapter or shows a toast. Tapping a row opens
 * ActiveOrCourseDetailsActivity with that row's item.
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
import com.solvevik.zzby.adapter.ActiveOrCourseAdapter;
import com.solvevik.zzby.base.BaseActivity;
import com.solvevik.zzby.mvp.bean.ActivityBean;
import com.solvevik.zzby.mvp.presenter.GetActivityPresenter;
import com.solvevik.zzby.mvp.view.IGetActivityView;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;

import java.util.HashMap;

/**
 * 活动或课程列表
 */

public class ActiveOrCourseActivity extends BaseActivity implements IGetActivityView ,View.OnClickListener{

    private ImageView ivReturns;
    private ImageView ivQQ;
    private TextView tvTitle;
    private GetActivityPresenter getActivityPresenter;
    private ActiveOrCourseAdapter activeOrCourseadapter;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_active_or_course);
        ivReturns = (ImageView) findViewById(R.id.iv_returns);
        ivQQ = (ImageView) findViewById(R.id.iv_qq);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(getResources().getText(R.string.active_course));
        listView = (ListView) findViewById(R.id.lv_active);
        // The presenter takes this activity as its view, so its results come back to
        // onActivitySucceed or onFail.
        getActivityPresenter=new GetActivityPresenter(this);
    }

    @Override
    public void initListener() {
        ivReturns.setOnClickListener(this);
        ivQQ.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                       Intent intent =new Intent(ActiveOrCourseActivity.this,ActiveOrCourseDetailsActivity.class);
                // The row's item is read back from the adapter and cast to ActivityBean.DataBean.
                // Its rdid goes in as the string extra "rdId" and the whole bean as
                // "ActivityBean"; these are the two keys ActiveOrCourseDetailsActivity.initData
                // reads.
                ActivityBean.DataBean  dataBean = (ActivityBean.DataBean) adapterView.getItemAtPosition(position);
                intent.putExtra("rdId", String.valueOf(dataBean.getRdid()));
                intent.putExtra("ActivityBean", dataBean);
                startActivity(intent);
            }
        });

    }

    @Override
    public void initData() {
        showLoading();
        // Both arrays are empty, so the request carries no caller-chosen parameters.
        HashMap<String, String> paramMap = Tools.getParameterMap(new String[] {}, new String[] {});
        getActivityPresenter.getNetworkData(paramMap);
        // The adapter is created and attached right after the request is sent. onActivitySucceed
        // relies on this field being set before it calls update.
        activeOrCourseadapter=new ActiveOrCourseAdapter(this);
        listView.setAdapter(activeOrCourseadapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_returns:
                finish();
                break;
            case R.id.iv_qq:
                Tools.openQQ(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivitySucceed(ActivityBean activityBean) {
           hideLoading();
           activeOrCourseadapter.update(activityBean);
    }

    @Override
    public void onFail(String msg) {
             hideLoading();
             MyToast.showToast(msg);
    }
}

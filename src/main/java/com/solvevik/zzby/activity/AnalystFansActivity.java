/*
 * Shows the logged-in member's fans as a paged, pull-to-refresh list. initData loads page 1; a
 * refresh reloads page 1, and load-more asks for the page after the last one that arrived. A
 * page-1 response replaces the adapter's data, later pages are appended, and the title shows the
 * count from the first returned item. Success and failure both end the list's refresh state so its
 * spinner stops.
 */
package com.solvevik.zzby.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.adapter.AnalystFansAdapter;
import com.solvevik.zzby.base.BaseActivity;
import com.solvevik.zzby.mvp.bean.MyFansBean;
import com.solvevik.zzby.mvp.presenter.MyFansPresenter;
import com.solvevik.zzby.mvp.view.IMyFansView;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.view.OnRefreshListener;
import com.solvevik.zzby.view.RefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

public class AnalystFansActivity extends BaseActivity implements IMyFansView, View.OnClickListener {

    private ImageView ivReturns;
    private TextView tvTitle;
    private RefreshListView listView;
    private MyFansPresenter myFansPresenter;
    private AnalystFansAdapter adapter;
    private TextView btnSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_analyst_fans);
        ivReturns = (ImageView) findViewById(R.id.iv_returns);
        btnSend = (TextView) findViewById(R.id.btn_edit);
        btnSend.setVisibility(View.INVISIBLE);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        listView = (RefreshListView) findViewById(R.id.list);
        // The presenter is created here, before initListener and initData use it.
        myFansPresenter = new MyFansPresenter(this);
    }

    @Override
    public void initListener() {
        ivReturns.setOnClickListener(this);
        listView.setOnRefreshListener(onRefreshListener);
    }

    @Override
    public void initData() {
        tvTitle.setText("我的粉丝");
        adapter = new AnalystFansAdapter(this, handler, new ArrayList<MyFansBean.DataBean>());
        listView.setAdapter(adapter);
        getOilNewsData(oilIndex);
    }

    /**
     * Passed to the adapter in initData. Only message code 1 is handled, and it shows a toast.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Toast.makeText(AnalystFansActivity.this, "handler！", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Current page, starting at 1. Refresh resets it to 1 and load-more sets it to the page after
     * the last loaded one before the request is sent.
     */
    private int oilIndex = 1;
    /**
     * The last page that actually arrived; it changes only when a response carries non-null data.
     * If page 2 is loaded and load-more for page 3 fails, this stays 2, so the next load-more asks
     * for page 3 again.
     */
    private int loadedIndex = 1;
    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            oilIndex = 1;
            getOilNewsData(oilIndex);
        }

        @Override
        public void onLoadMoring() {
            oilIndex = loadedIndex + 1;
            getOilNewsData(oilIndex);
        }
    };

    private void getOilNewsData(int currentIndex) {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("TeacherID", App.getInstance().getMemberID());
        paramsMap.put("BeginIndex", String.valueOf(currentIndex));
        // BeginIndex carries the page number, while EndIndex is always "10". For example, page 3
        // sends BeginIndex "3" and EndIndex "10".
        paramsMap.put("EndIndex", 10 + "");
        myFansPresenter.getNetworkData(paramsMap);
    }

    private void updateRefreshListView(RefreshListView listView) {
        // if no thing to do  but  reset
        listView.onRefreshFinish();
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so any click it receives closes
        // the screen.
        finish();
    }

    @Override
    public void onMyFansSucceed(MyFansBean bean) {
        if (bean.getData() != null) {
            // oilIndex is read when the response arrives to decide between replacing and
            // appending. A page-1 response clears earlier pages.
            loadedIndex = oilIndex;
            if (oilIndex == 1) adapter.update(bean.getData());
            else adapter.add(bean.getData());
            // An empty page keeps the previous title, because the count is read from the first
            // item of the list.
            if (!bean.getData().isEmpty()) tvTitle.setText("我的粉丝(" + bean.getData().get(0).getNum() + ")");
        }
        updateRefreshListView(listView);
    }

    @Override
    public void onFail(String msg) {
        MyToast.showToast(msg);
        updateRefreshListView(listView);
    }
}

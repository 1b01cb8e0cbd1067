/*
 * Shows a paged list of posts fetched through GetInterflowPresenter in a RefreshListView, and
 * routes the actions taken on its rows. Pull-to-refresh reloads page 1 and load-more asks for the
 * next page. onGetInterflowSucceed replaces or appends adapter rows, and then ends the refresh.
 * The adapter reports like, view and share taps through the handler, with the row position in
 * arg1. Each of these, like an item click, stores the touched row in data. A broadcast receiver,
 * registered in onCreate and unregistered in onDestroy, later updates that stored row's like flag
 * or view count.
 */
package com.solvevik.zzby.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.adapter.AnalystLifeCircleItemAdapter;
import com.solvevik.zzby.base.BaseActivity;
import com.solvevik.zzby.mvp.bean.InterflowBean;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.presenter.ArticleClickLikesPresenter;
import com.solvevik.zzby.mvp.presenter.GetInterflowPresenter;
import com.solvevik.zzby.mvp.view.IArticleClickLikesView;
import com.solvevik.zzby.mvp.view.IGetInterflowView;
import com.solvevik.zzby.umeng.ShareTools;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.view.OnRefreshListener;
import com.solvevik.zzby.view.RefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

public class AnalystLifeCircleActivity extends BaseActivity implements IArticleClickLikesView, IGetInterflowView, View.OnClickListener {

    private ImageView ivReturns;
    private TextView btnEdit;
    private TextView tvTitle;

    private LinearLayout llLayout;
    private RefreshListView listView;
    private AnalystLifeCircleItemAdapter adapter;
    private ArticleClickLikesPresenter articleClickLikesPresenter;
    private GetInterflowPresenter getInterflowPresenter;

    /**
     * Row last touched by an item click or a handler message. The like callback and the broadcast
     * receiver both change this object, so they act on whichever row was touched most recently.
     */
    private InterflowBean.DataBean data;

    /**
     * 广播
     */
    public static final String STATIC_ACTION = "com.activity.analystlifecircle.receiver";
    public static final String CLICK_ITEM_NAME = "clickName";
    public static final String CLICK_ITEM_VALUE = "clickValue";
    public static final String BROWSE_ITEM_NAME = "browseName";
    public static final String BROWSE_ITEM_VALUE = "browseValue";
    /**
     * Sent as ItemTag to ChatKindDetailsActivity by both the item click and handler message 1.
     */
    public static final String ANALYST_LIFECIRCLE_ITEM_VALUE = "AnalystlifeCircleItemValue";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction(STATIC_ACTION); //只有持有相同的action的接受者才能接收此广播
        // Listens for STATIC_ACTION only. onDestroy unregisters this same receiver object.
        registerReceiver(articleReceiver, filter);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_analyst_life_circle);
        ivReturns = (ImageView) findViewById(R.id.iv_returns);
        btnEdit = (TextView) findViewById(R.id.btn_edit);
        btnEdit.setBackgroundResource(R.drawable.icon_myarticle_write);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(getResources().getText(R.string.analysts_life));
        listView = (RefreshListView) findViewById(R.id.lv_life);

        llLayout = (LinearLayout) findViewById(R.id.ll_layout);
        getInterflowPresenter = new GetInterflowPresenter(this);
        articleClickLikesPresenter = new ArticleClickLikesPresenter(this);
    }

    @Override
    public void initListener() {
        ivReturns.setOnClickListener(this);
        btnEdit.setOnClickListener(this);
        listView.setOnRefreshListener(onRefreshListener);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AnalystLifeCircleActivity.this, ChatKindDetailsActivity.class);
                // The clicked row is kept in data, so a later broadcast updates this row.
                data = (InterflowBean.DataBean) parent.getItemAtPosition(position);
                intent.putExtra("data", data);
                intent.putExtra("ItemTag", ANALYST_LIFECIRCLE_ITEM_VALUE);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // The adapter starts empty and is given the handler, so its row buttons can post messages
        // 0 to 2 back here. Rows arrive with the first getChatsData response.
        adapter = new AnalystLifeCircleItemAdapter(this, handler, new ArrayList<InterflowBean.DataBean>());
        listView.setAdapter(adapter);
        getChatsData(oilIndex);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_returns:
                finish();
                break;
            case R.id.btn_edit:
                Intent intent = new Intent(this, AnalystSendLifeCircleActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onGetInterflowSucceed(InterflowBean bean) {
        if (bean.getData() != null) {
            // Page 1 replaces the list, as on a refresh. Later pages are appended. When data is
            // null the list is left as it was; the refresh ends either way.
            loadedIndex = oilIndex;
            if (oilIndex == 1) {
                adapter.update(bean.getData());
            } else {
                adapter.add(bean.getData());
            }

        }
        // Runs on success whether or not data came back, so the refresh or load-more indicator is
        // always finished.
        updateRefreshListView(listView);
    }

    @Override
    public void onFail(String msg) {
        // A failure only ends the refresh. loadedIndex does not move, so the next load-more asks
        // for the same page again.
        updateRefreshListView(listView);
    }

    /**
     * Only BeginIndex varies, and it carries the page number. The other parameters are the same
     * for every call, so a refresh and a load-more differ only in that value. The reply comes back
     * in onGetInterflowSucceed or onFail.
     */
    private void getChatsData(int index) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("MemberID", App.getInstance().getMemberID());
        paramsMap.put("typeID", "5");
        paramsMap.put("BeginIndex", String.valueOf(index));
        paramsMap.put("EndIndex", "10");
        paramsMap.put("Type", "1");
        getInterflowPresenter.getNetworkData(paramsMap);
    }

    private void updateRefreshListView(RefreshListView listView) {
        listView.onRefreshFinish();
    }

    /**
     * Page counter. A refresh resets it to 1, and load-more sets it to the page after the last
     * loaded one, so the first load-more after a refresh asks for page 2.
     */
    private int oilIndex = 1;
    /**
     * Last page whose request returned data. Example: after page 1 loads it is 1, and load-more
     * asks for 2. If page 2 returns null data it stays 1, so the next load-more asks for page 2
     * again.
     */
    private int loadedIndex = 1;
    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            oilIndex = 1;
            getChatsData(oilIndex);
        }

        @Override
        public void onLoadMoring() {
            oilIndex = loadedIndex + 1;
            getChatsData(oilIndex);
        }
    };


    /**
     * Handles row actions posted by the adapter, with the row position in arg1. Message 0 sends a
     * like request for that row's StaID, 1 opens the details screen the same way an item click
     * does, and 2 opens the share panel. Each case first stores the row in data.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://喜欢
                    data = (InterflowBean.DataBean) adapter.getItem(msg.arg1);
                    // The like request carries the member id and the row's StaID. The reply comes
                    // back in onArticleClickLikesSucceed, which marks data as liked.
                    HashMap<String, String> map = Tools.getParameterMap(new String[]{"MemberID", "Staid"}, new String[]{App.getInstance().getMemberID(), data.getStaID() + ""});
                    articleClickLikesPresenter.getNetworkData(map);
                    break;
                case 1://游览数量
                    Intent intent = new Intent(AnalystLifeCircleActivity.this, ChatKindDetailsActivity.class);
                    data = (InterflowBean.DataBean) adapter.getItem(msg.arg1);
                    intent.putExtra("data", data);
                    intent.putExtra("ItemTag", ANALYST_LIFECIRCLE_ITEM_VALUE);
                    startActivity(intent);

                    break;
                case 2://分享
                    data = (InterflowBean.DataBean) adapter.getItem(msg.arg1);
                    // When EssayContent is itself an http link to a .html page, it is shared as it
                    // is. Any other content is shared through a details link built from the row's
                    // StaID. The synopsis is the share text in both cases.
                    if (data.getEssayContent().contains(".html")&&data.getEssayContent().endsWith(".html")&&data.getEssayContent().startsWith("http")) {
                        ShareTools share = new ShareTools(AnalystLifeCircleActivity.this, llLayout, data.getEssayContent(), data.getSynopsis());
                        share.init();
                    }else {
                        ShareTools share = new ShareTools(AnalystLifeCircleActivity.this, llLayout, "http://app.example/DetailsList.html?&UID=YOUR_UID&PWD=YOUR_PWD&a=" + data.getStaID(), data.getSynopsis());
                        share.init();
                    }

                    break;
            }
        }
    };


    @Override
    public void onArticleClickLikesSucceed(NullDataBean bean) {
        MyToast.showToast(bean.getMsg());
        // Sets the flag on the row stored in data. The list is not notified here, so the change
        // shows the next time the adapter redraws.
        data.setLike(1);
    }


    private BroadcastReceiver articleReceiver = new BroadcastReceiver() {
        // The string extra stored under CLICK_ITEM_NAME picks the branch. CLICK_ITEM_VALUE marks
        // the stored row as liked, and BROWSE_ITEM_VALUE adds one to its view count; any other
        // value is ignored. Both branches call notifyDataSetChanged so the list redraws.
        @Override
        public void onReceive(Context context, Intent intent) {
            //接收文章喜欢的刷新广播
            if (CLICK_ITEM_VALUE.equals(intent.getStringExtra(CLICK_ITEM_NAME))) {
                data.setLike(1);
                adapter.notifyDataSetChanged();
                Log.d("ztyy", "AnalystLifeCircleActiviy articleReceiver ");
            } else if (BROWSE_ITEM_VALUE.equals(intent.getStringExtra(CLICK_ITEM_NAME))) {
                // Example: a stored count of 7 becomes 8 and is written back to the stored row.
                int count = data.getExamineCount();
                count = count + 1;
                data.setExamineCount(count);
                adapter.notifyDataSetChanged();
                Log.d("ztyy", "AnalystLifeCircleActiviy BROWSE_ITEM_NAME count=" + count);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the single registration in onCreate, so the receiver is removed here once.
        unregisterReceiver(articleReceiver);
    }
}

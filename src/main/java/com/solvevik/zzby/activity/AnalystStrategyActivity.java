/*
 * Shows a paged, pull-to-refresh list of strategy items: GetStrategyPresenter fetches ten per page
 * and answers through onGetStrategySucceed or onFail, which fill AnalystStrategyItemAdapter and
 * stop the list's spinner. Row buttons inside the adapter post Messages to handler, with arg1
 * holding the row position and arg2 the action, and the handler likes the item, opens the detail
 * screen or shows a toast. The field dataBean is shared state: the handler and row taps set it,
 * and the like callback and the broadcast receiver mark that same item as liked. The receiver is
 * registered in onCreate and unregistered in onDestroy, and initData relies on initView having
 * created listView and both presenters.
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
import android.widget.TextView;
import android.widget.Toast;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.adapter.AnalystStrategyItemAdapter;
import com.solvevik.zzby.base.BaseActivity;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.bean.StrategyBean;
import com.solvevik.zzby.mvp.presenter.ArticleClickLikesPresenter;
import com.solvevik.zzby.mvp.presenter.GetStrategyPresenter;
import com.solvevik.zzby.mvp.view.IArticleClickLikesView;
import com.solvevik.zzby.mvp.view.IGetStrategyView;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.view.OnRefreshListener;
import com.solvevik.zzby.view.RefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p>
 * 类 描 述：<分析师策略列表>
 */

public class AnalystStrategyActivity extends BaseActivity implements IArticleClickLikesView, IGetStrategyView, View.OnClickListener {
    /**
     * Action the receiver listens for; a broadcast with this action and the extra articleClickTag
     * equal to "articleClickSucced" marks the current dataBean as liked.
     */
    public static final String STATIC_ACTION = "com.activity.analyststratgy.receiver";
    /**
     * Sent as the strategyTag extra each time the detail screen is opened from this list, by row
     * tap or reply button.
     */
    public static final String ANALYST_STRATEGYITEM_ACTIVITY = "analystStrategyActivity";//分析师策略

    private RefreshListView listView;
    private TextView btnEdit;
    private ImageView ivReturns;
    private AnalystStrategyItemAdapter itemAdapter;
    private ArticleClickLikesPresenter articleClickLikesPresenter;

    /**
     * Row touched last, set from msg.arg1 in the handler or from the tapped position; a like
     * result or like broadcast always applies to this row, whichever it is at that moment.
     */
    private StrategyBean.DataBean dataBean;
    /**
     * Page of the request in flight; it becomes oilIndex only when that response brings a non-null
     * data list.
     */
    private int requestedIndex = 1;

    private TextView tvTitle;
    private GetStrategyPresenter getStrategyPresenter;

    private Intent intent;
    private Bundle bundle;
    /**
     * msg.what value the adapter uses for row actions; arg2 then picks 0 like, 1 reply, 2 share.
     */
    public static final  int CLICK_LOOK_BACK_CODE= 2;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The row is resolved before the switch, so every message, whatever its what, needs a
            // valid position in arg1.
            dataBean = itemAdapter.getItem(msg.arg1);
            switch (msg.what) {
                 case 0:
                    Toast.makeText(AnalystStrategyActivity.this, "handler----> ", Toast.LENGTH_SHORT).show();
                    intent =  new Intent(AnalystStrategyActivity.this, AnalystActivity.class);
                    startActivity(intent);
                    break;
                case CLICK_LOOK_BACK_CODE:
                    /* 点赞 */
                    if (msg.arg2 ==0) {
                        // A like request goes out only when getLike() is not 1; after success
                        // onArticleClickLikesSucceed sets it to 1, so a second tap only shows the
                        // toast.
                        if (dataBean.getLike() == 1) {
                            MyToast.showToast("您已点赞！");
                        } else {
                            // staid carries the strategy id of the touched row, MemberID the
                            // current user.
                            HashMap<String, String> maps = Tools.getParameterMap(
                                    new String[]{"staid", "MemberID"},
                                    new String[]{"" + dataBean.getStaID(), App.getInstance().getMemberID()});

                            articleClickLikesPresenter.getNetworkData(maps);
                        }
                    }
                    /** 回复 */
                    if (1 == msg.arg2){
                        /** 跳转到评论和回复页面 */
                        intent = new Intent(AnalystStrategyActivity.this, AnalystArticleDetailsActivity.class);
                        // Same extras as the row tap in initListener, so the reply button and a
                        // plain tap open the detail screen in the same state.
                        bundle =new Bundle();
                        bundle.putSerializable("analyst", dataBean);
                        intent.putExtras(bundle);
                        intent.putExtra("teacherId",App.getInstance().getMemberID() );
                        intent.putExtra("strategyTag", ANALYST_STRATEGYITEM_ACTIVITY);
                        AnalystStrategyActivity.this.startActivity(intent);
                    }
                    /** 分享 */
                    if (2 == msg.arg2){
                        MyToast.showToast("分享");
                    }
                    break;
            }
        }
    };

    /**
     * Last page that arrived with data; starts at 1 and is reset to 1 on refresh.
     */
    private int oilIndex =1;

    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Going back to page 1 makes onGetStrategySucceed replace the adapter contents instead
            // of appending.
            oilIndex = 1;
            getStrategyData(oilIndex);
        }

        @Override
        public void onLoadMoring() {
            // The page is advanced in onGetStrategySucceed once the next page has arrived.
            getStrategyData(oilIndex + 1);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the list hears like broadcasts for as
        // long as the activity exists.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(STATIC_ACTION);
        registerReceiver(myReceiver, intentFilter);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_analyst_strategy);
        ivReturns = (ImageView) findViewById(R.id.iv_returns);
        btnEdit = (TextView) findViewById(R.id.btn_edit);
        btnEdit.setBackgroundResource(R.drawable.icon_myarticle_write);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(getResources().getText(R.string.analysts_strategy));
        listView = (RefreshListView) findViewById(R.id.lv_strategy);

        getStrategyPresenter = new GetStrategyPresenter(this);
        articleClickLikesPresenter =new ArticleClickLikesPresenter(this);
    }

    @Override
    public void initListener() {
        ivReturns.setOnClickListener(this);
        btnEdit.setOnClickListener(this);
        //策略列表项单击响应
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AnalystStrategyActivity.this, AnalystArticleDetailsActivity.class);
                Bundle bundle = new Bundle();
                // Storing the tapped row lets a like broadcast sent back from the detail screen
                // update this row.
                dataBean = (StrategyBean.DataBean)parent.getItemAtPosition(position);
                bundle.putSerializable("analyst", dataBean);
                intent.putExtras(bundle);
                intent.putExtra("teacherId",App.getInstance().getMemberID() );
                intent.putExtra("strategyTag", ANALYST_STRATEGYITEM_ACTIVITY);
                AnalystStrategyActivity.this.startActivity(intent);
            }
        });

        listView.setOnRefreshListener(onRefreshListener);
    }

    @Override
    public void initData() {
        // The adapter gets the handler so its row buttons can post action Messages; it starts
        // empty and the first page fills it.
        itemAdapter = new AnalystStrategyItemAdapter(this, handler,new ArrayList<StrategyBean.DataBean>());
        listView.setAdapter(itemAdapter);

        // Initial load requests page 1, since oilIndex starts at 1.
        getStrategyData(oilIndex);
    }

    /*获取策略列表**/
    private void getStrategyData(int pageIndex) {
        // Remembered so the success callback knows the page; e.g. loading more from page 2
        // requests 3, and oilIndex becomes 3 only once page 3 arrives with data.
        requestedIndex = pageIndex;
        // tid and MemberID both take the current member id, Source is fixed at -1, and PageNum
        // asks for 10 rows per page.
        HashMap<String, String> strategyMap =  Tools.getParameterMap(new String[]{"tid", "Source", "PageIndex", "PageNum","MemberID"},
                new String[]{App.getInstance().getMemberID(), "-1", String.valueOf(pageIndex), "10", App.getInstance().getMemberID()});
        getStrategyPresenter.getNetworkData(strategyMap);
    }


    /** 回收刷新滚轮 */
    private void updateRefreshListView(RefreshListView listView) {
        // Called from both the success and the failure callback, so the refresh or load-more
        // indicator is closed either way.
        listView.onRefreshFinish();
    }

    //标题栏按钮点击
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
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(myReceiver);
    }
    @Override
    public void onGetStrategySucceed(StrategyBean bean) {
        hideLoading();
        // A null data list leaves the list untouched.
        if (bean.getData() != null) {
            oilIndex = requestedIndex;
            // Page 1 replaces the list (first load or refresh); any later page is appended.
            if (oilIndex == 1) {
                itemAdapter.update(bean.getData());
            } else {
                itemAdapter.add(bean.getData());
            }
        }
        // Runs even when the data list is null, so the spinner stops on an empty answer too.
        updateRefreshListView(listView);
    }

    /*****策略获取失败*****/
    @Override
    public void onFail(String msg) {
        hideLoading();
        MyToast.showToast(msg);
        updateRefreshListView(listView);
    }

    //详情页点赞成功后同步列表中的点赞状态
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String actionTag = intent.getStringExtra("articleClickTag");
            // Any other value of articleClickTag leaves the list untouched.
            if ("articleClickSucced".equals(actionTag)) {
                dataBean.setLike(1);
                itemAdapter.notifyDataSetChanged();
                Log.d("ztyy","AnalystStrategyActivity articleClickSucced setLike(1)");
            }
        }
    };

    /****点赞成功*******/
    @Override
    public void onArticleClickLikesSucceed(NullDataBean bean) {
        MyToast.showToast(bean.getMsg());
        // Only the local flag changes here; unlike the receiver, the adapter is not told to
        // redraw.
        dataBean.setLike(1);
    }

}

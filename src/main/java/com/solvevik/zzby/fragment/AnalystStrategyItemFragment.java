/*
 * Shows one analyst's strategies as two lists: a horizontal strip of the newest ones and a
 * pull-to-refresh vertical list of older ones, loaded ten per page. initView must run before
 * initListener and initData, since it finds the views and creates the three presenters they use;
 * the presenters answer through the callbacks further down. Row buttons in the vertical list reach
 * this fragment as Handler messages. The dataBean field records the last row touched, so a later
 * like result or broadcast can mark it liked. The broadcast receiver is registered in onCreate and
 * unregistered in onDetach.
 */
package com.solvevik.zzby.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.activity.AnalystArticleDetailsActivity;
import com.solvevik.zzby.adapter.StrategyItemAdapter;
import com.solvevik.zzby.adapter.StrategyItemHorizontalListViewAdapter;
import com.solvevik.zzby.base.BaseFragment;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.bean.StrategyBean;
import com.solvevik.zzby.mvp.presenter.ArticleClickLikesPresenter;
import com.solvevik.zzby.mvp.presenter.GetNewestStrategyPresenter;
import com.solvevik.zzby.mvp.presenter.GetStrategyPresenter;
import com.solvevik.zzby.mvp.view.IArticleClickLikesView;
import com.solvevik.zzby.mvp.view.IGetNewestStrategyView;
import com.solvevik.zzby.mvp.view.IGetStrategyView;
import com.solvevik.zzby.umeng.ShareTools;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.view.HorizontalListView;
import com.solvevik.zzby.view.OnRefreshListener;
import com.solvevik.zzby.view.RefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

public class AnalystStrategyItemFragment extends BaseFragment implements IArticleClickLikesView, IGetNewestStrategyView, IGetStrategyView {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * This is the only msg.what the handler reacts to. With it, arg1 is a row position in
     * itemAdapter and arg2 picks like (0), view (1) or share (2).
     */
    public static final int CLICK_LOOK_BACK_CODE = 0x0002;
    public static final String ANALYST_STRATEGYITEM_FRAGMENT = "analystStrategyItemFragment";
    /**
     * The receiver below listens for this action; a broadcast whose articleClickTag is
     * articleClickSucced marks the current item liked.
     */
    public static final String STATIC_ACTION = "com.activity.itemstratgy.receiver";

    private String mParam1;
    private String mParam2;
    private RefreshListView lvStrategy;
    private StrategyItemAdapter itemAdapter;
    /**
     * Last row acted on, set by item clicks and handler messages and read by the like callbacks;
     * it is null until then and again after onResume.
     */
    private StrategyBean.DataBean dataBean;
    private Intent intent;
    private Bundle bundle;
    private HorizontalListView hlListView;
    private StrategyItemHorizontalListViewAdapter newsAdapter;
    private ArticleClickLikesPresenter articleClickLikesPresenter;
    private GetNewestStrategyPresenter getNewestStrategyPresenter;
    private GetStrategyPresenter getStrategyPresenter;
    private LinearLayout llVip;

    /**
     * tid becomes mParam1, which is sent as the tid request parameter and as the teacherId extra;
     * isAttention is kept in mParam2.
     */
    public static AnalystStrategyItemFragment newInstance(String tid,String isAttention) {

        AnalystStrategyItemFragment fragment = new AnalystStrategyItemFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, tid);
        args.putString(ARG_PARAM2, isAttention);

        fragment.setArguments(args);

        return fragment;
    }


    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message first picks its row, so dataBean changes even when arg2 matches none
            // of the actions.
            dataBean = itemAdapter.getItem(msg.arg1);
            switch (msg.what) {
                case CLICK_LOOK_BACK_CODE://回顾
                    if (msg.arg2 == 0) {//点赞
                        // A row already liked gets a toast only, so no second like request is
                        // sent; otherwise the result arrives in onArticleClickLikesSucceed.
                        if (dataBean.getLike() == 1) {
                            MyToast.showToast("您已点赞！");
                        } else {
                            HashMap<String, String> maps = Tools.getParameterMap(
                                    new String[]{"staid", "MemberID"},
                                    new String[]{dataBean.getStaID() + "", App.getInstance().getMemberID()});
                            articleClickLikesPresenter.getNetworkData(maps);
                        }
                    }
                    if (1 == msg.arg2) {//查看
                        intent = new Intent(getActivity(), AnalystArticleDetailsActivity.class);
                        bundle = new Bundle();
                        bundle.putSerializable("analyst", dataBean);
                        intent.putExtras(bundle);
                        intent.putExtra("teacherId", mParam1);
                        intent.putExtra("strategyTag", ANALYST_STRATEGYITEM_FRAGMENT);
                        startActivity(intent);
                    }
                    if (2 == msg.arg2) {//分享
                        MyToast.showToast("分享");
                        // The share link carries the row's StaID as the a parameter and uses its
                        // synopsis as the text.
                        ShareTools shareTools = new ShareTools(getActivity(), contentView, "http://app.example/DetailsList.html?&UID=YOUR_UID&PWD=YOUR_PASSWORD" + "&a=" + dataBean.getStaID(), dataBean.getSynopsis());
                        shareTools.init();
                    }
                    break;
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);


        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(STATIC_ACTION);


        // The receiver is registered on the host activity, so it must be unregistered there as
        // well.
        getActivity().registerReceiver(myReceiver, intentFilter);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_analyst_strategy_item, container, false);
    }

    @Override
    public void initView() {
        llVip = (LinearLayout) contentView.findViewById(R.id.ll_vip);
        hlListView = (HorizontalListView) contentView.findViewById(R.id.hl_list);
        lvStrategy = (RefreshListView) contentView.findViewById(R.id.lv_strategy);
        getStrategyPresenter = new GetStrategyPresenter(this);
        getNewestStrategyPresenter = new GetNewestStrategyPresenter(this);
        articleClickLikesPresenter = new ArticleClickLikesPresenter(this);
    }

    @Override
    public void initListener() {
        lvStrategy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row tap opens the same details screen as the handler's view action, with the
                // same extras.
                Intent intent = new Intent(getActivity(), AnalystArticleDetailsActivity.class);
                Bundle bundle = new Bundle();
                dataBean = (StrategyBean.DataBean) parent.getItemAtPosition(position);
                bundle.putSerializable("analyst", dataBean);
                intent.putExtras(bundle);
                intent.putExtra("teacherId", mParam1);
                intent.putExtra("strategyTag", ANALYST_STRATEGYITEM_FRAGMENT);
                startActivity(intent);
            }
        });
        lvStrategy.setOnRefreshListener(onRefreshListener);
        hlListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override//老师策略横向
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

    }

    @Override
    public void initData() {
        showLoading();

        // The strip is shown before the newest list arrives; the callbacks hide it again when that
        // list is empty or the request fails.
        llVip.setVisibility(View.VISIBLE);
        //最新策略数据
        HashMap<String, String> newsStrategyMap = Tools.getParameterMap(
                new String[]{"tid", "Source", "StaType", "PageIndex", "PageNum", "MemberID"},
                new String[]{mParam1, "", "new", "1", "10", App.getInstance().getMemberID()});
        getNewestStrategyPresenter.getNetworkData(newsStrategyMap);
        newsAdapter = new StrategyItemHorizontalListViewAdapter(getActivity());
        hlListView.setAdapter(newsAdapter);

        //历史所有策略数据
        getStrategyData(oilIndex);
        // The history request has already been sent at this point, yet onGetStrategySucceed writes
        // into itemAdapter, so its answer must not arrive before this method has finished.
        itemAdapter = new StrategyItemAdapter(getActivity(), handler, new ArrayList<StrategyBean.DataBean>());
        lvStrategy.setAdapter(itemAdapter);

    }

    /**
     * Asks for the given page of old strategies, ten per page; the answer goes to
     * onGetStrategySucceed or onFail.
     */
    private void getStrategyData(int oilIndex) {
        HashMap<String, String> strategyMap = Tools.getParameterMap(
                new String[]{"tid", "Source", "StaType", "PageIndex", "PageNum", "MemberID"},
                new String[]{mParam1, "", "old", String.valueOf(oilIndex), "10", App.getInstance().getMemberID()});
        getStrategyPresenter.getNetworkData(strategyMap);
    }

    /**
     * Number of the last history page shown. A refresh resets it to 1, and it is raised only when
     * a load-more page arrives.
     */
    private int oilIndex = 1;
    /**
     * True while a load-more request is out. A failed load-more leaves it set, so it is cleared by
     * the next refresh or used up by the next successful page.
     */
    private boolean loadingMore;
    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Resetting to 1 makes the next result replace the list instead of being appended.
            oilIndex = 1;
            loadingMore = false;
            getStrategyData(oilIndex);
        }

        @Override
        public void onLoadMoring() {
            // Asks for the next page; the counter moves only once that page arrives.
            loadingMore = true;
            getStrategyData(oilIndex + 1);
        }
    };

    /**
     * 控制刷新状态
     */
    private void updateRefreshListView(RefreshListView list) {
        list.onRefreshFinish();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The article opened from the list has been left, so its row is no longer the like target.
        dataBean = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration in onCreate.
        getActivity().unregisterReceiver(myReceiver);
    }

    @Override
    public void onGetStrategySucceed(StrategyBean bean) {
        hideLoading();
        // Only non-null data updates the list; the refresh state ends either way.
        if (bean.getData() != null) {
            // Worked case: with page 1 shown, load-more asks for page 2, and its result raises
            // oilIndex to 2 and is appended. A refresh result arrives with oilIndex at 1 and
            // replaces the rows.
            if (loadingMore) {
                oilIndex++;
                loadingMore = false;
            }
            if (oilIndex == 1) {
                itemAdapter.update(bean.getData());
            } else {
                itemAdapter.add(bean.getData());
            }
        }
        updateRefreshListView(lvStrategy);
    }

    @Override
    public void onFail(String msg) {
        // A failed page only ends the refresh state; oilIndex and the rows stay as they were.
        hideLoading();
        updateRefreshListView(lvStrategy);
    }

    @Override
    public void onGetNewestStrategySucceed(StrategyBean bean) {
        hideLoading();
        if (bean.getData() != null) {
            // Compares the data's string form with "[]", which is how an empty Java list prints,
            // so an empty answer hides the strip instead of showing it blank.
            if ("[]".equals(bean.getData().toString())) {
                MyLog.e("bug", "bean.getData().toString() ="+bean.getData().toString());
                llVip.setVisibility(View.GONE);
            } else {
                newsAdapter.update(bean);
                llVip.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onGetNewestStrategyFailed(String msg) {
        hideLoading();
        MyToast.showToast("暂无最新策略");
        llVip.setVisibility(View.GONE);
    }

    @Override
    public void onArticleClickLikesSucceed(NullDataBean bean) {
        MyToast.showToast(bean.getMsg());
        // Only the stored row changes and the list is not redrawn here, but a later tap on its
        // like button gets the already-liked toast.
        dataBean.setLike(1);
    }

    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //通过广播接收
            String value = intent.getStringExtra("articleClickTag");
            // Marks the item set by an earlier item click or handler message as liked and redraws
            // the list. AnalystActivitySecond's own list sends on the same action, so dataBean
            // may be null here: unset, or cleared when this screen came back.
            if ("articleClickSucced".equals(value) && dataBean != null) {
                dataBean.setLike(1);
                // Redraws the list so the liked state shows in the row.
                itemAdapter.notifyDataSetChanged();
                Log.d("ztyy", "AnalystStrategyItemFragment articleClickSucced setLike(1)");
            }
        }
    };
}

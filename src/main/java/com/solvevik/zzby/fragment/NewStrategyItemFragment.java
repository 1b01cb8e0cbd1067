/*
 * Shows one teacher's newest strategies in a paged, pull-to-refresh list, and lets the user like,
 * open or share an entry. initView finds the list and creates both presenters. initData then uses
 * them, so initView must run first. It shows the loading view, asks for page 1 and sets an empty
 * adapter. The adapter posts row taps to handler, with the row position in arg1 and the action in
 * arg2. The chosen row is kept in dataBean, which the like callback and the broadcast receiver
 * later mark as liked. oilIndex holds the page last asked for; onGetNewestStrategySucceed and
 * onGetNewestStrategyFailed replace or append rows, roll the page back when a later page brings
 * nothing, and stop the refresh indicator.
 */
package com.solvevik.zzby.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.activity.AnalystArticleDetailsActivity;
import com.solvevik.zzby.adapter.NewStrategyItemAdapter;
import com.solvevik.zzby.base.BaseFragment;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.bean.StrategyBean;
import com.solvevik.zzby.mvp.presenter.ArticleClickLikesPresenter;
import com.solvevik.zzby.mvp.presenter.GetNewestStrategyPresenter;
import com.solvevik.zzby.mvp.view.IArticleClickLikesView;
import com.solvevik.zzby.mvp.view.IGetNewestStrategyView;
import com.solvevik.zzby.umeng.ShareTools;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.view.OnRefreshListener;
import com.solvevik.zzby.view.RefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 最新策略
 */
public class NewStrategyItemFragment extends BaseFragment implements IArticleClickLikesView, IGetNewestStrategyView {
    /**
     * Bundle keys for the two newInstance arguments; param1 becomes the teacher id sent as tid and
     * as the teacherId extra.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Action the receiver is registered for; senders must use this exact string for the like
     * update to reach this fragment.
     */
    public static final java.lang.String STATIC_ACTION = "com.activity.newestitemstratgy.receiver";
    /**
     * HEAD_CODE is the arg2 value for a like tap; CLICK_LOOK_BACK_CODE is the only msg.what the
     * handler acts on.
     */
    public static final int HEAD_CODE = 0;
    public static final int CLICK_LOOK_BACK_CODE = 2;
    /**
     * Passed as the strategyTag extra so the details screen can tell which list opened it.
     */
    public static final String NEWSTRATEGY_ITEM_FRAGMENT = "newStrategyItemFragment";

    private String mParam1;
    private String mParam2;

    private RefreshListView listViewStrate;
    private NewStrategyItemAdapter itemAdapter;
    private Bundle bundle;
    private Intent intent;
    /**
     * Row last tapped in the handler or the item click; the like callback and the receiver update
     * whichever row was stored here last.
     */
    private StrategyBean.DataBean dataBean;



    private GetNewestStrategyPresenter getStrategyPresenter;
    private ArticleClickLikesPresenter articleClickLikesPresenter;


    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The row is looked up for every message, before the switch, with arg1 as its position
            // in the adapter.
            dataBean = itemAdapter.getItem(msg.arg1);
            switch (msg.what){
                case CLICK_LOOK_BACK_CODE://点赞、详情、分享
                    // arg2 0 is a like: a row already marked 1 only gets a toast, otherwise staid
                    // and the member id are sent to the like presenter.
                    if (HEAD_CODE == msg.arg2) {
                        if (1 == dataBean.getLike()){
                            MyToast.showToast("您已点赞！");
                        }else {
                            HashMap<String, String> maps = Tools.getParameterMap(new String[]{"staid", "MemberID"}, new String[]{dataBean.getStaID() + "", App.getInstance().getMemberID()});
                            articleClickLikesPresenter.getNetworkData(maps);
                        }
                    }
                    // arg2 1 opens details with the same extras as a plain item click.
                    if (1 == msg.arg2) {
                        intent = new Intent(getActivity(), AnalystArticleDetailsActivity.class);
                        bundle = new Bundle();
                        bundle.putSerializable("analyst", dataBean);

                        intent.putExtras(bundle);
                        intent.putExtra("teacherId", mParam1);
                        intent.putExtra("strategyTag", NEWSTRATEGY_ITEM_FRAGMENT);
                        startActivity(intent);
                    }
                    // arg2 2 shares a details link that ends with this row's StaID, with the
                    // synopsis as text, anchored on contentView.
                    if (2 == msg.arg2) {
                        MyToast.showToast("分享");
                        ShareTools share = new ShareTools(getActivity(), contentView, "http://app.example/DetailsList.html?&UID=UID_PLACEHOLDER&PWD=PWD_PLACEHOLDER&a" + "=" + dataBean.getStaID(), dataBean.getSynopsis());
                        share.init();
                    }
                    break;

            }
        }
    };
    /**
     * Starts at 1; load-more raises it before the request, and the callbacks lower it again when
     * that page brings nothing.
     */
    private int oilIndex = 1;//页数

    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Resetting to 1 makes the success callback replace the list instead of appending.
            oilIndex = 1;
            getStrategyData(oilIndex);
        }

        @Override
        public void onLoadMoring() {
            ++oilIndex;
            getStrategyData(oilIndex);
        }
    };


    /**
     * 点赞广播接收者
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a broadcast whose articleClickTag extra is "articleClickSucced" marks the
            // stored row as liked and redraws the list.
            if ("articleClickSucced".equals(intent.getStringExtra("articleClickTag"))) {
                dataBean.setLike(1);
                itemAdapter.notifyDataSetChanged();
            }
        }
    };


    public static NewStrategyItemFragment newInstance(String param1, String param2) {
        NewStrategyItemFragment fragment = new NewStrategyItemFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public NewStrategyItemFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);

        }

        //注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(STATIC_ACTION);
        // Registered on the host activity here and removed in onDetach, so the receiver lives from
        // create to detach.
        getActivity().registerReceiver(myReceiver, intentFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_new_strategy_item, container, false);
    }

    @Override
    public void initView() {
        listViewStrate = (RefreshListView) contentView.findViewById(R.id.lv_strategy);

        getStrategyPresenter = new GetNewestStrategyPresenter(this);
        articleClickLikesPresenter = new ArticleClickLikesPresenter(this);
    }

    @Override
    public void initListener() {
        listViewStrate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), AnalystArticleDetailsActivity.class);
                Bundle bundle = new Bundle();
                // Kept in dataBean so a like broadcast sent back from the details screen updates
                // this row.
                dataBean = (StrategyBean.DataBean) parent.getItemAtPosition(position);
                bundle.putSerializable("analyst", dataBean);

                intent.putExtras(bundle);
                intent.putExtra("teacherId", mParam1);
                intent.putExtra("strategyTag", NEWSTRATEGY_ITEM_FRAGMENT);
                startActivity(intent);
            }

        });

        listViewStrate.setOnRefreshListener(onRefreshListener);

    }

    @Override
    public void initData() {
        // Paired with hideLoading in both presenter callbacks.
        showLoading();
        getStrategyData(oilIndex);

        // The callbacks use itemAdapter, so a response must not arrive before this line runs.
        itemAdapter = new NewStrategyItemAdapter(getActivity(), handler, new ArrayList<>());
        listViewStrate.setAdapter(itemAdapter);
    }

    /**
     * 获取最新策略数据
     *
     * @param oilIndex
     */
    private void getStrategyData(int oilIndex) {
        // Keys and values are paired by index: tid, an empty Source, StaType "new", the page, a
        // page size of 10 and the member id; page 3 sends PageIndex "3", PageNum "10".
        HashMap<String, String> strategyMap = Tools.getParameterMap(new String[]{"tid", "Source", "StaType", "PageIndex", "PageNum", "MemberID"},
                new String[]{mParam1, "", "new", String.valueOf(oilIndex), "10", App.getInstance().getMemberID()});
        getStrategyPresenter.getNetworkData(strategyMap);
    }

    /**
     * 加载、刷新完成后时间更新
     *
     * @param listView
     */
    private void updateRefreshListView(RefreshListView listView) {
        // Called from both callbacks, so the indicator stops on data, on empty data and on
        // failure.
        listView.onRefreshFinish();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();

        //解除广播
        getActivity().unregisterReceiver(myReceiver);
    }

    @Override
    public void onFail(String errorMsg) {

    }

    @Override
    public void onGetNewestStrategySucceed(StrategyBean music) {
        hideLoading();
        // With null data the list doesn't change; the refresh indicator is finished either way.
        if (music.getData() != null) {
            // Page 1 replaces the rows and later pages append; if page 2 comes back with null
            // data, oilIndex drops to 1, so the next load-more asks for page 2 again.
            if (oilIndex == 1) {
                itemAdapter.update(music.getData());
            } else {
                itemAdapter.add(music.getData());
            }
        } else if (oilIndex > 1) {
            oilIndex--;
        }
        updateRefreshListView(listViewStrate);

    }

    @Override
    public void onGetNewestStrategyFailed(String errorMsg) {
        hideLoading();
        MyToast.showToast("暂无最新策略");
        // A failed later page is rolled back the same way; a failed page 1 stays at 1.
        if (oilIndex > 1) {
            oilIndex--;
        }
        updateRefreshListView(listViewStrate);
    }

    @Override
    public void onArticleClickLikesSucceed(NullDataBean nullDataBean) {
        MyToast.showToast(nullDataBean.getMsg());
        // The row is only marked in memory; no notifyDataSetChanged is called here, so the list
        // shows the change on its next redraw.
        dataBean.setLike(1);
    }


}

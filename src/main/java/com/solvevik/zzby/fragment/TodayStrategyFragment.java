/*
 * Shows a paged, pull-to-refresh list of news items of type YSHG and lets the user open or like
 * them. initView creates the list and both presenters, and initData then installs an empty adapter
 * and asks for page 1. Results come back through onOilHongGuanInfoSucceed or onFail, and both end
 * the refresh indicator. oilIndex and loadingMore carry the paging state between the refresh
 * listener and the success callback. Rows report back through the handler, and a broadcast
 * receiver held from onCreate to onDetach marks the item stored in data as liked.
 */
package com.solvevik.zzby.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.activity.NewsKindDetailsActivity;
import com.solvevik.zzby.adapter.NewsKindItemAdapter;
import com.solvevik.zzby.base.BaseFragment;
import com.solvevik.zzby.mvp.bean.NewsOilInterfaceBean;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.presenter.GetOilHongGuanInfoPresenter;
import com.solvevik.zzby.mvp.presenter.NewsArticleClickLikesPresenter;
import com.solvevik.zzby.mvp.view.IArticleClickLikesView;
import com.solvevik.zzby.mvp.view.IGetOilHongGuanInfoView;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.view.OnRefreshListener;
import com.solvevik.zzby.view.RefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

public class TodayStrategyFragment extends BaseFragment implements IArticleClickLikesView, IGetOilHongGuanInfoView {

    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private RefreshListView listView;
    private NewsKindItemAdapter adapter;
    private NewsArticleClickLikesPresenter articleClickLikesPresenter;
    /**
     * Item most recently clicked or targeted by a handler message; the broadcast receiver marks
     * this one as liked.
     */
    private NewsOilInterfaceBean.DataBean data;
    /**
     * Copy of data taken when a like request is sent, so the like response updates that item even
     * if another click has since replaced data.
     */
    private NewsOilInterfaceBean.DataBean likeData;
    private GetOilHongGuanInfoPresenter oilHongGuanInfoPresenter;

    public static final String STATIC_ACTION = "com.activity.newstoday.receiver";

    public TodayStrategyFragment() {
    }

    /**
     * Arguments go through setArguments rather than fields, so Android can restore them when it
     * recreates the fragment.
     */
    public static TodayStrategyFragment newInstance(String param1, String param2) {
        TodayStrategyFragment fragment = new TodayStrategyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(STATIC_ACTION);
        // Registered against the activity here and unregistered in onDetach, so each registration
        // is paired with one removal.
        getActivity().registerReceiver(articleReceiver, intentFilter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and not attached; the fragment framework adds the returned
        // view to the container itself.
        return inflater.inflate(R.layout.fragment_today_strategy, null, false);
    }

    @Override
    public void initView() {
        listView = (RefreshListView) contentView.findViewById(R.id.lv_list);
        // Both presenters receive this fragment as their view, so their results arrive in the
        // callbacks below.
        oilHongGuanInfoPresenter = new GetOilHongGuanInfoPresenter(this);
        articleClickLikesPresenter = new NewsArticleClickLikesPresenter(this);

    }

    @Override
    public void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> mparent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), NewsKindDetailsActivity.class);
                // Stored in data as well as sent in the intent, so a later broadcast on
                // STATIC_ACTION marks this same item.
                data = (NewsOilInterfaceBean.DataBean) mparent.getItemAtPosition(position);
                intent.putExtra("data", data);
                intent.putExtra("typeAbbreviation", "YSHG");
                startActivity(intent);
            }
        });
        listView.setOnRefreshListener(onRefreshListener);
    }

    /**
     * Created on the thread that builds the fragment, so the adapter's messages are handled there;
     * arg1 is the row position and what picks the action.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Looked up before the switch, so every message, including what 2, replaces data with
            // the row at arg1.
            data = (NewsOilInterfaceBean.DataBean) adapter.getItem(msg.arg1);
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    likeData = data;
                    // Request keys are the current member, the fixed type YSHG and the item ID
                    // turned into a string by + ""; for example, ID 57 gives "57".
                    HashMap<String, String> map = Tools.getParameterMap(new String[]{"MemberID", "TypeAbbreviation", "ID"},
                            new String[]{App.getInstance().getMemberID(), "YSHG", data.getID() + ""});
                    articleClickLikesPresenter.getNetworkData(map);
                    break;
                case 1:
                    Intent intent = new Intent(getActivity(), NewsKindDetailsActivity.class);
                    intent.putExtra("data", data);
                    intent.putExtra("typeAbbreviation", "YSHG");
                    startActivity(intent);
                    break;
                case 2:
                    MyToast.showToast(getString(R.string.expect_text));
                    break;
            }
        }
    };

    @Override
    public void initData() {
        // Starts empty, and the adapter gets the handler so its rows can post the messages handled
        // above.
        adapter = new NewsKindItemAdapter(getActivity(), handler, new ArrayList<>());
        listView.setAdapter(adapter);
        getOilNewsData(oilIndex);
    }

    /**
     * Last page successfully shown: refresh resets it to 1, and each load-more page that arrives
     * raises it by one.
     */
    private int oilIndex = 1;
    /**
     * True while a load-more request is pending; the success callback uses it to decide whether to
     * advance oilIndex.
     */
    private boolean loadingMore;

    private void getOilNewsData(int page) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("TypeAbbreviation", "YSHG");
        paramsMap.put("MemberID", App.getInstance().getMemberID());
        // BeginIndex carries the page number and EndIndex is always "10". The second load-more
        // sends BeginIndex "3".
        paramsMap.put("BeginIndex", String.valueOf(page));
        paramsMap.put("EndIndex", "10");
        oilHongGuanInfoPresenter.getNetWorkData(paramsMap);
    }

    /**
     * Ends the refresh or load-more animation; it is called on both success and failure so the
     * indicator does not keep spinning.
     */
    private void updateRefreshListView(RefreshListView listView) {
        listView.onRefreshFinish();
    }

    @Override
    public void onOilHongGuanInfoSucceed(NewsOilInterfaceBean bean) {
        // A null data list changes nothing, but the refresh indicator is finished.
        if (null != bean.getData()) {
            if (loadingMore) {
                oilIndex++;
                loadingMore = false;
            }
            // Trace: after a refresh oilIndex is 1, so update replaces the list; a load-more from
            // page 1 asks for page 2, success raises oilIndex to 2, and add appends.
            if (oilIndex==1) {
                adapter.update(bean.getData());
            }else {
                adapter.add(bean.getData());
            }
        }
        updateRefreshListView(listView);
    }

    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Refresh clears any pending load-more flag, so its reply replaces the list rather
            // than appending to it.
            oilIndex=1;
            loadingMore = false;
            getOilNewsData(oilIndex);
        }

        @Override
        public void onLoadMoring() {
            // Requests the next page; the counter moves only once that page arrives.
            loadingMore = true;
            getOilNewsData(oilIndex + 1);
        }
    };

    /**
     * Paging state is left as it was, so after a failed load-more loadingMore stays true until a
     * later success or refresh.
     */
    @Override
    public void onFail(String msg) {
        MyToast.showToast(msg);
        updateRefreshListView(listView);
    }

    @Override
    public void onArticleClickLikesSucceed(NullDataBean bean) {
        MyToast.showToast(bean.getMsg());
        // Sets like on the item for which the like request was last sent.
        likeData.setLike(1);
    }

    /*广播为了改变点赞状态*/
    private BroadcastReceiver articleReceiver = new BroadcastReceiver() {
        // Marks the item in data as liked and redraws all rows; the intent's contents are not
        // read.
        @Override
        public void onReceive(Context mcontext, Intent intent) {
            data.setLike(1);
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onDetach() {
        super.onDetach();
        getActivity().unregisterReceiver(articleReceiver);
    }

}

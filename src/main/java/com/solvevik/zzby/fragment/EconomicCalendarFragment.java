/*
 * Shows a paged list of items of type "YSDT" from GetOilStateInfoPresenter, with pull-to-refresh,
 * load-more, opening a row's details and sending a like for a row. oilIndex and loadingMore hold
 * the paging state: a reply replaces the list while oilIndex is 1 and is appended otherwise. The
 * adapter posts row actions to handler, which records the row in data (and likeData for likes);
 * articleReceiver later marks data as liked. initView must run before initData, because initData
 * uses listView and the presenter that initView creates.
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
import android.util.Log;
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
import com.solvevik.zzby.mvp.presenter.GetOilStateInfoPresenter;
import com.solvevik.zzby.mvp.presenter.NewsArticleClickLikesPresenter;
import com.solvevik.zzby.mvp.view.IArticleClickLikesView;
import com.solvevik.zzby.mvp.view.IGetOilStateInfoView;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.view.OnRefreshListener;
import com.solvevik.zzby.view.RefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 原油期货现货
 */
public class EconomicCalendarFragment extends BaseFragment implements IArticleClickLikesView, IGetOilStateInfoView {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Action that articleReceiver is registered for; any broadcast with it marks the row held in
     * data as liked.
     */
    public static final String STATIC_ACTION = "com.activity.newscalendar.receiver";
    private NewsArticleClickLikesPresenter articleClickLikesPresenter;
    private RefreshListView listView;
    private NewsKindItemAdapter adapter;
    private GetOilStateInfoPresenter getOilStateInfoPresenter;
    private NewsOilInterfaceBean.DataBean data;
    private NewsOilInterfaceBean.DataBean likeData;
    /**
     * Handed to the adapter in initData, so rows post here with arg1 set to their adapter position
     * and what choosing the action: 0 sends a like, 1 opens details, 2 only shows a toast.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // This runs before the switch for every message, so data always ends up holding the
            // row touched last. The receiver marks that row; the like callback marks likeData.
            data = (NewsOilInterfaceBean.DataBean) adapter.getItem(msg.arg1);
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://点赞
                    likeData = data;
                    // The like request carries MemberID, the fixed type "YSDT" and the row's ID as
                    // a string; the reply arrives in onArticleClickLikesSucceed.
                    HashMap<String, String> map = Tools.getParameterMap(new String[]{"MemberID", "TypeAbbreviation", "ID"}, new String[]{App.getInstance().getMemberID(), "YSDT", data.getID() + ""});
                    articleClickLikesPresenter.getNetworkData(map);
                    break;
                case 1://跳转详情页面
                    Intent intent = new Intent(getActivity(), NewsKindDetailsActivity.class);
                    intent.putExtra("data", data);
                    intent.putExtra("typeAbbreviation", "YSDT");
                    startActivity(intent);
                    break;
                case 2://期望拦截
                    MyToast.showToast(getString(R.string.expect_text));
                    break;
            }
        }
    };

    /**
     * Page counter sent as BeginIndex. It starts at 1, goes back to 1 on refresh and is raised
     * only when a load-more reply with data arrives.
     */
    private int oilIndex = 1;
    /**
     * True while a load-more request is waiting. It is cleared by a reply with data or by a
     * refresh.
     */
    private boolean loadingMore;
    private BroadcastReceiver articleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Marks the row that data refers to at this moment, which is the one last touched
            // through handler or opened by a click, and then redraws the list.
            data.setLike(1);
            adapter.notifyDataSetChanged();
            Log.d("ztyy", "EconomicCalendarFragment articleReceiver ");
        }
    };

    /**
     * Both strings travel in the fragment's arguments and are read back in onCreate.
     */
    public static EconomicCalendarFragment newInstance(String param1, String param2) {
        EconomicCalendarFragment fragment = new EconomicCalendarFragment();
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
        // Registered with the activity here and unregistered in onDetach, so the receiver listens
        // from creation until the fragment detaches.
        IntentFilter filter = new IntentFilter();
        filter.addAction(STATIC_ACTION);
        getActivity().registerReceiver(articleReceiver, filter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contextView = inflater.inflate(R.layout.fragment_economic_calendar, null, false);
        return contextView;
    }

    @Override
    public void initView() {
        listView = (RefreshListView) contentView.findViewById(R.id.lv_list);

        // Both presenters report back to this fragment through the view interfaces it implements.
        getOilStateInfoPresenter = new GetOilStateInfoPresenter(this);
        articleClickLikesPresenter = new NewsArticleClickLikesPresenter(this);
    }

    @Override
    public void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), NewsKindDetailsActivity.class);
                // This also sets data, so a later broadcast marks the row opened from the list.
                data = (NewsOilInterfaceBean.DataBean) parent.getItemAtPosition(position);
                intent.putExtra("data", data);
                intent.putExtra("typeAbbreviation", "YSDT");
                startActivity(intent);
            }
        });
        listView.setOnRefreshListener(onRefreshListener);
    }

    @Override
    public void initData() {
        // The adapter starts empty and receives handler so its rows can post like and detail
        // messages; page 1 is requested right away.
        adapter = new NewsKindItemAdapter(getActivity(), handler, new ArrayList<NewsOilInterfaceBean.DataBean>());
        listView.setAdapter(adapter);
        getOilNewsData(oilIndex);
    }

    /**
     * Builds the list request: BeginIndex is the page passed in and EndIndex is always "10". For
     * example, load-more after page 1 sends BeginIndex "2" with EndIndex "10".
     */
    private void getOilNewsData(int index) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("TypeAbbreviation", "YSDT");
        paramsMap.put("MemberID", App.getInstance().getMemberID());
        paramsMap.put("BeginIndex", String.valueOf(index));
        paramsMap.put("EndIndex", "10");
        getOilStateInfoPresenter.getNetworkData(paramsMap);
    }


    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Resetting both fields makes the reply replace the list rather than be appended.
            oilIndex = 1;
            loadingMore = false;
            getOilNewsData(oilIndex);
        }

        @Override
        public void onLoadMoring() {
            // Asks for the next page; the counter moves only once that page arrives, so the
            // reply is appended, because oilIndex is no longer 1.
            loadingMore = true;
            getOilNewsData(oilIndex + 1);
        }
    };

    /**
     * Stops the list's refresh indicator; it runs after a success and after a failure.
     */
    private void updateRefreshListView(RefreshListView listView) {
        listView.onRefreshFinish();
    }

    @Override
    public void onGetOilStateInfoSucced(NewsOilInterfaceBean bean) {
        // A reply with null data leaves the list and both counters as they are but still ends the
        // refresh.
        if (bean.getData() != null) {
            if (loadingMore) {
                oilIndex++;
                loadingMore = false;
            }
            // Example: after a refresh oilIndex is 1, so update replaces the rows; a load-more
            // then fetches page 2, oilIndex becomes 2 and add appends the new rows.
            if (oilIndex == 1) {
                adapter.update(bean.getData());
            } else {
                adapter.add(bean.getData());
            }
        }
        updateRefreshListView(listView);
    }


    @Override
    public void onFail(String msg) {
        // oilIndex and loadingMore are not changed here, only the message is shown and the
        // indicator stopped.
        MyToast.showToast(msg);
        updateRefreshListView(listView);
    }

    @Override
    public void onArticleClickLikesSucceed(NullDataBean bean) {
        // likeData is the row captured when the like message (what 0) was handled.
        MyToast.showToast(bean.getMsg());
        // Only the flag of the row whose like was sent changes here. The list is redrawn when
        // articleReceiver runs.
        likeData.setLike(1);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registerReceiver call in onCreate.
        getActivity().unregisterReceiver(articleReceiver);
    }
}

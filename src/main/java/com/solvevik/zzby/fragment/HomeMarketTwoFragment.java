/*
 * Shows a grid of market quotes that refreshes itself every five seconds and shares each refresh
 * with the rest of the app. initView creates the grid and the presenter, so it must run before
 * initListener and initData, which use them. initData starts the timer, binds an empty adapter and
 * makes the first request through the presenter. Results come back through the IBourseNewestView
 * callbacks, where getNewstListSuccess updates the grid and broadcasts the data. The timer thread
 * hands each tick to the Handler, and onDetach stops the cycle by cancelling the timer and setting
 * isRuning.
 */
package com.solvevik.zzby.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.activity.MarketDetailsActivity;
import com.solvevik.zzby.activity.ZzbyMainActivity;
import com.solvevik.zzby.adapter.HomePageListTwoAdapter;
import com.solvevik.zzby.base.BaseFragment;
import com.solvevik.zzby.mvp.bean.HttpMarketDataBean;
import com.solvevik.zzby.mvp.presenter.GetBourseNewestPresenter;
import com.solvevik.zzby.mvp.view.IBourseNewestView;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.Tools;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 首页-行情
 */

public class HomeMarketTwoFragment extends BaseFragment implements IBourseNewestView {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "HomeMarketTwoFragment";
    private GridView lvLineChart;

    private String mParam1;
    private String mParam2;
    private HomePageListTwoAdapter mAdapter;
    private GetBourseNewestPresenter getBourseNewestPresenter;
    private ZzbyMainActivity mContext;
    /**
     * Despite its name, true means polling has stopped; the timer task skips any tick that arrives
     * after onDetach sets it.
     */
    private boolean isRuning = false;
    private Timer timer = new Timer();

    public static HomeMarketTwoFragment newInstance(String param1, String param2) {
        HomeMarketTwoFragment fragment = new HomeMarketTwoFragment();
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
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_home_market_one, container, false);
    }

    @Override
    public void initView() {
        // contentView must already be inflated here, or findViewById fails on null.
        lvLineChart = (GridView) contentView.findViewById(R.id.lv_line_chart);
        getBourseNewestPresenter = new GetBourseNewestPresenter(this);
    }

    @Override
    public void initListener() {
        lvLineChart.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), MarketDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The cast holds only while the adapter returns HttpMarketDataBean.DataBean items;
                // the bean travels to the details screen as a Serializable under "data_bean".
                HttpMarketDataBean.DataBean dataBean = (HttpMarketDataBean.DataBean) parent.getItemAtPosition
                        (position);
                bundle.putSerializable("data_bean", dataBean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // Timer throws IllegalStateException if a task is scheduled twice or the timer is already
        // cancelled, so initData can run only once per instance.
        setTimer();
        // The adapter starts from an empty bean so the grid has something bound before the first
        // response arrives.
        mAdapter = new HomePageListTwoAdapter(getActivity(), new HttpMarketDataBean());
        lvLineChart.setAdapter(mAdapter);
        setData();
    }

    /**
     * 获取网络数据
     */
    private void setData() {
        String url = App.getInstance().getMarketNewestUrl("5802");
        getBourseNewestPresenter.getBourseNewestData(url);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host other than ZzbyMainActivity throws ClassCastException here; the broadcast and
        // the network check both depend on this reference.
        mContext = (ZzbyMainActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (timer != null) {
            timer.cancel();
            // Cancel stops future runs, and the flag also covers a tick that is already running,
            // so it does not post another request.
            isRuning = true;
        }
    }

    @Override
    public void getBourseNewestSuccess(HttpMarketDataBean data) {
    }

    @Override
    public void getNewstListSuccess(HttpMarketDataBean data) {
        if (data != null && mAdapter != null) {
            mAdapter.update(data);
            sentMarketDetailsBroadcast(data);
            MyLog.e(TAG, "getNewstListSuccess");
        }
    }

    @Override
    public void getBourseNewestFail(String msg) {

    }

    /**
     * 发送广播 传递数据
     */
    private void sentMarketDetailsBroadcast(HttpMarketDataBean data) {
        Intent intent = new Intent("marketdatabroadcast");
        // Listeners for "marketdatabroadcast" receive the whole response under the same
        // "data_bean" key that item clicks use for a single row.
        intent.putExtra("data_bean", data);
        mContext.sendBroadcast(intent);
    }

    /**
     * Handler() binds to the looper of the thread that constructs the fragment, which moves
     * setData off the timer thread.
     */
    Handler handler = new Handler();
    TimerTask task = new TimerTask() {

        @Override
        public void run() {
            if (!isRuning) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        // No request is made while Tools.getNetWorkType returns 0.
                        if (Tools.getNetWorkType(mContext) != 0) {
                            setData();
                        }
                    }
                });

            }
        }
    };

    /**
     * 设置定时器 5秒执行
     */
    private void setTimer() {
        // The first run comes after 5000 ms and then repeats every 5000 ms, so with the call in
        // initData a request goes out at 0 s, 5 s, 10 s and so on.
        timer.schedule(task, 5000, 5000);
    }

}

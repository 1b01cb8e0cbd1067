/*
 * Shows six market quotes in a paged horizontal RecyclerView and refreshes them every five
 * seconds. setData builds one comma-separated code list, with the member's optional varieties
 * first and fixed default codes filling the rest, and asks GetBourseNewestPresenter for it. Each
 * success updates the adapter and broadcasts the same bean as "marketdatabroadcast". A
 * java.util.Timer created in the constructor ticks onto handler, so setData runs on the handler's
 * thread. onDetach cancels the timer and raises isRuning. onPageChange swaps the two indicator
 * dots.
 */
package com.solvevik.zzby.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.activity.MarketDetailsActivity;
import com.solvevik.zzby.activity.ZzbyMainActivity;
import com.solvevik.zzby.adapter.HomePageRecyclerViewListAdapter;
import com.solvevik.zzby.base.BaseFragment;
import com.solvevik.zzby.mvp.bean.HttpMarketDataBean;
import com.solvevik.zzby.mvp.presenter.GetBourseNewestPresenter;
import com.solvevik.zzby.mvp.view.IBourseNewestView;
import com.solvevik.zzby.utils.DBAdapter;
import com.solvevik.zzby.utils.PagingScrollHelper;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.view.HorizontalPageLayoutManager;
import com.solvevik.zzby.view.PagingItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class HomeMarketOneFragment extends BaseFragment implements IBourseNewestView, PagingScrollHelper.onPageChangeListener {
    private static final String ARG_PARAM1 = "param1";

    private DBAdapter userDb;
    private static final String ARG_PARAM2 = "param2";
    private RecyclerView recyclerView;
    private HomePageRecyclerViewListAdapter myAdapter;
    private GridView lvLineChart;
    private String mParam1;
    private String mParam2;
    /**
     * Set in onAttach by a cast, so a host other than ZzbyMainActivity throws ClassCastException
     * there.
     */
    private ZzbyMainActivity mContext;
    private HorizontalPageLayoutManager horizontalPageLayoutManager;
    private PagingItemDecoration pagingItemDecoration;
    private ImageView ivOne;
    private ImageView ivTwo;
    /**
     * One timer per fragment. Once onDetach cancels it, java.util.Timer rejects any new schedule,
     * so setTimer works only before that point.
     */
    private Timer timer;
    /**
     * While false, each timer tick posts a refresh; only onDetach sets it to true.
     */
    private boolean isRuning = false;
    private GetBourseNewestPresenter getBourseNewestPresenter;

    public HomeMarketOneFragment() {
        this.timer = new Timer();
    }

    /**
     * A Handler created with no Looper argument binds to the thread that constructs the fragment,
     * and timer ticks post here instead of running setData on the timer's own thread.
     */
    Handler handler = new Handler();

    public static HomeMarketOneFragment newInstance(String param1, String param2) {
        HomeMarketOneFragment fragment = new HomeMarketOneFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home_market_one, container, false);
        return view;
    }

    @Override
    public void initView() {
        lvLineChart = (GridView) contentView.findViewById(R.id.lv_line_chart);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerview);
        ivOne = (ImageView) contentView.findViewById(R.id.iv_one);
        ivTwo = (ImageView) contentView.findViewById(R.id.iv_two);
        getBourseNewestPresenter = new GetBourseNewestPresenter(this);

    }

    @Override
    public void initListener() {
        // Opens MarketDetailsActivity with the tapped item's bean under "data_bean", the same key
        // the broadcast uses.
        lvLineChart.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(getActivity(), MarketDetailsActivity.class);
                Bundle bundle = new Bundle();
                HttpMarketDataBean.DataBean bean = (HttpMarketDataBean.DataBean) parent.getItemAtPosition(position);
                bundle.putSerializable("data_bean", bean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // setTimer is called first, but its first tick comes only after 5000 ms, so the first load
        // is the direct setData call after the adapter is built.
        setTimer();
        setRecyclerViewData();
        setData();
    }

    private void setRecyclerViewData() {

        horizontalPageLayoutManager = new HorizontalPageLayoutManager(1, 3);

        pagingItemDecoration = new PagingItemDecoration(mContext, horizontalPageLayoutManager);
        // The adapter starts from an empty HttpMarketDataBean until the first reply arrives.
        myAdapter = new HomePageRecyclerViewListAdapter(getActivity(), new HttpMarketDataBean());
        recyclerView.setAdapter(myAdapter);

        // The paging helper is attached to the RecyclerView and, once the layout manager is set,
        // told to refresh its layout information.
        scrollHelper.setUpRecycleView(recyclerView);
        scrollHelper.setOnPageChangeListener(this);

        if (horizontalPageLayoutManager != null) {
            recyclerView.setLayoutManager(horizontalPageLayoutManager);
            recyclerView.addItemDecoration(pagingItemDecoration);
            scrollHelper.updateLayoutManger();
        }
    }


    private void setData() {
        // Varieties the member picked, read from the app's shared data; only used when a member ID
        // is present.
        ArrayList<String> optionaList = App.getInstance().getAppDataInstance().getOptionalListItem();

        if (!Tools.isNull(App.getInstance().getMemberID())) {

            // A null or an empty list both fall back to the six default codes.
            if (Tools.isNull(optionaList)) {
                HashMap<String, String> paraMap = new HashMap<>();
                paraMap.put("Code", "XSAG1,XSBTX1,XSCU1,XSAG2,XSBTX2,XSCU2");
                paraMap.put("Exchange", "");
                getBourseNewestPresenter.getVarietyData(paraMap);
            } else if (optionaList.size() == 0) {
                HashMap<String, String> paraMap = new HashMap<>();
                paraMap.put("Code", "XSAG1,XSBTX1,XSCU1,XSAG2,XSBTX2,XSCU2");
                paraMap.put("Exchange", "");
                getBourseNewestPresenter.getVarietyData(paraMap);
            } else {
                // 自选品种在前，不足六个时用默认品种补齐，只请求一次
                for (int i = 0; i < optionaList.size(); i++) {
                    if (optionaList.size() == 1) {
                        HashMap<String, String> paraMap = new HashMap<>();
                        paraMap.put("Code", optionaList.get(i) + ",XSBTX1,XSCU1,XSAG2,XSBTX2,XSCU2");
                        paraMap.put("Exchange", "");
                        getBourseNewestPresenter.getVarietyData(paraMap);
                        break;
                    } else if (optionaList.size() == 2) {
                        HashMap<String, String> paraMap = new HashMap<>();
                        paraMap.put("Code", optionaList.get(0) + "," + optionaList.get(1) + "," + "XSCU1,XSAG2,XSBTX2,XSCU2");
                        paraMap.put("Exchange", "");
                        getBourseNewestPresenter.getVarietyData(paraMap);
                        break;
                    } else if (optionaList.size() == 3) {
                        HashMap<String, String> paraMap = new HashMap<>();
                        paraMap.put("Code", optionaList.get(0) + "," + optionaList.get(1) + "," + optionaList.get(2) + "," + "XSAG2,XSBTX2,XSCU2");
                        paraMap.put("Exchange", "");
                        getBourseNewestPresenter.getVarietyData(paraMap);
                        break;
                    } else if (optionaList.size() == 4) {
                        HashMap<String, String> paraMap = new HashMap<>();
                        paraMap.put("Code", optionaList.get(0) + "," + optionaList.get(1) + "," + optionaList.get(2) + "," + optionaList.get(3) + "," + "XSBTX2,XSCU2");
                        paraMap.put("Exchange", "");
                        getBourseNewestPresenter.getVarietyData(paraMap);
                        break;
                    } else if (optionaList.size() == 5) {
                        HashMap<String, String> paraMap = new HashMap<>();
                        paraMap.put("Code", optionaList.get(0) + "," + optionaList.get(1) + "," + optionaList.get(2) + "," + optionaList.get(3) + "," + optionaList.get(4) + "," + "XSCU2");
                        paraMap.put("Exchange", "");
                        getBourseNewestPresenter.getVarietyData(paraMap);
                        break;
                    } else if (optionaList.size() >= 6) {
                        HashMap<String, String> paraMap = new HashMap<>();
                        paraMap.put("Code", optionaList.get(0) + "," + optionaList.get(1) + "," + optionaList.get(2) + "," + optionaList.get(3) + "," + optionaList.get(4) + "," + optionaList.get(5));
                        paraMap.put("Exchange", "");
                        getBourseNewestPresenter.getVarietyData(paraMap);
                        break;
                    }
                }
            }

        } else {
            // With no member ID the default six codes are requested.
            HashMap<String, String> paraMap = new HashMap<>();
            paraMap.put("Code", "XSAG1,XSBTX1,XSCU1,XSAG2,XSBTX2,XSCU2");
            paraMap.put("Exchange", "");
            getBourseNewestPresenter.getVarietyData(paraMap);
        }


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (ZzbyMainActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (timer != null) {
            timer.cancel();
            // Raising isRuning alongside cancel makes any later tick skip its post.
            isRuning = true;
        }
    }


    @Override
    public void getBourseNewestSuccess(HttpMarketDataBean bean) {
        // A null bean, or a reply that arrives before myAdapter exists, is ignored.
        if (bean != null) {
            if (myAdapter != null) {
                myAdapter.update(bean);
                // The broadcast is sent only after the adapter has the new data, and it carries
                // the same bean.
                sentMarketDetailsBroadcast(bean);
            }
        }

    }

    @Override
    public void getNewstListSuccess(HttpMarketDataBean bean) {

    }

    /**
     * A failure changes nothing on screen; the next tick, five seconds later, asks again.
     */
    @Override
    public void getBourseNewestFail(String msg) {
    }


    private void sentMarketDetailsBroadcast(HttpMarketDataBean httpMarketDataBean) {
        //发送行情数据广播
        Intent intent = new Intent("marketdatabroadcast");
        intent.putExtra("data_bean", httpMarketDataBean);
        mContext.sendBroadcast(intent);
    }

    private void setTimer() {
        // First run after 5000 ms, then every 5000 ms until cancel.
        timer.schedule(task, 5000, 5000);
    }

    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            if (!isRuning) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A tick does nothing when Tools.getNetWorkType returns 0.
                        if (Tools.getNetWorkType(mContext) != 0) {
                            setData();
                        }
                    }
                });
            }
        }
    };
    /**
     * Created with the fragment and wired to the RecyclerView in setRecyclerViewData.
     */
    PagingScrollHelper scrollHelper = new PagingScrollHelper();

    @Override
    public void onPageChange(int index) {
        // Page 0 gives ivTwo the dot_selected image and ivOne market_point; any other page index
        // swaps them.
        if (index == 0) {
            ivOne.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.market_point));
            ivTwo.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.dot_selected));
        } else {
            ivOne.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.dot_selected));
            ivTwo.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.market_point));
        }
    }
}

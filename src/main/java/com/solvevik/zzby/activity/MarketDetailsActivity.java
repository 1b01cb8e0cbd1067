/*
 * Shows one market product's price header, a period selector, and either a time-share line chart
 * or K-line charts with an indicator panel. The launching intent supplies the product bean under
 * DATA_TAG. initData fills the header, requests history through TimeShareDataPresenter, and starts
 * a one-minute Timer that re-requests the current period through the main-thread handler. Results
 * come back through getTimeShareSuccess into KMarketData and InitMarketChart, while a broadcast
 * receiver registered in onCreate keeps the header prices current. A clock thread started in
 * onResume and stopped in onPause updates the shown time each second, and the watch-list button
 * sends add or delete requests whose success flips opFlag.
 */
package com.solvevik.zzby.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.adapter.RecyclerViewAdapter;
import com.solvevik.zzby.base.BaseActivity;
import com.solvevik.zzby.core.ConstantsHuaDi;
import com.solvevik.zzby.mvp.bean.HistorySocketDataBean;
import com.solvevik.zzby.mvp.bean.HttpMarketDataBean;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.presenter.AddOrDeleteMaketOptionalInfoPresenter;
import com.solvevik.zzby.mvp.presenter.TimeShareDataPresenter;
import com.solvevik.zzby.mvp.view.IAddOrDeleteMaketOptionalInfoView;
import com.solvevik.zzby.mvp.view.ITimeShareView;
import com.solvevik.zzby.utils.BaseDialog;
import com.solvevik.zzby.utils.MarketIntervalDialog;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.utils.ToolsShy;
import com.solvevik.zzby.view.market_view.InitMarketChart;
import com.solvevik.zzby.view.market_view.KMarketData;
import com.solvevik.zzby.view.market_view.MyCombinedChart;
import com.solvevik.zzby.view.market_view.MyLineChart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 行情详情页
 */

public class MarketDetailsActivity extends BaseActivity implements View.OnClickListener, RecyclerViewAdapter.OnRecyclerViewClickListener, ITimeShareView, IAddOrDeleteMaketOptionalInfoView {
    //注册广播接受action
    public static final String TAG_BROADCAST = "marketdatabroadcast";
    /**
     * Key under which the launching intent's bundle must carry the HttpMarketDataBean.DataBean.
     * initData reads it, and the broadcast receiver checks the same literal text as its extra key.
     */
    public static final String DATA_TAG = "data_bean";
    private static final String TAG = "MarketDetailsActivity";
    /**
     * Message code sent by the Timer task. handleMessage turns it into a refresh of the current
     * period on the main thread.
     */
    public static final int UPDATA_MARKET = 0x0c;
    private MyLineChart chatLine;//行情详情分时折线图
    private RecyclerViewAdapter recyclerViewAdapter;
    private RecyclerView recyclerView;
    private ArrayList<String> recyclerList;
    private TextView tvLeftArrows, tvRightArrows;
    private TextView marketDetailsTitle;
    private TextView marketState;//行情状态
    private TextView marketDate;//行情时间
    private TextView marketTextMore;//显示更多图标
    private TextView mLast, mLastClose, mOpen, mLow, mHigh, mTvDetailsChange;
    private RadioButton btMacd;
    private RadioButton btKdj;
    private MyCombinedChart cbChart;
    private MyCombinedChart barChart;
    /**
     * Index into recyclerList: 0 to 4 select fixed periods in setDV, and 5 opens the interval
     * dialog, whose callback also reads this value.
     */
    private int position = 0;//记录行情选中的条目位置，用于多出弹框进行回显
    private MarketIntervalDialog marketIntervalDialog;//间隔数据弹框
    /**
     * Product shown on this screen. It is set once in initData and read by the receiver, every
     * history request and the watch-list calls, so it must be present before any of them run.
     * Broadcast updates change only the text views, never this bean.
     */
    private HttpMarketDataBean.DataBean data;
    /**
     * Set to false in onResume before the clock thread starts, and set to true in onPause so the
     * thread's loop ends.
     */
    private boolean isClose = false;//行情时间刷新控制位
    /**
     * Created during construction on the main thread, so its messages and posted Runnables run
     * there. The Timer task and the clock thread both reach the views only through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // The Timer thread cannot touch views, so the periodic refresh is performed here,
                // on the handler's thread.
                case UPDATA_MARKET://定时刷新行情数据
                    onRfrushMarketDate();
                    break;
                default:
                    break;
            }
        }
    };
    private Thread thread;
    //接收广播
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only broadcasts carrying this action are delivered, because the receiver is
            // registered with a filter for TAG_BROADCAST alone; one without data_bean is ignored.
            if (action.equals(TAG_BROADCAST) && intent.hasExtra("data_bean")) {
                // The broadcast carries the whole market list. Each item is compared with the
                // shown product's code, items for other products are skipped, and the first match
                // updates the header and ends the loop.
                HttpMarketDataBean mHttpMarketDataBean = (HttpMarketDataBean) intent.getSerializableExtra("data_bean");
                for (HttpMarketDataBean.DataBean dataBean : mHttpMarketDataBean.getData()) {
                    String code = dataBean.getCode();
                    if (!data.getCode().equals(code)) {
                        continue;
                    }
                    // Float.parseFloat throws on a null or non-numeric field, which would abort
                    // handling of this broadcast before any text is changed.
                    float high = Float.parseFloat(dataBean.getHigh());
                    float open = Float.parseFloat(dataBean.getOpen());
                    float low = Float.parseFloat(dataBean.getLow());
                    float lastClose = Float.parseFloat(dataBean.getLastClose());
                    float last = Float.parseFloat(dataBean.getLast());
                    mHigh.setText(ToolsShy.approximate(high));
                    mOpen.setText(ToolsShy.approximate(open));
                    mLastClose.setText(ToolsShy.approximate(lastClose));
                    mLast.setText(ToolsShy.approximate(last));
                    mLow.setText(ToolsShy.approximate(low));
                    //涨跌幅计算方式（现价-昨收价）/昨收价*100
                    double percentage = ((last - lastClose) / lastClose * 100);
                    // Example: last 105 and lastClose 100 give a difference of 5 and a percentage
                    // of 5, both prefixed with '+'. If lastClose is 0, the floating-point division
                    // yields Infinity or NaN rather than throwing.
                    String bs;
                    // Only a strictly positive value gets a '+'. Zero and negative values are
                    // shown exactly as approximate returns them.
                    if (percentage > 0) {
                        bs = "+" + ToolsShy.approximate(percentage);
                    } else {
                        bs = ToolsShy.approximate(percentage);
                    }
                    double dief = last - lastClose;
                    String df;
                    if (dief > 0) {
                        df = "+" + ToolsShy.approximate(dief);
                    } else {
                        df = ToolsShy.approximate(dief);
                    }
                    mTvDetailsChange.setText(df+"\t\t"+bs+"%");
                    // A rise is shown in red and a zero or falling change in green, for both the
                    // change text and the last price.
                    if (percentage > 0) {

                        mTvDetailsChange.setTextColor(ContextCompat.getColor(MarketDetailsActivity.this, R.color.red));
                        mLast.setTextColor(ContextCompat.getColor(MarketDetailsActivity.this, R.color.red));
                    } else {
                        mTvDetailsChange.setTextColor(ContextCompat.getColor(MarketDetailsActivity.this, R.color.green));
                        mLast.setTextColor(ContextCompat.getColor(MarketDetailsActivity.this, R.color.green));
                    }
                    break;
                }
            }

        }
    };
    private TimeShareDataPresenter timeShareDataPresenter;//历史接口数据
    private HistorySocketDataBean historySocketDataBean;
    private AddOrDeleteMaketOptionalInfoPresenter addOrDeleteMaketOptionalInfoPresenter;//添加/删除自选
    private Intent intent;
    private RadioButton rbOpenAccount;
    private RadioButton rbOpenMessage;
    private RadioButton rbSelfAdd;
    /**
     * 请求历史数据开始时间
     */
    private String beginTime = "";

    /**
     * 定时刷新
     */
    private Timer mTime;
    private TimerTask mTimerTask;
    private InitMarketChart initMarketChart;
    private RadioGroup chartBootomRadio;
    /**
     * Endpoint for the active period. setDV and the dialog change it, and onRfrushMarketDate
     * compares it with GETDATASOURCEBYMINUTE1 to decide which chart to show.
     */
    private String getUrl = ConstantsHuaDi.GETDATASOURCEBYMINUTE1;//数据接口变化时使用
    private int day = 0;
    /**
     * Holds the parsed history that InitMarketChart draws. The indicator buttons redraw from it
     * without making a new request.
     */
    private KMarketData kMarketData = new KMarketData();
    private ImageButton marketRefresh;
    /**
     * Only meaningful with the one-minute endpoint: 0 means the line chart (period tab 0) and 1
     * means candlesticks (the dialog's one-minute choice).
     */
    private int tagMinute = 0;//1分数据的分时图与K线图切换标记位
    private String opFlag = "1";//1:添加自选,3:删除自选
    //横向列表滚动监听
    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // getItemCount is the adapter's total number of items, not the visible count, so the
            // middle branch tests whether the last item overall is fully visible.
            int visibleItemCount = layoutManager.getItemCount();
            int firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
            int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
            // marketTextMore is hidden in every branch. The right arrow is hidden (keeping its place,
            // where the interval pop-up opens) when the last item is fully visible and shown
            // otherwise. findFirstCompletelyVisibleItemPosition returns -1 when no item is fully
            // visible.
            if (firstVisibleItem == 0) {
                tvRightArrows.setVisibility(View.VISIBLE);
                marketTextMore.setVisibility(View.GONE);
            } else if (lastVisibleItem == visibleItemCount - 1) {
                tvRightArrows.setVisibility(View.INVISIBLE);
                marketTextMore.setVisibility(View.GONE);
            } else {
                tvRightArrows.setVisibility(View.VISIBLE);
                marketTextMore.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so header updates are received for the
        // whole life of the activity, including while it is paused.
        registerBoradcastReceiver();
        /**
         * 更新自选信息
         */
        App.getInstance().getAppDataInstance().getUserOptionalList();
    }

    @Override
    public void initView() {
        // initListener and initData use the views and presenters assigned here, so this must run
        // before them.
        setContentView(R.layout.activity_market_details);
        //recycelv
        recyclerView = findViewById(R.id.market_details_recyclerview);
        recyclerView.setHasFixedSize(true);
        //设置线性管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置水平滑动
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        tvLeftArrows = findViewById(R.id.market_details_left_arrows);
        tvRightArrows = findViewById(R.id.market_details_right_arrows);
        marketDetailsTitle = findViewById(R.id.market_details_title);
        marketState = findViewById(R.id.market_state);
        marketDate = findViewById(R.id.market_date);
        mLast = findViewById(R.id.last);
        mLastClose = findViewById(R.id.lastClose);
        mOpen = findViewById(R.id.open);
        mLow = findViewById(R.id.low);
        mHigh = findViewById(R.id.high);
        mTvDetailsChange = findViewById(R.id.tv_details_change);
        marketTextMore = findViewById(R.id.market_text_more);
        btMacd = findViewById(R.id.bt_macd);
        btKdj = findViewById(R.id.bt_kdj);
        rbOpenAccount = findViewById(R.id.rb_open_account);
        rbOpenMessage = findViewById(R.id.rb_open_message);
        rbSelfAdd = findViewById(R.id.rb_self_add);
        marketRefresh = findViewById(R.id.market_details_refresh);
        chatLine = findViewById(R.id.chat_line);
        // The line chart and both combined charts are initialised through the same InitMarketChart
        // before setListener links cbChart and barChart.
        initMarketChart = new InitMarketChart(this);
        initMarketChart.initLineChart(chatLine);
        timeShareDataPresenter = new TimeShareDataPresenter(this);
        cbChart = findViewById(R.id.chat_combined);
        barChart = findViewById(R.id.chat_bars);
        chartBootomRadio = findViewById(R.id.chart_bootom_radio);
        initMarketChart.initCbChart(cbChart);
        initMarketChart.initTargetCb(barChart);
        initMarketChart.setListener(cbChart, barChart);
        addOrDeleteMaketOptionalInfoPresenter = new AddOrDeleteMaketOptionalInfoPresenter(this);//添加/删除自选
    }

    @Override
    public void initListener() {
        recyclerView.setOnScrollListener(onScrollListener);
        findViewById(R.id.market_details_back).setOnClickListener(this);
        btMacd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A network type of 0 is treated as no connection. In that case a toast is shown
                // and the indicator and highlight stay unchanged.
                if (Tools.getNetWorkType(MarketDetailsActivity.this) == 0) {
                    MyToast.showToast("请检查您的网络！");
                } else {
                    // Redraws from the data already held in kMarketData, so switching indicators
                    // makes no network request. It shows an empty or stale chart until the first
                    // history result arrives.
                    initMarketChart.setIndicator(InitMarketChart.Indicator.macd);
                    initMarketChart.setData(kMarketData);
                    btMacd.setBackgroundColor(ContextCompat.getColor(MarketDetailsActivity.this, R.color.bg_bottom_text));
                    btKdj.setBackgroundColor(ContextCompat.getColor(MarketDetailsActivity.this, R.color.white));
                }

            }
        });
        btKdj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the MACD handler, selecting KDJ and swapping the two highlight colours.
                if (Tools.getNetWorkType(MarketDetailsActivity.this) == 0) {
                    MyToast.showToast("请检查您的网络！");
                } else {
                    initMarketChart.setIndicator(InitMarketChart.Indicator.kdj);
                    initMarketChart.setData(kMarketData);
                    btMacd.setBackgroundColor(ContextCompat.getColor(MarketDetailsActivity.this, R.color.white));
                    btKdj.setBackgroundColor(ContextCompat.getColor(MarketDetailsActivity.this, R.color.bg_bottom_text));
                }

            }
        });
        // MACD starts highlighted before any indicator button is pressed.
        btMacd.setBackgroundColor(ContextCompat.getColor(MarketDetailsActivity.this, R.color.bg_bottom_text));
        rbOpenAccount.setOnClickListener(this);
        rbOpenMessage.setOnClickListener(this);
        rbSelfAdd.setOnClickListener(this);
        marketRefresh.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Period labels come from the details_array resource. Their order must match the indices
        // handled in setDV, where index 5 is the interval entry.
        String[] details = this.getResources().getStringArray(R.array.details_array);
        recyclerList = new ArrayList<>();
        for (int i = 0; i < details.length; i++) {
            recyclerList.add(details[i]);
        }
        recyclerView.setAdapter(recyclerViewAdapter = new RecyclerViewAdapter(this, recyclerList, MarketDetailsActivity.this));
        recyclerViewAdapter.setSelectionTextColor(R.color.red);
        recyclerViewAdapter.setTextColor(R.color.black);
        recyclerViewAdapter.setIsShowBg(false);
        recyclerViewAdapter.setLineBg(R.color.red);
        // Tab 0 starts selected, matching getUrl's initial one-minute endpoint and tagMinute 0, so
        // the first request fills the line chart.
        recyclerViewAdapter.setPosition(0);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras, data stays null and getTimeShareData below dereferences it, so callers
        // must pass the product under DATA_TAG.
        if (bundle != null) {
            data = (HttpMarketDataBean.DataBean) bundle.getSerializable(DATA_TAG);
            setTopTextDate();
        }
        getTimeShareData();
        // Started after the first request, so the periodic refreshes follow the initial load.
        doUpMarketDate();

    }

    /**
     * 启动定时刷新
     */
    private void doUpMarketDate() {
        // Timer runs its task on a background thread, and the task only posts a message, so the
        // refresh touches views on the main thread. The delay and the period are both 60,000 ms:
        // the first refresh comes one minute after initData, then one every minute until onDestroy
        // cancels the timer.
        mTime = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(UPDATA_MARKET);
            }
        };
        mTime.schedule(mTimerTask, 60 * 1000, 60 * 1000);
    }

    /**
     * 设置历史数据参数
     */
    private void getTimeShareData() {
        // The end time is the current moment formatted by ToolsShy.longToStringMinute, so every
        // request, including timed refreshes, asks for data up to now.
        long currentTime = System.currentTimeMillis();
        setTimeShareData(getUrl, beginTime, ToolsShy.longToStringMinute(currentTime));
    }

    /**
     * 设置历史数据
     *
     * @param getUrl   数据源
     * @param beinTime 开始时间
     * @param endData  结束时间
     */
    private void setTimeShareData(String getUrl, String beinTime, String endData) {
        // The request carries the product code, OpFlag fixed at "1", Number "50" and DateTime set
        // to endData. The getUrl argument selects the period endpoint.
        HashMap<String, String> map = new HashMap<>();
        map.put("Code", data.getCode());
        map.put("OpFlag", "1");
        map.put("Number", "50");
        map.put("DateTime", endData);
        // The loading view shown here is hidden again in both getTimeShareSuccess and
        // getTimeShareFail, so every request must end in one of them.
        showLoading();
        timeShareDataPresenter.getTimeShareData(getUrl, map);
    }

    /**
     * 设置头布局数据
     */
    private void setTopTextDate() {
        //设置标题
        marketDetailsTitle.setText(data.getName());
        // Same price and change formatting as the broadcast receiver, applied to the bean from the
        // intent. It also sets the title, and parse errors propagate out of initData.
        float high = Float.parseFloat(data.getHigh());
        float open = Float.parseFloat(data.getOpen());
        float last = Float.parseFloat(data.getLast());
        float low = Float.parseFloat(data.getLow());
        float lastClose = Float.parseFloat(data.getLastClose());
        mHigh.setText(ToolsShy.approximate(high));
        mOpen.setText(ToolsShy.approximate(open));
        mLastClose.setText(ToolsShy.approximate(lastClose));
        mLast.setText(ToolsShy.approximate(last));
        mLow.setText(ToolsShy.approximate(low));
        //涨跌幅计算方式（现价-昨收价）/昨收价*100
        double percentage = ((last - lastClose) / lastClose * 100);
        String bs;
        if (percentage > 0) {
            bs = "+" + ToolsShy.approximate(percentage);
        } else {
            bs = ToolsShy.approximate(percentage);
        }
        double dief = last - lastClose;
        String df;
        if (dief > 0) {
            df = "+" + ToolsShy.approximate(dief);
        } else {
            df = ToolsShy.approximate(dief);
        }
        mTvDetailsChange.setText(df+"\t\t"+bs+"%");
        if (percentage > 0) {
            mTvDetailsChange.setTextColor(ContextCompat.getColor(MarketDetailsActivity.this, R.color.red));
            mLast.setTextColor(ContextCompat.getColor(MarketDetailsActivity.this, R.color.red));
        } else {
            mTvDetailsChange.setTextColor(ContextCompat.getColor(MarketDetailsActivity.this, R.color.green));
            mLast.setTextColor(ContextCompat.getColor(MarketDetailsActivity.this, R.color.green));
        }
    }

    /**
     * RecyclerView点击事件
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(RecyclerViewAdapter.MyViewHolder view, int position) {
        // Saves the tab index first, because setDV and the dialog callback read position. The
        // clicked holder is styled as selected before the period switches.
        this.position = position;
        view.viewLine.setBackgroundColor(ContextCompat.getColor(MarketDetailsActivity.this, R.color.red));
        view.viewBg.setVisibility(View.GONE);
        view.textView.setTextColor(ContextCompat.getColor(MarketDetailsActivity.this, R.color.red));
        setDV();
    }

    /**
     * 根据选中的周期切换数据接口和图表
     */
    private void setDV() {
        // Each fixed tab sets the endpoint, requests data at once and toggles visibility. Tab 0
        // shows only the line chart; tabs 1 to 4 show the combined charts and the indicator
        // buttons instead.
        switch (position) {
            case 0:
                // Only tab 0 and the dialog's one-minute entry set tagMinute. Resetting it here
                // makes later one-minute refreshes return to the line chart.
                tagMinute = 0;
                getUrl = ConstantsHuaDi.GETDATASOURCEBYMINUTE1;
                getTimeShareData();
                cbChart.setVisibility(View.GONE);
                barChart.setVisibility(View.GONE);
                chartBootomRadio.setVisibility(View.GONE);
                chatLine.setVisibility(View.VISIBLE);
                break;
            case 1:
                getUrl = ConstantsHuaDi.GETDATASOURCEBYMINUTE5;
                getTimeShareData();
                cbChart.setVisibility(View.VISIBLE);
                barChart.setVisibility(View.VISIBLE);
                chartBootomRadio.setVisibility(View.VISIBLE);
                chatLine.setVisibility(View.GONE);
                break;
            case 2:
                getUrl = ConstantsHuaDi.GETDATASOURCEBYDAY1;
                getTimeShareData();
                cbChart.setVisibility(View.VISIBLE);
                barChart.setVisibility(View.VISIBLE);
                chartBootomRadio.setVisibility(View.VISIBLE);
                chatLine.setVisibility(View.GONE);
                break;
            case 3:
                getUrl = ConstantsHuaDi.GETDATASOURCEBYWEEK1;
                getTimeShareData();
                cbChart.setVisibility(View.VISIBLE);
                barChart.setVisibility(View.VISIBLE);
                chartBootomRadio.setVisibility(View.VISIBLE);
                chatLine.setVisibility(View.GONE);
                break;
            case 4:
                getUrl = ConstantsHuaDi.GETDATASOURCEBYMONTH1;
                getTimeShareData();
                cbChart.setVisibility(View.VISIBLE);
                barChart.setVisibility(View.VISIBLE);
                chartBootomRadio.setVisibility(View.VISIBLE);
                chatLine.setVisibility(View.GONE);
                break;
            case 5:
                // Tab 5 builds a MarketIntervalDialog, passing tvRightArrows for both view
                // arguments. Its callback receives the chosen label; for example, "15分" selects
                // GETDATASOURCEBYMINUTE15 and the candlestick view.
                if (marketIntervalDialog == null) {
                    marketIntervalDialog = new MarketIntervalDialog(this, new BaseDialog.OnDialogListener() {
                        @Override
                        public void OnClickListener(Object object) {
                            // A label not listed below leaves getUrl and the charts unchanged, but
                            // still replaces the tab text after the switch.
                            switch (object.toString()) {
                                case "1分":
                                    // Marks the one-minute candlestick view, so onRfrushMarketDate
                                    // keeps showing candles rather than switching back to the line
                                    // chart.
                                    tagMinute = 1;
                                    getUrl = ConstantsHuaDi.GETDATASOURCEBYMINUTE1;
                                    getTimeShareData();
                                    cbChart.setVisibility(View.VISIBLE);
                                    barChart.setVisibility(View.VISIBLE);
                                    chartBootomRadio.setVisibility(View.VISIBLE);
                                    chatLine.setVisibility(View.GONE);
                                    break;
                                case "5分":
                                    getUrl = ConstantsHuaDi.GETDATASOURCEBYMINUTE5;
                                    getTimeShareData();
                                    cbChart.setVisibility(View.VISIBLE);
                                    barChart.setVisibility(View.VISIBLE);
                                    chartBootomRadio.setVisibility(View.VISIBLE);
                                    chatLine.setVisibility(View.GONE);
                                    break;
                                case "15分":
                                    getUrl = ConstantsHuaDi.GETDATASOURCEBYMINUTE15;
                                    getTimeShareData();
                                    cbChart.setVisibility(View.VISIBLE);
                                    barChart.setVisibility(View.VISIBLE);
                                    chartBootomRadio.setVisibility(View.VISIBLE);
                                    chatLine.setVisibility(View.GONE);
                                    break;
                                case "30分":
                                    getUrl = ConstantsHuaDi.GETDATASOURCEBYMINUTE30;
                                    getTimeShareData();
                                    cbChart.setVisibility(View.VISIBLE);
                                    barChart.setVisibility(View.VISIBLE);
                                    chartBootomRadio.setVisibility(View.VISIBLE);
                                    chatLine.setVisibility(View.GONE);
                                    break;
                                case "60分":
                                    getUrl = ConstantsHuaDi.GETDATASOURCEBYHOUR1;
                                    getTimeShareData();
                                    cbChart.setVisibility(View.VISIBLE);
                                    barChart.setVisibility(View.VISIBLE);
                                    chartBootomRadio.setVisibility(View.VISIBLE);
                                    chatLine.setVisibility(View.GONE);
                                    break;
                                case "240分":
                                    getUrl = ConstantsHuaDi.GETDATASOURCEBYMINUTE240;
                                    getTimeShareData();
                                    cbChart.setVisibility(View.VISIBLE);
                                    barChart.setVisibility(View.VISIBLE);
                                    chartBootomRadio.setVisibility(View.VISIBLE);
                                    chatLine.setVisibility(View.GONE);
                                    break;
                            }
                            // Removes the entry at the clicked index and appends the chosen label.
                            // The label lands in the same slot only when that index is the last
                            // one, and the adapter is then refreshed with the changed list.
                            recyclerList.remove(MarketDetailsActivity.this.position);
                            recyclerList.add(object.toString());
                            recyclerViewAdapter.update(recyclerList);
                        }
                    }, tvRightArrows, tvRightArrows);
                    // Resetting the field means the null check passes on every tap, so each
                    // selection of tab 5 constructs a new dialog.
                    marketIntervalDialog = null;
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.market_details_back:
                finish();
                break;

            // A manual refresh takes the same path as the timed one, so it keeps the current
            // period and chart type.
            case R.id.market_details_refresh:
                onRfrushMarketDate();
                break;
            case R.id.rb_open_account:
                // A non-empty member ID counts as logged in. Otherwise a toast is shown and
                // LoginActivity is opened, and the same check guards all three bottom buttons.
                if (!Tools.isNull(App.getInstance().getMemberID())) {
                    rbOpenAccount.setTextColor(ContextCompat.getColor(this, R.color.black));
                    rbSelfAdd.setTextColor(ContextCompat.getColor(this, R.color.black));
                    rbOpenMessage.setTextColor(ContextCompat.getColor(this, R.color.black));
                    rbOpenMessage.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                    rbSelfAdd.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                    intent = new Intent(this, OpenAccountWebviewActivity.class);//开户
                    startActivity(intent);
                } else {
                    MyToast.showToast("未登录，请先登录！");
                    Tools.intent(this, LoginActivity.class);
                }
                break;
            case R.id.rb_open_message:
                if (!Tools.isNull(App.getInstance().getMemberID())) {
                    rbOpenMessage.setTextColor(ContextCompat.getColor(this, R.color.black));
                    rbOpenAccount.setTextColor(ContextCompat.getColor(this, R.color.black));
                    rbSelfAdd.setTextColor(ContextCompat.getColor(this, R.color.black));
                    rbOpenAccount.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                    rbSelfAdd.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                    // ProfitAndLossActivity receives the name, last price and code from the bean
                    // given at launch, not the prices from later broadcast updates.
                    intent = new Intent(this, ProfitAndLossActivity.class);//盈亏
                    intent.putExtra("produceName", data.getName());
                    intent.putExtra("producePrices", data.getLast());
                    intent.putExtra("produceCode", data.getCode());
                    startActivity(intent);
                } else {
                    MyToast.showToast("未登录，请先登录！");
                    Tools.intent(this, LoginActivity.class);
                }
                break;
            case R.id.rb_self_add:
                if (!Tools.isNull(App.getInstance().getMemberID())) {
                    rbOpenAccount.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                    rbOpenMessage.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                    rbSelfAdd.setTextColor(ContextCompat.getColor(this, R.color.black));
                    rbOpenMessage.setTextColor(ContextCompat.getColor(this, R.color.black));
                    rbOpenAccount.setTextColor(ContextCompat.getColor(this, R.color.black));
                    // opFlag selects the operation: "1" adds the product and "3" removes it. The
                    // phone number is passed through Tools.encryptionPWD and sent as UserName. The
                    // button text and the flag change only when the success callback runs.
                    HashMap<String, String> paraMap = Tools.getParameterMap(
                            new String[]{"ProductName", "ProductCode", "UserName", "OpFlag"},
                            new String[]{data.getName(), data.getCode(), Tools.encryptionPWD(App.getInstance().getPhone()), opFlag});
                    addOrDeleteMaketOptionalInfoPresenter.getNetworkData(paraMap);
                } else {
                    MyToast.showToast("未登录，请先登录！");
                    Tools.intent(this, LoginActivity.class);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取自选行情标记位
     */
    private void getOptionalState() {
        // Reads the list held by the app data instance at this moment. Because getUserOptionalList
        // is only called in onCreate and after add or delete results, the list can lag behind a
        // request still in flight.
        ArrayList<String> opList = App.getInstance().getAppDataInstance().getOptionalListItem();
        if (!Tools.isNull(opList)) {
            // The flag is rewritten for each item, but a match breaks the loop, so the result is
            // "3" when any entry equals the product code and "1" otherwise. Example: for the list
            // [A, B] and code B, the flag is "1" after A, then "3" at B, where the loop stops.
            for (int i = 0; i < opList.size(); i++) {
                MyLog.e(TAG, "opList = " + opList.get(i));
                if (opList.get(i).equals(data.getCode())) {
                    MyLog.e(TAG, "data.getCode() = " + opList.get(i) + " 1=" + data.getCode());
                    opFlag = "3";
                    rbSelfAdd.setText("取消自选");
                    break;
                } else {
                    MyLog.e(TAG, "data.getCode() = " + opList.get(i) + " 2=" + data.getCode());
                    opFlag = "1";
                    rbSelfAdd.setText("加自选");
                }
            }
        } else {
            opFlag = "1";
            rbSelfAdd.setText("加自选");
        }

    }

    /**
     * 执行刷新数据操作
     */
    public void onRfrushMarketDate() {
        MyLog.e(TAG, "onRfrushMarketDate");
        //判断是否为1分数据，tagMinute区分分时图与K线图
        if (getUrl.equals(ConstantsHuaDi.GETDATASOURCEBYMINUTE1)) {
            MyLog.e(TAG, "tagMinute =" + tagMinute);
            if (tagMinute == 0) {
                tagMinute = 0;
                getTimeShareData();
                cbChart.setVisibility(View.GONE);
                barChart.setVisibility(View.GONE);
                chartBootomRadio.setVisibility(View.GONE);
                chatLine.setVisibility(View.VISIBLE);
            } else {
                tagMinute = 1;
                getTimeShareData();
                cbChart.setVisibility(View.VISIBLE);
                barChart.setVisibility(View.VISIBLE);
                chartBootomRadio.setVisibility(View.VISIBLE);
                chatLine.setVisibility(View.GONE);
            }

        } else {
            getTimeShareData();
            cbChart.setVisibility(View.VISIBLE);
            barChart.setVisibility(View.VISIBLE);
            chartBootomRadio.setVisibility(View.VISIBLE);
            chatLine.setVisibility(View.GONE);
        }
    }

    /**
     * 界面开启线程，每秒刷新行情时间
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Reset before the thread starts so its loop runs. A thread from an earlier resume has
        // already exited after onPause set the flag and interrupted it.
        isClose = false;
        // A new clock thread is started on each resume. It posts the time to the handler once a
        // second and exits at once when onPause sets isClose and interrupts it.
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!isClose) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Posted through the handler because only the main thread may update
                            // marketDate.
                            marketDate.setText(Tools.longTOMonthOrDay(System.currentTimeMillis()));
                        }
                    });
                    // Interrupting during the sleep ends the loop at once instead of waiting up to
                    // a second for the next isClose check.
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                }
            }
        });
        thread.start();
        // Runs on every resume, so the watch-list button matches the cached list each time the
        // screen returns to the foreground.
        getOptionalState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flag is set before the interrupt, so if the interrupt arrives while the thread is
        // outside its sleep, the loop still exits at its next check.
        isClose = true;
        thread.interrupt();
        handler.removeCallbacks(thread);
    }

    /**
     * 注册广播
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(TAG_BROADCAST);
        //注册广播
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销在onCreate方法中注册的广播
        unregisterReceiver(mBroadcastReceiver);
        if (kMarketData != null) {
            kMarketData.onRemoveDataSuccessListener();
        }
        // Stops the per-minute refresh messages, which would otherwise keep calling
        // onRfrushMarketDate on a destroyed screen's views.
        mTime.cancel();
    }

    @Override
    public void getTimeShareSuccess(HistorySocketDataBean historySocketDataBean) {
        // The parsed data reaches the charts only when KMarketData calls getDataSuccess, after
        // which initMarketChart redraws. The loading view is hidden whether or not a bean arrived.
        if (historySocketDataBean != null) {
            kMarketData.setKLineData(historySocketDataBean, new KMarketData.OnDataSuccessListener() {
                @Override
                public void getDataSuccess() {
                    initMarketChart.setData(kMarketData);
                }
            });
            MarketDetailsActivity.this.historySocketDataBean = historySocketDataBean;
        }
        hideLoading();
    }

    @Override
    public void getTimeShareFail(String error) {
        hideLoading();
        // Only this server message is shown to the user. Any other error just hides the loading
        // view and leaves the charts as they were.
        if ("暂无最新数据!".equals(error)) {
            MyToast.showToast("暂无最新数据!");
        }
    }

    @Override
    public void onAddOrDeleteMaketOptionalInfoSucceed(NullDataBean nullDataBean) {
        // getUserOptionalList is called again after each result, as in onCreate, so the list read
        // by getOptionalState reflects the change.
        App.getInstance().getAppDataInstance().getUserOptionalList();
        MyLog.e(TAG, "opflag =" + opFlag);
        // The flag still holds the operation just sent, so "1" means an add succeeded and the
        // button switches to removal; "3" means a removal succeeded and the button switches back
        // to adding.
        if (opFlag.equals("1")) {
            MyToast.showToast("添加成功");
            opFlag = "3";
            rbSelfAdd.setText("取消自选");
        } else if (opFlag.equals("3")) {
            MyToast.showToast("取消成功");
            opFlag = "1";
            rbSelfAdd.setText("加自选");
        }
    }

    @Override
    public void onFail(String error) {
        App.getInstance().getAppDataInstance().getUserOptionalList();
        // Only two server messages produce a toast: the product already being on the watch list,
        // and the ten-item limit. opFlag and the button text are left unchanged on failure.
        if (error.equals("该用户下该产品已存在!")) {
            MyToast.showToast("您已加自选！");


        } else if (error.equals("大于最大数10条")) {
            MyToast.showToast("已达最大条数，限制10条自选!");
        }
    }
}

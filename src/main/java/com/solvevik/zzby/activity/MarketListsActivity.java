/*
 * Shows live quotes for one exchange at a time, chosen from a horizontal strip of exchange tabs,
 * and can swap in the user's watch list in its place. initView finds the views and creates the
 * presenter, and initData builds the tab strip and both adapters, loads the first exchange and
 * starts the refresh timer. Results come back through the view callbacks: getNewstListSuccess
 * fills the exchange list and broadcasts the data, and getBourseNewestSuccess fills the watch
 * list. Every five seconds a Timer posts to a main-thread Handler, which re-requests both feeds
 * while a network is present. bourse_code, the selected exchange, is shared by the tab click, the
 * timer and the list adapter.
 */
package com.solvevik.zzby.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.adapter.MarketBourseRecyclerViewAdapter;
import com.solvevik.zzby.adapter.MarketListsAdapter;
import com.solvevik.zzby.adapter.MarketOptionalListsAdapter;
import com.solvevik.zzby.base.BaseActivity;
import com.solvevik.zzby.mvp.bean.BoureseName;
import com.solvevik.zzby.mvp.bean.HttpMarketDataBean;
import com.solvevik.zzby.mvp.presenter.GetBourseNewestPresenter;
import com.solvevik.zzby.mvp.view.IBourseNewestView;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 行情列表界面
 */
public class MarketListsActivity extends BaseActivity implements MarketBourseRecyclerViewAdapter.OnRecyclerViewClickListener, IBourseNewestView {
    private static final String TAG = "MarketListsActivity";
    private ListView listView;
    private RecyclerView recyclerView;

    private TextView tvTitle,marketOptional,btnEdit;
    private ListView optionalListView;
    private View marketOptionalLine;
    private MarketBourseRecyclerViewAdapter recyclerViewAdapter;//selfize resyclerview adapter
    private MarketListsAdapter mAdapter;
    /**
     * Never filled here; it is passed once to mAdapter.update so the exchange list starts empty
     * until the first response.
     */
    private List<HttpMarketDataBean.DataBean> datas = new ArrayList<>();
    private GetBourseNewestPresenter getBourseNewestPresenter;//获取交易所最新数据
    /**
     * Set in initData from the first filtered tab and replaced by setTitle on each tab click;
     * every timer refresh reads it.
     */
    private String bourse_code;//交易所代码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private MarketOptionalListsAdapter marketOptionalListsAdapter;
    @Override
    public void initView() {
        setContentView(R.layout.activity_market_lists);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        listView = (ListView) findViewById(R.id.listView);
        recyclerView  = (RecyclerView) findViewById(R.id.market_resyclerview);
        //LinearLayoutManager：线性布局
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal orientation makes the exchange tabs scroll sideways as one row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // The presenter gets this activity as its IBourseNewestView, so its results arrive in the
        // get...Success and getBourseNewestFail methods below.
        getBourseNewestPresenter = new GetBourseNewestPresenter(this);
        btnEdit = (TextView) findViewById(R.id.btn_edit);
        marketOptional = (TextView) findViewById(R.id.market_optional_text);
        marketOptionalLine = findViewById(R.id.market_optional_line);
        optionalListView = (ListView) findViewById(R.id.optional_listView);
        tvNoOptional = (TextView) findViewById(R.id.tv_no_optional);
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_returns).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MarketListsActivity.this.finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MarketListsActivity.this, MarketDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The clicked row's bean goes to the detail screen as a Serializable under
                // "data_bean".
                HttpMarketDataBean.DataBean bean = (HttpMarketDataBean.DataBean) parent.getItemAtPosition(position);
                bundle.putSerializable("data_bean",bean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing the watch list needs a logged-in member; with no member ID the user is
                // sent to the login screen.
                if (!Tools.isNull(App.getInstance().getMemberID())) {
                    Intent intent = new Intent(MarketListsActivity.this, EditerOptionalActivity.class);
                    startActivity(intent);
                } else {
                    MyToast.showToast("未登录，请先登录！");
                    Tools.intent(MarketListsActivity.this, LoginActivity.class);
                }
            }
        });
        // Switches to watch-list mode: the watch list shows, the exchange list hides, the edit
        // button appears and the strip is recoloured so no exchange looks selected. The watch list
        // is then fetched at once rather than on the next timer tick, but only if the tab adapter
        // exists.
        marketOptional.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionalListView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                btnEdit.setVisibility(View.VISIBLE);
                marketOptional.setTextColor(ContextCompat.getColor(MarketListsActivity.this,R.color.bg_bottom_text));
                marketOptionalLine.setBackgroundColor(ContextCompat.getColor(MarketListsActivity.this,R.color.bg_bottom_text));
                if(!Tools.isNull(recyclerViewAdapter)){
                    recyclerViewAdapter.setSelectionTextColor(R.color.black);
                    recyclerViewAdapter.setTextColor(R.color.black);
                    recyclerViewAdapter.setIsShowBg(false);
                    recyclerViewAdapter.setLineBg(R.color.white);
                    setOptionalData();
                }
            }
        });

        optionalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MarketListsActivity.this, MarketDetailsActivity.class);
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
        // The watch-list tab starts out highlighted.
        marketOptional.setTextColor(ContextCompat.getColor(this,R.color.bg_bottom_text));
        marketOptionalLine.setBackgroundColor(ContextCompat.getColor(this,R.color.bg_bottom_text));
        btnEdit.setText("编辑");
        tvTitle.setText(getString(R.string.market_text_curruntprices));
        // The first timer refresh comes five seconds after this call.
        setTimer();
        BoureseName boureseName = App.getInstance().getAppDataInstance().getBoureseName();
        // Only the tabs whose exchange code is in a fixed set are kept, and the first of them, in
        // server order, becomes the initial exchange.
        ArrayList<BoureseName.DataBean> list = initBourseNameData(boureseName.getData());
        bourse_code = list.get(0).getExchangeCode();
        MyLog.e(TAG, "boureseName.getData()" +boureseName.getData().size()+ "\nlist size = " + list.size());
        //设置适配器
        recyclerView.setAdapter(recyclerViewAdapter = new MarketBourseRecyclerViewAdapter(this, list == null ? new ArrayList<BoureseName.DataBean>() : list, this));

        mAdapter = new MarketListsAdapter(this, bourse_code);
        listView.setAdapter(mAdapter);
        // With the empty datas list the exchange list shows no rows until setData's request
        // returns.
        mAdapter.update(bourse_code, datas);
        setData(bourse_code);

        // Starts empty; getBourseNewestSuccess fills it.
        marketOptionalListsAdapter = new MarketOptionalListsAdapter(this,new ArrayList<HttpMarketDataBean.DataBean>());
        optionalListView.setAdapter(marketOptionalListsAdapter);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the watch list whenever the screen returns to the front, for example after
        // EditerOptionalActivity.
        setOptionalData();
    }

    private void setOptionalData() {
        ArrayList<String> optionalList = App.getInstance().getAppDataInstance().getOptionalListItem();
        MyLog.e(TAG,"optionalList =" +optionalList.size());
        // Joins the stored codes with a comma after each one, so ["A","B"] gives "A,B," and an
        // empty list gives "". The request is sent with an empty Exchange value.
        String str ="";
        HashMap<String, String> paraMaps = new HashMap<>();
        for (int i = 0;i<optionalList.size();i++){
            str+=optionalList.get(i) + ",";
        }
        if(optionalList.size() == 0){
            str ="";
        }
        paraMaps.put("Code",str);
        paraMaps.put("Exchange","");
        getBourseNewestPresenter.getVarietyData(paraMaps);
    }

    private Timer timer = new Timer();
    /**
     * Set true in onDestroy; while true the timer task posts no more refreshes.
     */
    private boolean isRuning = false;
    /**
     * Created on the main thread, so the runnables the timer posts to it touch views on the UI
     * thread.
     */
    private Handler handler = new Handler();
    private TextView tvNoOptional;

    /**
     * Returns null when Tools.isNull(data) holds; otherwise a new list of just the entries whose
     * exchange code is one of six fixed codes, in input order and with duplicates kept.
     */
    private ArrayList<BoureseName.DataBean> initBourseNameData(List<BoureseName.DataBean> data) {
        ArrayList<BoureseName.DataBean> list = null;
        if(Tools.isNull(data)){
            return list;
        }
        list = new ArrayList<>();
        for(BoureseName.DataBean dataBean : data){
            if(dataBean.getExchangeCode().equals("5802")
                    || dataBean.getExchangeCode().equals("5a00")
                    || dataBean.getExchangeCode().equals("5900")
                    || dataBean.getExchangeCode().equals("5100")
                    || dataBean.getExchangeCode().equals("5200")
                    || dataBean.getExchangeCode().equals("5400")){
                list.add(dataBean);
            }
        }
        return list;
    }

    /**
     * A tab click recolours the strip, turns the clicked tab's text white, loads that exchange
     * through setTitle and switches back to the exchange list.
     */
    @Override
    public void onItemClick(MarketBourseRecyclerViewAdapter.MyViewHolder holder, String str) {
        recyclerViewAdapter.setSelectionTextColor(R.color.bg_bottom_text);
        recyclerViewAdapter.setTextColor(R.color.black);
        recyclerViewAdapter.setIsShowBg(false);
        recyclerViewAdapter.setLineBg(R.color.bg_bottom_text);
        holder.textView.setTextColor(ContextCompat.getColor(this, R.color.white));

        // setTitle does not touch the title bar; it stores the code and requests that exchange's
        // quotes.
        setTitle(str);

        tvNoOptional.setVisibility(View.GONE);
        btnEdit.setVisibility(View.INVISIBLE);
        marketOptional.setTextColor(ContextCompat.getColor(this, R.color.black));
        marketOptionalLine.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        optionalListView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    private void setTitle(String str) {
        MyLog.e(TAG, "code=>" + str);
        bourse_code = str;
        setData(str);
    }

    /**
     * 获取数据
     *
     * @param code
     */
    private void setData(String code) {
        // App builds the request URL from the exchange code.
        String url = App.getInstance().getMarketNewestUrl(code);
        getBourseNewestPresenter.getBourseNewestData(url);
        App.getInstance().getAppDataInstance().getUserOptionalList();
    }

    @Override
    public void getBourseNewestSuccess(HttpMarketDataBean bean) {
        // Results that come back before initData has created mAdapter are dropped.
        if (mAdapter != null && bean != null) {
            // The watch-list adapter is updated even while hidden, so switching to the watch tab
            // shows the latest data at once.
            marketOptionalListsAdapter.update(bean.getData());
            MyLog.e(TAG, "getBourseNewestSuccess bean.getData()="+ bean.getData());
            // While an exchange tab shows, the watch list stays hidden.
            if (listView.getVisibility() == View.VISIBLE) {
                return;
            }
            // An empty result shows the "no watch list" text in place of the list.
            if(Tools.isNull(bean.getData())){
                tvNoOptional.setVisibility(View.VISIBLE);
                optionalListView.setVisibility(View.GONE);
            }else {
                tvNoOptional.setVisibility(View.GONE);
                optionalListView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void getNewstListSuccess(HttpMarketDataBean bean) {
        if (mAdapter != null && bean != null) {
            // The update carries the current bourse_code together with the new rows.
            mAdapter.update(bourse_code, bean.getData());
            // Each exchange refresh is also broadcast, so an open detail screen can update.
            sentMarketDetailsBroadcast(bean);
        }
    }

    /**
     * 发送行情对象广播，用于刷新行情详情界面
     * @param bean
     */
    private void sentMarketDetailsBroadcast(HttpMarketDataBean bean) {
        // The whole HttpMarketDataBean goes out under the "data_bean" key with action
        // "marketdatabroadcast".
        Intent intent = new Intent("marketdatabroadcast");
        intent.putExtra("data_bean",bean);
        sendBroadcast(intent);
    }

    @Override
    public void getBourseNewestFail(String str) {
        MyLog.e(TAG, "getBourseNewestSuccess");
    }


    /**
     * Runs on the Timer's own thread, so it does nothing but post to the main-thread handler.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            if (!isRuning) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        int type = Tools.getNetWorkType(MarketListsActivity.this);
                        // Both feeds are requested only when Tools.getNetWorkType returns a type
                        // other than 0.
                        if(type != 0){
                            setData(bourse_code);
                            setOptionalData();
                        }

                    }
                });
            }
        }
    };

    private void setTimer() {
        // First run after 5000 ms, then every 5000 ms. A TimerTask can be scheduled only once, so
        // a second call would throw.
        timer.schedule(task, 5000, 5000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel stops future runs, and the flag makes any run still under way skip its post.
        if (timer != null) {
            timer.cancel();
            isRuning = true;
        }
    }
}

/*
 * Shows a paged list of strategy articles with pull-to-refresh and load-more, and turns row taps
 * and in-row actions into detail screens and follow, like and share requests. Four presenters make
 * the network calls and report back through the view callbacks. onGetStrategySucceed replaces the
 * list for page 1 and appends for later pages. The adapter receives the handler, and each handled
 * message, like each row click, stores its item in dataBean. Like results and STATIC_ACTION
 * broadcasts then update that shared item. The follow list fetched in onResume sets the follow tag
 * sent when a header is opened. NetworkStateService runs from onCreate until onDetach.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.activity.AnalystActivitySecond;
import com.solvevik.zzby.activity.AnalystArticleDetailsActivity;
import com.solvevik.zzby.adapter.StrategyAdapter;
import com.solvevik.zzby.base.BaseFragment;
import com.solvevik.zzby.core.NetworkStateService;
import com.solvevik.zzby.mvp.bean.MyFollowBean;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.bean.StrategyBean;
import com.solvevik.zzby.mvp.presenter.ArticleClickLikesPresenter;
import com.solvevik.zzby.mvp.presenter.GetStrategyPresenter;
import com.solvevik.zzby.mvp.presenter.MyFollowPresenter;
import com.solvevik.zzby.mvp.presenter.UpdataFollowSubscribePresenter;
import com.solvevik.zzby.mvp.view.IArticleClickLikesView;
import com.solvevik.zzby.mvp.view.IGetStrategyView;
import com.solvevik.zzby.mvp.view.IMyFollowView;
import com.solvevik.zzby.mvp.view.IUpdataFollowSubscribeView;
import com.solvevik.zzby.umeng.ShareTools;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.view.DrawClockScrollbar;
import com.solvevik.zzby.view.ExtendedListView;
import com.solvevik.zzby.view.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 投资策略
 */
public class StrategyFragment extends BaseFragment implements ExtendedListView.OnPositionChangedListener, IMyFollowView, IArticleClickLikesView, IUpdataFollowSubscribeView,IGetStrategyView,View.OnClickListener {

    /**
     * Bundle keys shared by newInstance, which writes the arguments, and onCreate, which reads
     * them.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * articleClickTag value of a STATIC_ACTION broadcast that adds one to dataBean's browse count.
     */
    public static final String BROWSE_ITEM_VALUE = "browseValue";
    /**
     * The only action myReceiver is registered for in onCreate.
     */
    public static final String STATIC_ACTION = "com.activity.static.receiver";


    private String mParam1;
    private String mParam2;

    private TextView tvTitle;
    private ImageView ivReturns;
    private ImageView ivQQ;

    private ExtendedListView listViewStr;

    private StrategyAdapter strategyadapter;


    /**
     * oilIndex is the page last requested and loadedIndex the last page that returned data. After
     * loadedIndex 2, a load-more requests page 3; if that fails, loadedIndex stays 2, so the next
     * load-more asks for page 3 again.
     */
    private int oilIndex = 1;
    private int loadedIndex = 1;

    private static final String TAG = "StrategyFragment";

    /**
     * Sent as the strategyTag extra whenever article details are opened from this list.
     */
    public static final String STRATEGY_FRAGMENT = "strategyFragment";

    private OnStrategyFragmentOnClickListener mListener;
    private GetStrategyPresenter getStrategyPresenter;
    private UpdataFollowSubscribePresenter updataFollowSubscribePresenter;
    private MyFollowPresenter myFollowPresenter;
    private ArticleClickLikesPresenter articleClickLikesPresenter;

    private Intent netWorkIntent;
    private Intent intent;
    private Bundle bundle;
    /**
     * msg.what values handled by handler, which is passed to the adapter. CLICK_LOOK_BACK_CODE
     * also uses msg.arg2 to pick like, open or share.
     */
    public static final int HEAD_CODE = 0;
    public static final int FOCUS_CODE = 1;
    public static final int CLICK_LOOK_BACK_CODE = 2;

    private static final int TAG_RESULT = 1;


    /**
     * The item from the latest row click or handler message. Like results and broadcasts change
     * this object rather than looking an item up again.
     */
    private StrategyBean.DataBean dataBean;


    public StrategyFragment() {
        // Required empty public constructor
    }

    public static StrategyFragment newInstance(String param1, String param2) {
        StrategyFragment fragment = new StrategyFragment();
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
        /*
        浏览量的数据
         */
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(STATIC_ACTION);
        // Registered on the host activity here and unregistered in onDestroyView, so broadcasts
        // are received only between those two calls.
        getActivity().registerReceiver(myReceiver, myIntentFilter);

        netWorkIntent = new Intent(getActivity(), NetworkStateService.class);
        getActivity().startService(netWorkIntent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_strategy, null, false);
    }

    @Override
    public void initView() {
        ivReturns = (ImageView) contentView.findViewById(R.id.iv_returns);
        ivReturns.setVisibility(View.INVISIBLE);
        ivQQ = (ImageView) contentView.findViewById(R.id.iv_qq);
        tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        tvTitle.setText(getResources().getText(R.string.strategy_title));
        listViewStr = (ExtendedListView) contentView.findViewById(R.id.lv_strategy);

        // All four presenters must exist before initData and onResume send requests through them.
        getStrategyPresenter = new GetStrategyPresenter(this);
        updataFollowSubscribePresenter = new UpdataFollowSubscribePresenter(this);
        articleClickLikesPresenter = new ArticleClickLikesPresenter(this);
        myFollowPresenter = new MyFollowPresenter(this);
    }


    @Override
    public void initListener() {
        listViewStr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), AnalystArticleDetailsActivity.class);
                Bundle bundle = new Bundle();
                // Kept in the shared field so that broadcasts coming back from the details screen
                // update this same item.
                dataBean = (StrategyBean.DataBean) parent.getItemAtPosition(position);
                bundle.putSerializable("analyst", dataBean);
                intent.putExtras(bundle);
                // Concatenation with "" sends teacherId as a String extra, not a number.
                intent.putExtra("teacherId", "" + dataBean.getTeacherID());
                intent.putExtra("strategyTag", STRATEGY_FRAGMENT);
                startActivity(intent);

            }
        });
        ivQQ.setOnClickListener(this);
        listViewStr.setOnRefreshListener(onRefreshListener);
        listViewStr.setOnPositionChangedListener(this);
        ivReturns.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_returns:
                mListener.onStrategyMenu();
                break;
            case R.id.iv_qq:
                Tools.openQQ(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        // Starts empty, so the first page arrives through update and later pages through add; the
        // handler lets row widgets post actions back to this fragment.
        strategyadapter = new StrategyAdapter(getActivity(), handler, new ArrayList<StrategyBean.DataBean>());
        listViewStr.setAdapter(strategyadapter);
        // The first load uses page 1, which matches the initial values of oilIndex and
        // loadedIndex.
        getStrategyData(1);
    }

    /**
     * 请求网络数据，
     *
     * @param index
     */
    private void getStrategyData(int index) {
        // Page size is fixed at 10, with tid empty and Source "-1". For example, index 3 sends
        // PageIndex "3" and PageNum "10" for the current member.
        HashMap<String, String> strategyMap = Tools.getParameterMap(new String[]{"tid", "Source", "PageIndex", "PageNum", "MemberID"},
                new String[]{"", "-1", String.valueOf(index), "10", App.getInstance().getMemberID()});
        getStrategyPresenter.getNetworkData(strategyMap);
    }

    private void updateRefreshListView(ExtendedListView listView) {
        // Called on both success and failure, so the refresh or load-more state is closed whatever
        // the result.
        listView.onRefreshFinish();
    }

    /**
     * 投资策略接口回调
     */
    @Override
    public void onGetStrategySucceed(StrategyBean bean) {
        hideLoading();
        // When data is null, loadedIndex does not move and the list is untouched, but the refresh
        // state still ends below.
        if (bean.getData() != null && (strategyadapter != null)) {
            loadedIndex = oilIndex;
            // Page 1 comes from the first load or a pull-to-refresh and replaces the rows; every
            // later page is appended.
            if (oilIndex == 1) {
                strategyadapter.update(bean.getData());
            } else {
                strategyadapter.add(bean.getData());
            }

        }
        updateRefreshListView(listViewStr);
    }

    @Override
    public void onFail(String msg) {
        hideLoading();
        updateRefreshListView(listViewStr);
    }

    @Override
    public void onUpdataFollowSubscribeSucceed(NullDataBean bean) {
        hideLoading();
        // Shows the server's message; the list itself is not changed here.
        MyToast.showToast(bean.getMsg());
    }

    /**
     * 点赞成功
     */
    @Override
    public void onArticleClickLikesSucceed(NullDataBean bean) {
        MyToast.showToast(bean.getMsg());
        // Marks the item from the most recent handler message or row click as liked.
        dataBean.setLike(1);

    }

    @Override
    public void onMyFollowSucceed(MyFollowBean bean) {
        // Cached for HEAD_CODE; a failed fetch leaves the previous value in place.
        myFollowBean = bean;
    }

    @Override
    public void onMyFollowFailed(String msg) {

    }

    /**
     * Null until the first successful follow fetch; HEAD_CODE treats null the same as an empty
     * list.
     */
    private MyFollowBean myFollowBean;

    @Override
    public void onResume() {
        super.onResume();
        // Refetched on every resume, so HEAD_CODE uses the latest successful follow response.
        HashMap<String, String> followMap = Tools.getParameterMap(new String[]{"MemberID"}, new String[]{App.getInstance().getMemberID()});
        myFollowPresenter.getNetworkData(followMap);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreate.
        getActivity().unregisterReceiver(myReceiver);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.arg1 is the adapter position. The item is looked up before the switch, so every
            // case works on it and leaves it in dataBean.
            dataBean = strategyadapter.getItem(msg.arg1);
            switch (msg.what) {
                case HEAD_CODE:
                    intent = new Intent(getActivity(), AnalystActivitySecond.class);
                    bundle = new Bundle();
                    bundle.putSerializable("analyst", dataBean);
                    intent.putExtras(bundle);
                    intent.putExtra("teacherId", String.valueOf(dataBean.getTeacherID()));
                    // The position goes as an int extra, while teacherId goes as a String.
                    intent.putExtra("position", msg.arg1);
                    intent.putExtra("flag", "analyst");
                    // The tag is set after the bean is put in the bundle. The bundle holds the
                    // object until startActivity, so the updated tag is sent. When a follow list
                    // with entries has no match, the tag is cleared.
                    if (!Tools.isNull(myFollowBean) && myFollowBean.getData().size() != 0) {
                        dataBean.setFollowTag(false);
                        for (MyFollowBean.DataBean follow : myFollowBean.getData()) {
                            if (follow.getTeacherid() == dataBean.getTeacherID()) {
                                dataBean.setFollowTag(true);
                                break;
                            }
                        }
                    } else {
                        dataBean.setFollowTag(false);
                    }
                    startActivity(intent);
                    break;
                case FOCUS_CODE:
                    showLoading();
                    // Type carries msg.arg2 unchanged and Difference is always "1"; the loading
                    // indicator is hidden in onUpdataFollowSubscribeSucceed.
                    HashMap<String, String> map = Tools.getParameterMap(new String[]{"MemberID", "AttentionId", "Type", "Difference"},
                            new String[]{App.getInstance().getMemberID(), String.valueOf(dataBean.getTeacherID()), String.valueOf(msg.arg2), "1"});
                    updataFollowSubscribePresenter.getNetworkData(map);
                    break;
                case CLICK_LOOK_BACK_CODE:
                    // arg2 0 sends a like, 1 opens the details screen and 2 starts sharing; any
                    // other value does nothing.
                    if (msg.arg2 == 0) {
                        //文章点赞
                        HashMap<String, String> maps = Tools.getParameterMap(new String[]{"staid", "MemberID"},
                                new String[]{"" + dataBean.getStaID(), App.getInstance().getMemberID()});
                        articleClickLikesPresenter.getNetworkData(maps);
                    }
                    if (1 == msg.arg2) {
                        intent = new Intent(getActivity(), AnalystArticleDetailsActivity.class);
                        bundle = new Bundle();
                        bundle.putSerializable("analyst", dataBean);
                        intent.putExtras(bundle);
                        intent.putExtra("teacherId", "" + dataBean.getTeacherID());
                        intent.putExtra("strategyTag", STRATEGY_FRAGMENT);
                        startActivity(intent);
                    }
                    if (2 == msg.arg2) {
                        //分享
                        MyToast.showToast("分享");
                        // The share target and text are fixed strings and do not depend on
                        // dataBean.
                        ShareTools shareTools = new ShareTools(getActivity(), contentView,
                                "http://share.example/article/details/1", "shared content");
                        shareTools.init();
                    }
                    break;
            }
        }
    };

    @Override
    public void onPositionChanged(ExtendedListView listView, int position, View scrollBarPanel) {
        // Nothing is drawn when the panel, the item at that position or the clock view is missing.
        if (scrollBarPanel != null) {
            StrategyBean.DataBean item = (StrategyBean.DataBean) listView.getItemAtPosition(position);
            if (item != null) {
                DrawClockScrollbar clockScroller = (DrawClockScrollbar) scrollBarPanel.findViewById(R.id.analogClockScroller);
                if (clockScroller != null) {
                    // getScaleY returns a float scale factor that is truncated to int; at the
                    // default scale of 1.0 this gives 1.
                    int labelHeight = (int) scrollBarPanel.getScaleY();
                    // The label is the item's createTime formatted by Tools.dateFormatting.
                    clockScroller.setPosition(-1, labelHeight, Tools.dateFormatting(item.getCreateTime()));
                }
            }
        }

    }

    private int teacherId = 0;

    /**
     * 浏览量的值
     */

    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // isFollowTag is checked first. articleClickTag is read only when isFollowTag is
            // neither "true" nor "false". A broadcast with neither extra is ignored.
            if ("false".equals(intent.getStringExtra("isFollowTag"))) {
                // Follow-tag changes update the item without calling notifyDataSetChanged, unlike
                // the like and browse cases below.
                dataBean.setFollowTag(false);
            } else if ("true".equals(intent.getStringExtra("isFollowTag"))) {
                dataBean.setFollowTag(true);
            } else if ("articleClickSucced".equals(intent.getStringExtra("articleClickTag"))) {
                dataBean.setLike(1);
                strategyadapter.notifyDataSetChanged();
            } else if (BROWSE_ITEM_VALUE.equals(intent.getStringExtra("articleClickTag"))) {
                // Each broadcast adds exactly one; for example, a count of 41 becomes 42 and the
                // list is redrawn.
                int count = dataBean.getExamineCount();
                count++;
                dataBean.setExamineCount(count);
                strategyadapter.notifyDataSetChanged();
                MyLog.e(TAG, "browse count = " + count);
            }
        }
    };

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the NetworkStateService started in onCreate; the receiver has already been
        // unregistered in onDestroyView.
        getActivity().stopService(netWorkIntent);
        mListener = null;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface fails at attach time, so mListener is set
        // whenever the fragment is attached.
        if (context instanceof OnStrategyFragmentOnClickListener) {
            mListener = (OnStrategyFragmentOnClickListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnStrategyFragmentOnClickListener");
        }
    }

    /**
     * 下拉刷新，上拉加载
     */
    OnRefreshListener onRefreshListener = new OnRefreshListener() {

        @Override
        public void onRefresh() {
            // Resetting to page 1 makes onGetStrategySucceed replace the rows instead of
            // appending.
            oilIndex = 1;
            getStrategyData(oilIndex);
        }

        @Override
        public void onLoadMoring() {
            // Set to the page after the last loaded one before the request. After pages 1 and 2
            // are loaded, this asks for page 3.
            oilIndex = loadedIndex + 1;
            getStrategyData(oilIndex);
        }
    };

    /**
     * Implemented by the host activity to react to the header's return button.
     */
    public interface OnStrategyFragmentOnClickListener {
        void onStrategyMenu();
    }

}

/*
 * Builds the app's home screen: a banner carousel with indicator dots, an announcement marquee, a
 * market-data pager, a recommended-teacher list and a pinned list that switches between paged
 * topic items and an economic calendar for the current week. initView creates every presenter with
 * this fragment as its view, and each network result returns through one of the implemented
 * callbacks, which feeds the matching adapter; onFail handles reported failures. Topic and teacher
 * data are read from the app database in initCache and written back by addSqlite when the fragment
 * is destroyed. Banner auto-scroll runs on a scheduled executor that advances the shared
 * currentItem and posts to a Handler, while hothandler turns adapter messages into follow
 * requests. A network service and a like/view broadcast receiver are started in onCreate and
 * released in onDetach.
 */
package com.solvevik.zzby.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.activity.AnalystActivitySecond;
import com.solvevik.zzby.activity.ChatKindDetailsActivity;
import com.solvevik.zzby.activity.HomeBannerDetailsActivity;
import com.solvevik.zzby.activity.LoginActivity;
import com.solvevik.zzby.activity.MarketListsActivity;
import com.solvevik.zzby.activity.SystemMessageActivity;
import com.solvevik.zzby.activity.ZzbyMainActivity;
import com.solvevik.zzby.adapter.HomeMarketViewPagerAdapter;
import com.solvevik.zzby.adapter.HotRecommendAdapter;
import com.solvevik.zzby.adapter.TodayCalenderAdapter;
import com.solvevik.zzby.adapter.TodayTopicsAdapter;
import com.solvevik.zzby.base.BaseFragment;
import com.solvevik.zzby.core.Config;
import com.solvevik.zzby.core.NetworkStateService;
import com.solvevik.zzby.mvp.bean.AnnouncementBean;
import com.solvevik.zzby.mvp.bean.BannerBean;
import com.solvevik.zzby.mvp.bean.EconCalenderBean;
import com.solvevik.zzby.mvp.bean.GetNewsTimeBean;
import com.solvevik.zzby.mvp.bean.HotFollowBean;
import com.solvevik.zzby.mvp.bean.InterflowBean;
import com.solvevik.zzby.mvp.bean.MyFollowBean;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.presenter.BannerInfoPresenter;
import com.solvevik.zzby.mvp.presenter.EconCalenderInfoPresenter;
import com.solvevik.zzby.mvp.presenter.GetAnnouncementInfoPresenter;
import com.solvevik.zzby.mvp.presenter.GetHomeRecommendInfoPresenter;
import com.solvevik.zzby.mvp.presenter.GetNewsSystemMessageTimeInfoPresenter;
import com.solvevik.zzby.mvp.presenter.HotFollowPresenter;
import com.solvevik.zzby.mvp.presenter.MyFollowPresenter;
import com.solvevik.zzby.mvp.presenter.UpdataFollowSubscribePresenter;
import com.solvevik.zzby.mvp.view.BannerInfoView;
import com.solvevik.zzby.mvp.view.GetAnnouncementInfoView;
import com.solvevik.zzby.mvp.view.IEconCalenderInfoView;
import com.solvevik.zzby.mvp.view.IGetHomeRecommennedInfoView;
import com.solvevik.zzby.mvp.view.IGetNewsTimeInfoView;
import com.solvevik.zzby.mvp.view.IHotFollowView;
import com.solvevik.zzby.mvp.view.IMyFollowView;
import com.solvevik.zzby.mvp.view.IUpdataFollowSubscribeView;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.utils.ToolsShy;
import com.solvevik.zzby.view.AlwaysMarqueeTextView;
import com.solvevik.zzby.view.BadgeView;
import com.solvevik.zzby.view.MyListView;
import com.solvevik.zzby.view.OnRefreshListener;
import com.solvevik.zzby.view.PinnedListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the view for eight presenter interfaces and as the click listener for the header
 * controls, so each presenter built with this instance calls straight back into the callback
 * methods below.
 */
public class  HomePageFragment extends BaseFragment implements IGetHomeRecommennedInfoView, BannerInfoView, GetAnnouncementInfoView, IUpdataFollowSubscribeView, IHotFollowView, IMyFollowView, View.OnClickListener, IGetNewsTimeInfoView, IEconCalenderInfoView {

    /**
     * Argument keys shared by newInstance, which writes them, and onCreate, which reads them back
     * into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnHomePageFragmentOnClickListener mListener;
    /**
     * Host activity, set in onAttach; initView uses it to measure the screen and addDynamicView
     * uses it to build banner dots, so both depend on the fragment being attached first.
     */
    private ZzbyMainActivity mContext;
    private PinnedListView mListView;
    private ImageView ivCenter;
    // 滚动条
    private ViewPager adViewPager;
    private LinearLayout llPointGroup, llHeadView;
    private AlwaysMarqueeTextView tvAnnouncement;
    private LinearLayout llAllTitleBar;

    /**
     * Banner entries from the latest banner response; MyAdapter's page count and the number of
     * indicator dots both come from its size, and addSqlite saves it when it is non-null.
     */
    private List<BannerBean.DataBean> adList;
    /**
     * One blank ImageView per banner, added by addDynamicView; MyAdapter hands these out as pages
     * and ScrollTask wraps its index by this list's size.
     */
    private ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
    private ArrayList<View> dots = new ArrayList<View>();
    private ArrayList<View> dotList = new ArrayList<View>();
    /**
     * Index of the banner page to show next. ScrollTask advances it on the executor thread and
     * MyPageChangeListener overwrites it on the main thread when the user swipes, so auto-scroll
     * continues from the page the user left.
     */
    private int currentItem = 0;
    /**
     * Index of the indicator dot currently enabled in llPointGroup (and in llMarketPointGroup for
     * the market pager); the page-change handlers disable the dot at this index before enabling
     * the new one.
     */
    private int preEnablePositon = 0, marketPreEnablePositon = 0;
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Pages of the market-data pager; initPagerView adds HomeMarketOneFragment only while that
     * field is still null, so the page is never added twice.
     */
    private List<BaseFragment> viewList = new ArrayList<BaseFragment>();
    private ArrayList<ImageView> llMarketimageViews = new ArrayList<ImageView>();

    private MyListView lvTodayTopics, followList;
    private HotRecommendAdapter hotRecommendAdapter;
    private TodayTopicsAdapter todayTopicsAdapter;
    private TodayCalenderAdapter calenderAdapter;
    private HotFollowPresenter hotFollowPresenter;
    private UpdataFollowSubscribePresenter updataFollowSubscribePresenter;
    /**
     * Teacher row whose follow or unfollow request is in flight: hothandler case 0 sets it and
     * onUpdataFollowSubscribeSucceed flips its follow tag when that request succeeds.
     */
    private HotFollowBean.DataBean dataBean;
    private BannerInfoPresenter bannerInfoPresenter;
    private GetHomeRecommendInfoPresenter getHomeRecomennedInfoPresenter;
    private GetNewsSystemMessageTimeInfoPresenter getNewsSystemMessageTimeInfoPresenter;
    private EconCalenderInfoPresenter econCalenderInfoPresenter;
    private MyFollowPresenter myFollowPresenter;
    private GetAnnouncementInfoPresenter getAnnouncementInfoPresenter;
    private FrameLayout flContentHeard;
    private ScrollView svView;
    private LinearLayout llMore, llHomeCalender;
    private ViewPager vpMarketData;
    private LinearLayout llMarketPointGroup;
    private FrameLayout flMarketDate;
    private RadioButton inFormationRadBt, CalendarRadBt;
    private View inFormationLine, CalendarLine, vOneLine, vTwoLine, vThreeLine, vFourLine, vFiveLine, vSixLine, vSevenLine;
    private View vDotZero, vDotOne, vDotTwo, vDotThree, vDotFour;
    private HomeMarketViewPagerAdapter homeMarketViewPagerAdapter;
    private HomeMarketOneFragment homeMarketOneFragment;
    private HomeMarketTwoFragment homeMarketTwoFragment;
    private BadgeView badgeView;
    private Intent intent, netWorkIntent;
    private Bundle bundle;
    /**
     * Calendar.DAY_OF_WEEK for today in GMT+8, where SUNDAY is 1 and SATURDAY is 7; set by
     * initWeek and read by both calendar date calculations to turn a weekday into a day offset.
     */
    private int week;
    /**
     * Creation time of the newest system message as a decimal string, because it is compared
     * through Long.parseLong and stored in App when the message screen opens; "0" means no time is
     * known.
     */
    private String newSystemTimes = "0";

    /**
     * Weekday labels for the strip, with Sunday at index 0 to match the Sunday-first order of the
     * id arrays below.
     */
    private String[] weekArray = new String[]{"日", "一", "二", "三", "四", "五", "六",};
    private TextView tvWeekSeven, tvWeekOne, tvWeekTwo, tvWeekThree, tvWeekFour, tvWeekFive, tvWeekSix;
    private TextView tvDateSeven, tvDateOne, tvDateTwo, tvDateThree, tvDateFour, tvDateFive, tvDateSix;
    private TextView[] tvWeekArray = new TextView[7];
    private TextView[] tvDateArray = new TextView[7];
    /**
     * View ids for the seven date cells in strip order; the seven-suffixed id is the Sunday cell,
     * so index i lines up with weekArray[i] and with the i-th day that initWeek computes.
     */
    private int[] tvDateIdArray = new int[]{
            R.id.tv_date_seven,
            R.id.tv_date_one,
            R.id.tv_date_two,
            R.id.tv_date_three,
            R.id.tv_date_four,
            R.id.tv_date_five,
            R.id.tv_date_six,
    };
    private int[] tvWeekIdArray = new int[]{
            R.id.tv_week_seven,
            R.id.tv_week_one,
            R.id.tv_week_two,
            R.id.tv_week_three,
            R.id.tv_week_four,
            R.id.tv_week_five,
            R.id.tv_week_six,
    };
    /**
     * Title-bar state toggled by each touch delivered to the pinned list: 0 means the next touch
     * applies home_banner_title_color, 1 means it applies white_lucency.
     */
    private int focus = 0;
    private TextView tvTextView;
    private final static String TAG = "HomePageFragment";

    public HomePageFragment() {
        // Required empty public constructor
    }

    /**
     * Packs the two strings into the fragment arguments, which the framework keeps when it
     * re-creates the fragment; onCreate copies them back out.
     */
    public static HomePageFragment newInstance(String param1, String param2) {
        HomePageFragment fragment = new HomePageFragment();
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
        // Starts NetworkStateService and registers articleReceiver for STATIC_ACTION on the
        // activity; onDetach stops the same intent and unregisters the receiver, so these two
        // lifecycle methods must stay paired.
        netWorkIntent = new Intent(getActivity(), NetworkStateService.class);
        getActivity().startService(netWorkIntent);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(STATIC_ACTION);
        getActivity().registerReceiver(articleReceiver, intentFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_home_page, container, false);
    }

    /**
     * Looks up the views and creates all presenters with this fragment as their view; initCache,
     * initListener and initData dereference these fields, so this lookup has to happen before any
     * of them.
     */
    @Override
    public void initView() {
        ivCenter = contentView.findViewById(R.id.iv_center);
        adViewPager = (ViewPager) contentView.findViewById(R.id.vp);
        vDotZero = (View) contentView.findViewById(R.id.v_dot_zero);
        vDotOne = (View) contentView.findViewById(R.id.v_dot_one);
        vDotTwo = (View) contentView.findViewById(R.id.v_dot_two);
        vDotThree = (View) contentView.findViewById(R.id.v_dot_three);
        vDotFour = (View) contentView.findViewById(R.id.v_dot_four);
        vDotZero.setEnabled(false);
        followList = contentView.findViewById(R.id.lv_teacher_follow);
        lvTodayTopics = contentView.findViewById(R.id.lv_today_topics);
        svView = contentView.findViewById(R.id.sv_view);
        tvAnnouncement = contentView.findViewById(R.id.tv_announcement);
        llAllTitleBar = contentView.findViewById(R.id.ll_all_titlebar);
        myFollowPresenter = new MyFollowPresenter(this);
        hotFollowPresenter = new HotFollowPresenter(this);
        updataFollowSubscribePresenter = new UpdataFollowSubscribePresenter(this);
        getAnnouncementInfoPresenter = new GetAnnouncementInfoPresenter(this);
        bannerInfoPresenter = new BannerInfoPresenter(this);
        getHomeRecomennedInfoPresenter = new GetHomeRecommendInfoPresenter(this);
        llPointGroup = (LinearLayout) contentView.findViewById(R.id.ll_point_group);
        flContentHeard = (FrameLayout) contentView.findViewById(R.id.fl_content_heard);
        //加载viewpager的比例
        int wh[] = App.getInstance().getScreenWH(mContext);
        // The banner height keeps a 1920:720 width-to-height ratio using integer arithmetic; a
        // 1080-pixel-wide screen gives 1080 * 720 / 1920 = 405 pixels.
        int h = (wh[0] * 720 / 1920);
        MyLog.e(TAG, "w=" + wh[0] + " h=" + h + " wh[1]=" + wh[1]);
        //获取当前控件的布局对象
        ViewGroup.LayoutParams fl = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h);
        // The pager and its FrameLayout container both get this height, so the container is
        // exactly as tall as the banner pager.
        adViewPager.setLayoutParams(fl);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h);
        flContentHeard.setLayoutParams(ll);
        llMore = contentView.findViewById(R.id.ll_more);
        vpMarketData = contentView.findViewById(R.id.vp_market_data);
        llMarketPointGroup = (LinearLayout) contentView.findViewById(R.id.ll_marketpoint_group);
        tvTextView = (TextView) contentView.findViewById(R.id.tv_title);

        flMarketDate = (FrameLayout) contentView.findViewById(R.id.fl_market_data);
        inFormationRadBt = (RadioButton) contentView.findViewById(R.id.home_information_radio_btn);
        inFormationLine = (View) contentView.findViewById(R.id.home_information_line);
        CalendarRadBt = (RadioButton) contentView.findViewById(R.id.home_calendar_radio_btn);
        CalendarLine = (View) contentView.findViewById(R.id.home_calendar_line);
        mListView = (PinnedListView) contentView.findViewById(R.id.listView);

        llHeadView = (LinearLayout) contentView.findViewById(R.id.ll_head_view);
        // Hands the header block to the pinned list; initInformationTab sets it again after each
        // adapter swap.
        mListView.setHeaderLayout(llHeadView);
        // The badge is attached to the message button; onGetNewsSystemMessageTimeInfoSucced shows
        // or hides it by comparing message times.
        badgeView = new BadgeView(getActivity(), contentView.findViewById(R.id.btn_edit));
        badgeView.setBadgePosition(2);
        badgeView.setTextColor(Color.WHITE);
        badgeView.setBadgeBackgroundColor(Color.RED);
        badgeView.setBadgeMargin(0, 0);
        badgeView.setBackgroundResource(R.drawable.homepage_user_circle);
        badgeView.setHeight(1);
        badgeView.setWidth(1);
        getNewsSystemMessageTimeInfoPresenter = new GetNewsSystemMessageTimeInfoPresenter(this);
        econCalenderInfoPresenter = new EconCalenderInfoPresenter(this);
        initCalenderView();
    }

    /**
     * 初始化日历控件
     */
    private void initCalenderView() {
        // The calendar strip stays hidden until the calendar tab is selected in
        // initInformationTab.
        llHomeCalender = contentView.findViewById(R.id.ll_home_calender);
        llHomeCalender.setVisibility(View.GONE);
        // Fills both arrays in Sunday-first order from the id arrays; initWeek writes the labels
        // and day numbers through them.
        for (int i = 0; i < 7; i++) {
            tvWeekArray[i] = (TextView) contentView.findViewById(tvWeekIdArray[i]);
            tvDateArray[i] = (TextView) contentView.findViewById(tvDateIdArray[i]);
        }
        // All seven cells share itemOnClicklistener, which tells them apart by view id.
        contentView.findViewById(R.id.ll_item_seven).setOnClickListener(itemOnClicklistener);
        contentView.findViewById(R.id.ll_item_one).setOnClickListener(itemOnClicklistener);
        contentView.findViewById(R.id.ll_item_two).setOnClickListener(itemOnClicklistener);
        contentView.findViewById(R.id.ll_item_three).setOnClickListener(itemOnClicklistener);
        contentView.findViewById(R.id.ll_item_four).setOnClickListener(itemOnClicklistener);
        contentView.findViewById(R.id.ll_item_five).setOnClickListener(itemOnClicklistener);
        contentView.findViewById(R.id.ll_item_six).setOnClickListener(itemOnClicklistener);

        vSevenLine = contentView.findViewById(R.id.view_seven);
        vOneLine = contentView.findViewById(R.id.view_one);
        vTwoLine = contentView.findViewById(R.id.view_two);
        vThreeLine = contentView.findViewById(R.id.view_three);
        vFourLine = contentView.findViewById(R.id.view_four);
        vFiveLine = contentView.findViewById(R.id.view_five);
        vSixLine = contentView.findViewById(R.id.view_six);

        tvWeekSeven = contentView.findViewById(R.id.tv_week_seven);
        tvWeekOne = contentView.findViewById(R.id.tv_week_one);
        tvWeekTwo = contentView.findViewById(R.id.tv_week_two);
        tvWeekThree = contentView.findViewById(R.id.tv_week_three);
        tvWeekFour = contentView.findViewById(R.id.tv_week_four);
        tvWeekFive = contentView.findViewById(R.id.tv_week_five);
        tvWeekSix = contentView.findViewById(R.id.tv_week_six);

        tvDateSeven = contentView.findViewById(R.id.tv_date_seven);
        tvDateOne = contentView.findViewById(R.id.tv_date_one);
        tvDateTwo = contentView.findViewById(R.id.tv_date_two);
        tvDateThree = contentView.findViewById(R.id.tv_date_three);
        tvDateFour = contentView.findViewById(R.id.tv_date_four);
        tvDateFive = contentView.findViewById(R.id.tv_date_five);
        tvDateSix = contentView.findViewById(R.id.tv_date_six);
    }

    /**
     * 设置日期选中
     *
     * @param i 选中的一天，1~6 为周一至周六，7 为周日
     */
    private void setLineBackground(int i) {
        // Resets every cell to the unselected look first, so at most one cell is highlighted
        // afterwards; a value outside 1 to 7 leaves all seven unselected.
        vSevenLine.setVisibility(View.INVISIBLE);
        vOneLine.setVisibility(View.INVISIBLE);
        vTwoLine.setVisibility(View.INVISIBLE);
        vThreeLine.setVisibility(View.INVISIBLE);
        vFourLine.setVisibility(View.INVISIBLE);
        vFiveLine.setVisibility(View.INVISIBLE);
        vSixLine.setVisibility(View.INVISIBLE);
        tvWeekSeven.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        tvDateSeven.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        tvWeekOne.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        tvDateOne.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        tvWeekTwo.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        tvDateTwo.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        tvWeekThree.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        tvDateThree.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        tvWeekFour.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        tvDateFour.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        tvWeekFive.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        tvDateFive.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        tvWeekSix.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        tvDateSix.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        switch (i) {
            case 1:
                tvWeekOne.setTextColor(ContextCompat.getColor(getActivity(), R.color.bg_bottom_text));
                tvDateOne.setTextColor(ContextCompat.getColor(getActivity(), R.color.bg_bottom_text));
                vOneLine.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvWeekTwo.setTextColor(ContextCompat.getColor(getActivity(), R.color.bg_bottom_text));
                tvDateTwo.setTextColor(ContextCompat.getColor(getActivity(), R.color.bg_bottom_text));
                vTwoLine.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvWeekThree.setTextColor(ContextCompat.getColor(getActivity(), R.color.bg_bottom_text));
                tvDateThree.setTextColor(ContextCompat.getColor(getActivity(), R.color.bg_bottom_text));
                vThreeLine.setVisibility(View.VISIBLE);
                break;
            case 4:
                tvWeekFour.setTextColor(ContextCompat.getColor(getActivity(), R.color.bg_bottom_text));
                tvDateFour.setTextColor(ContextCompat.getColor(getActivity(), R.color.bg_bottom_text));
                vFourLine.setVisibility(View.VISIBLE);
                break;
            case 5:
                tvWeekFive.setTextColor(ContextCompat.getColor(getActivity(), R.color.bg_bottom_text));
                tvDateFive.setTextColor(ContextCompat.getColor(getActivity(), R.color.bg_bottom_text));
                vFiveLine.setVisibility(View.VISIBLE);
                break;
            case 6:
                tvWeekSix.setTextColor(ContextCompat.getColor(getActivity(), R.color.bg_bottom_text));
                tvDateSix.setTextColor(ContextCompat.getColor(getActivity(), R.color.bg_bottom_text));
                vSixLine.setVisibility(View.VISIBLE);
                break;
            case 7:
                tvWeekSeven.setTextColor(ContextCompat.getColor(getActivity(), R.color.bg_bottom_text));
                tvDateSeven.setTextColor(ContextCompat.getColor(getActivity(), R.color.bg_bottom_text));
                vSevenLine.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Builds the request for one day's economic calendar; the date key is added only when
     * Tools.isNull does not flag the string, so a null date sends an empty parameter map. The
     * result arrives in onEconCalenderInfoSucced.
     */
    private void getCalendarBean(String date) {
        HashMap<String, String> params = new HashMap<String, String>();
        if (!Tools.isNull(date)) {
            params.put("date", date);
        }
        econCalenderInfoPresenter.getNetworkData(params);
    }

    /**
     * 加载缓存数据
     */
    @Override
    public void initCache() {
        // Restores cached data ahead of any network result: topics saved by addSqlite under
        // current_topics_db go into lvTodayTopics, falling back to an empty list when nothing was
        // stored, and teachers under recommend_tutor_db fill followList only when the stored bean
        // has data.
        super.initCache();
        MyLog.e(TAG, "initCache");
        dots.add(vDotZero);
        dots.add(vDotOne);
        dots.add(vDotTwo);
        dots.add(vDotThree);
        dots.add(vDotFour);
        InterflowBean interflowBean = (InterflowBean) App.getInstance().getDbTools().query("current_topics_db");

        List<InterflowBean.DataBean> list = new ArrayList<InterflowBean.DataBean>();
        if (interflowBean != null) {
            if (interflowBean.getData() != null) {
                list = interflowBean.getData();
            }
        }
        todayTopicsAdapter = new TodayTopicsAdapter(getActivity(), hothandler, list);
        lvTodayTopics.setAdapter(todayTopicsAdapter);
        //-----------------------------老师推荐
        HotFollowBean followBean = (HotFollowBean) App.getInstance().getDbTools().query("recommend_tutor_db");
        if (followBean != null) {
            if (followBean.getData() != null) {
                // HotRecommendAdapter receives hothandler, and case 0 of that handler reads a row
                // from this adapter by msg.arg1, so that argument has to be a row position in it.
                hotRecommendAdapter = new HotRecommendAdapter(getActivity(), hothandler);
                followList.setAdapter(hotRecommendAdapter);
                hotRecommendAdapter.update(followBean);
            }
        }
    }

    /**
     * Wires clicks and touches; the teacher-row handler reads hotRecommendAdapter, so that adapter
     * must exist by the time a row is tapped.
     */
    @Override
    public void initListener() {
        ivCenter.setOnClickListener(this);
        llMore.setOnClickListener(this);
        followList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), AnalystActivitySecond.class);
                Bundle bundle = new Bundle();
                // The row bean travels in the extras together with its teacher id as a string, the
                // row position and the flag "hotAnalyst".
                HotFollowBean.DataBean data = (HotFollowBean.DataBean) parent.getItemAtPosition(position);
                bundle.putSerializable("hotAnalyst", data);
                intent.putExtras(bundle);
                intent.putExtra("teacherId", String.valueOf(data.getTeacherid()));
                intent.putExtra("position", position);
                intent.putExtra("flag", "hotAnalyst");
                // Before the activity starts, the bean's follow tag is set from the adapter's
                // follow list: it becomes true when a followed teacher has the same id, false when
                // that list is missing or empty, and stays as it was when the list has entries but
                // none matches.
                MyFollowBean myFollowBean = hotRecommendAdapter.getMyFollowBean();

                if (!Tools.isNull(myFollowBean) && myFollowBean.getData().size() != 0) {
                    for (MyFollowBean.DataBean follow : myFollowBean.getData()) {
                        if (follow.getTeacherid() == data.getTeacherid()) {
                            data.setFollowTag(true);
                            break;
                        }
                    }
                } else {
                    data.setFollowTag(false);
                }
                startActivity(intent);
            }
        });

        lvTodayTopics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });


        contentView.findViewById(R.id.btn_edit).setOnClickListener(this);
        inFormationRadBt.setOnClickListener(this);
        CalendarRadBt.setOnClickListener(this);

        // Each touch event the list receives flips the title bar between the two colours and
        // records the choice in focus; returning false lets the list still handle scrolling and
        // clicks.
        mListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (focus == 0) {
                    llAllTitleBar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.home_banner_title_color));
                    focus = 1;
                } else {
                    llAllTitleBar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white_lucency));
                    focus = 0;
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
        contentView.findViewById(R.id.iv_returns).setVisibility(View.INVISIBLE);
        contentView.findViewById(R.id.btn_edit).setBackgroundResource(R.drawable.mail);
        tvTextView.setText("掌中博盈");
        // Starts the first loads in order: market pager setup, the banner request with BID "1",
        // the announcement request with no parameters, then the topic tab (which asks for page 1)
        // and the week strip.
        initPagerView();
        //请求广告条数据
        HashMap<String, String> map = Tools.getParameterMap(new String[]{"BID"}, new String[]{"1"});
        bannerInfoPresenter.getNetworkData(map);
        //加载公告数据
        getAnnouncementInfoPresenter.getNetworkData(new HashMap<String, String>());
        // The calendar adapter starts empty and goes into the list only when the calendar tab is
        // chosen; onEconCalenderInfoSucced updates it whether or not it is showing.
        calenderAdapter = new TodayCalenderAdapter(getActivity(), new ArrayList<>());
        initInformationTab(0);
        // initWeek sets week, which the calendar tab's date calculations read later.
        initWeek();
    }

    private void initWeek() {
        // Labels the Sunday-first strip with this week's dates and highlights today's cell.
        Calendar cal = Calendar.getInstance();
//        cal为获取GMT+8时区的时间
        cal.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
//        获取当前是星期几
        week = cal.get(Calendar.DAY_OF_WEEK);

        MyLog.e(TAG, "week =" + week);
        int n = 0;
        long dayTime = 1 * 24 * 60 * 60 * 1000L;
        // n is today's 1-based position counting from Sunday, so going back n - 1 days reaches
        // this week's Sunday; each case also highlights today using the Monday-first 1-to-7
        // numbering of setLineBackground.
        switch (week) {
            case Calendar.MONDAY:
                n = 2;
                setLineBackground(1);
                break;
            case Calendar.TUESDAY:
                n = 3;
                setLineBackground(2);
                break;
            case Calendar.WEDNESDAY:
                n = 4;
                setLineBackground(3);
                break;
            case Calendar.THURSDAY:
                n = 5;
                setLineBackground(4);
                break;
            case Calendar.FRIDAY:
                n = 6;
                setLineBackground(5);
                break;
            case Calendar.SATURDAY:
                n = 7;
                setLineBackground(6);
                break;
            case Calendar.SUNDAY:
                n = 1;
                setLineBackground(7);
                break;
        }
//        计算时间差
        long times = (System.currentTimeMillis() - (n - 1) * dayTime);
        long fistTime = times;
        for (int i = 0; i < 7; i++) {
            Date date = new Date(fistTime);
            Calendar ca = Calendar.getInstance();
            ca.setTime(date);
            tvWeekArray[i].setText(weekArray[i]);
            tvDateArray[i].setText(String.valueOf(ca.get(Calendar.DATE)));
            fistTime = fistTime + dayTime;
        }
    }

    /**
     * 点击本周某一天，加载对应日期的财经日历
     */
    View.OnClickListener itemOnClicklistener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Maps the tapped cell to an offset d in days from today, using the same Sunday = 1
            // numbering as week, highlights that cell and requests the calendar for that date.
            MyLog.e(TAG, "week =" + week);
            int d = 0;
            switch (view.getId()) {
                case R.id.ll_item_seven:
                    d = 1 - week;
                    setLineBackground(7);
                    break;
                case R.id.ll_item_one:
                    setLineBackground(1);
                    d = 2 - week;
                    break;
                case R.id.ll_item_two:
                    setLineBackground(2);
                    d = 3 - week;
                    break;
                case R.id.ll_item_three:
                    setLineBackground(3);
                    d = 4 - week;
                    break;
                case R.id.ll_item_four:
                    setLineBackground(4);
                    d = 5 - week;
                    break;
                case R.id.ll_item_five:
                    setLineBackground(5);
                    d = 6 - week;
                    break;
                case R.id.ll_item_six:
                    setLineBackground(6);
                    d = 7 - week;
                    break;
            }
            long today = System.currentTimeMillis();
            long date = -1;
            // The tapped day of this week, as the strip shows it. For example, on Wednesday
            // (week = 4) tapping Friday gives d = 2, two days ahead. Tapping Monday gives d = −2,
            // which is two days ago.
            if (d > 0) {
                date = (today + d * 24 * 60 * 60 * 1000L);
            } else if (d < 0) {
                date = (today - Math.abs(d) * 24 * 60 * 60 * 1000L);
            } else if (d == 0) {
                date = today;
            }
            MyLog.e(TAG, "date =" + ToolsShy.timeToString(date, "yyyy-MM-dd"));
            getCalendarBean(ToolsShy.timeToString(date, "yyyy-MM-dd"));

        }
    };

    /**
     * 切换资讯/财经日历Tab
     */
    private void initInformationTab(int posion) {
        // Switches the pinned list between tabs: 0 shows topics with paging and item clicks, 1
        // shows the week strip and the calendar list for today.
        switch (posion) {
            case 0:
                llHomeCalender.setVisibility(View.GONE);
                inFormationRadBt.setTextColor(ContextCompat.getColor(getActivity(), R.color.bg_bottom_text));
                inFormationLine.setVisibility(View.VISIBLE);
                CalendarRadBt.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                CalendarLine.setVisibility(View.INVISIBLE);
                // Replacing the adapter field means addSqlite saves this tab's list and
                // onGetHomeRecomennedSucced updates this adapter, not the cached one still set on
                // lvTodayTopics.
                todayTopicsAdapter = new TodayTopicsAdapter(getActivity(), hothandler, new ArrayList<>());
                mListView.setAdapter(todayTopicsAdapter);
                mListView.setHeaderLayout(llHeadView);
                mListView.setOnRefreshListener(onRefreshListener);
                mListView.setOnItemClickListener(onInformationItemListener);
                // Paging restarts at 1 so the first response replaces rather than appends.
                oilIndex = 1;
                getInformationData(1);
                break;
            case 1:
                llHomeCalender.setVisibility(View.VISIBLE);
                inFormationRadBt.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                inFormationLine.setVisibility(View.INVISIBLE);
                CalendarRadBt.setTextColor(ContextCompat.getColor(getActivity(), R.color.bg_bottom_text));
                CalendarLine.setVisibility(View.VISIBLE);
                mListView.setAdapter(calenderAdapter);
                mListView.setHeaderLayout(llHeadView);
                // The calendar tab has no paging: pull-to-refresh and load-more only end the
                // refresh state, without a new request.
                mListView.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        updateRefreshListView(mListView);
                    }

                    @Override
                    public void onLoadMoring() {
                        updateRefreshListView(mListView);
                    }
                });
                // Clearing the listener keeps onInformationItemListener from casting calendar rows
                // to InterflowBean.
                mListView.setOnItemClickListener(null);
                initCalendarWeekData();
                break;
        }
    }

    /**
     * 加载打开财经日历界面 默认加载当前周天数对应得星期列表数据
     */
    private void initCalendarWeekData() {
        // Requests the economic calendar for the day given by week, formatted as yyyy-MM-dd; the
        // else branch calls getCalendarBean with null, which sends no date parameter.
        if (!Tools.isNull(week)) {

            // Every day yields d = 0, so opening the calendar tab loads today.
            int d = 0;
            if (week == Calendar.SUNDAY) {
                d = 1 - week;
            } else if (week == Calendar.MONDAY) {
                d = 2 - week;
            } else if (week == Calendar.TUESDAY) {
                d = 3 - week;
            } else if (week == Calendar.WEDNESDAY) {
                d = 4 - week;
            } else if (week == Calendar.THURSDAY) {
                d = 5 - week;
            } else if (week == Calendar.FRIDAY) {
                d = 6 - week;
            } else if (week == Calendar.SATURDAY) {
                d = 7 - week;
            }
            long today = System.currentTimeMillis();
            long date = -1;

            if (d > 0) {
                date = (today + d * 24 * 60 * 60 * 1000L) - 7 * 24 * 60 * 60 * 1000L;
            } else if (d < 0) {
                date = (today - Math.abs(d) * 24 * 60 * 60 * 1000L);
            } else if (d == 0) {
                date = today;
            }
            MyLog.e(TAG, "date =" + ToolsShy.timeToString(date, "yyyy-MM-dd"));
            getCalendarBean(ToolsShy.timeToString(date, "yyyy-MM-dd"));
        } else {
            getCalendarBean(null);
        }
    }

    /**
     * oilIndex is the page being requested and loadedIndex the last page whose response carried
     * data; both start at 1 because the first request is for page 1.
     */
    private int oilIndex = 1;
    private int loadedIndex = 1;

    /**
     * @param index 起始页码
     */
    private void getInformationData(int index) {
        //加载今日话题数据
        HashMap<String, String> todayMap = Tools.getParameterMap(new String[]{"BeginIndex", "EndIndex", "MemberID"}, new String[]{index + "", "10", App.getInstance().getMemberID()});
        // Requests topic items from index with a fixed EndIndex of "10" and the member id; the
        // answer arrives in onGetHomeRecomennedSucced, which reads oilIndex rather than this
        // argument.
        getHomeRecomennedInfoPresenter.getNetworkData(todayMap);
    }

    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Refresh restarts at page 1 so the response replaces the adapter contents instead of
            // appending to them.
            oilIndex = 1;
            getInformationData(oilIndex);
        }

        @Override
        public void onLoadMoring() {
            // Each load-more asks for the page after the last one that arrived; refresh resets the
            // index to 1. onGetHomeRecomennedSucced reads it to decide between replace and append.
            oilIndex = loadedIndex + 1;
            getInformationData(oilIndex);
        }
    };

    /**
     * Ends the list's refresh or load-more state; called after every topic response and every
     * failure, so the list leaves that state whether or not data arrived.
     */
    private void updateRefreshListView(PinnedListView listView) {
        listView.onRefreshFinish();
    }

    /**
     * Builds a new single-thread executor that runs ScrollTask one second after start and then
     * every three seconds; onDetach shuts it down.
     */
    private void startAd() {
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1L, 3L, TimeUnit.SECONDS);
    }

    @Override
    public void onResume() {
        // Each return to the foreground reloads the avatar, the latest system-message time and the
        // follow chain. The avatar URL gets Config.URL_IMG_PATH prepended only when the user
        // identity is "1"; both member-id branches do the same thing.
        super.onResume();
        if (!Tools.isNull(App.getInstance().getMemberID())) {
            if ("1".equals(App.getInstance().getUserIdentity())) {
                Tools.setImageViewPortraits(Config.URL_IMG_PATH + App.getInstance().getUserIcon(), ivCenter);
            } else {
                Tools.setImageViewPortraits(App.getInstance().getUserIcon(), ivCenter);
            }
        } else {
            if ("1".equals(App.getInstance().getUserIdentity())) {
                Tools.setImageViewPortraits(Config.URL_IMG_PATH + App.getInstance().getUserIcon(), ivCenter);
            } else {
                Tools.setImageViewPortraits(App.getInstance().getUserIcon(), ivCenter);
            }
        }
        //消息
        HashMap<String, String> parasMap = Tools.getParameterMap(new String[]{"MemberID"}, new String[]{App.getInstance().getMemberID()});
        this.getNewsSystemMessageTimeInfoPresenter.getNetworkData(parasMap);
        App.getInstance().getAppDataInstance().getUserOptionalList();
        //推荐老师
        hothandler.sendEmptyMessage(1);
    }

    @Override
    public void onMyFollowSucceed(MyFollowBean bean) {
        hideLoading();
        if (bean.getData() != null) {
            hotRecommendAdapter = new HotRecommendAdapter(getActivity(), hothandler);
            followList.setAdapter(hotRecommendAdapter);
            hotRecommendAdapter.setMyFollowBean(bean);
            HashMap<String, String> map = new HashMap<>();
            hotFollowPresenter.getNetworkData(map);
        }
    }

    @Override
    public void onMyFollowFailed(String msg) {
        // On failure the chain continues with a null follow list, so hot teachers still load.
        hideLoading();
        hotRecommendAdapter = new HotRecommendAdapter(getActivity(), hothandler);
        followList.setAdapter(hotRecommendAdapter);
        hotRecommendAdapter.setMyFollowBean(null);
        //老师关注
        HashMap<String, String> map = new HashMap<>();
        hotFollowPresenter.getNetworkData(map);
    }

    /**
     * 获取网络数据失败时调用
     *
     * @param msg 失败信息
     */
    @Override
    public void onFail(String msg) {
        // Shared failure callback: it ends any list refresh and, when the message is the
        // no-announcement text, shows that text in the marquee; other messages change nothing
        // more.
        hideLoading();
        updateRefreshListView(mListView);
        if ("暂无公告".equals(msg)) {
            tvAnnouncement.setText(msg);
        }
        if ("暂无广告".equals(msg)) {

        }
    }

    @Override
    public void onHotFollowSucceed(HotFollowBean bean) {
        hideLoading();
        // Fills the teacher rows, relying on the hotRecommendAdapter created by the follow
        // callback that issued this request.
        hotRecommendAdapter.update(bean);
    }

    @Override
    public void onUpdataFollowSubscribeSucceed(NullDataBean bean) {
        hideLoading();
        // The server call has succeeded, so the local tag flips to match: a followed teacher
        // becomes unfollowed and the reverse, and the toast shows the server's message.
        if (dataBean.isFollowTag()) {
            dataBean.setFollowTag(false);
        } else {
            dataBean.setFollowTag(true);
        }
        // The follow list that a row tap reads takes the change too.
        hotRecommendAdapter.followChanged(dataBean);
        MyToast.showToast(bean.getMsg());
    }

    @Override
    public void onGetAnnouncementInfoSucceed(AnnouncementBean bean) {
        // Joins every announcement's content into one marquee string, each followed by four tabs
        // as spacing; two items A and B give "A\t\t\t\tB\t\t\t\t". A null data list leaves the
        // previous text in place.
        if (bean.getData() != null) {
            String text = "";
            for (AnnouncementBean.DataBean item : bean.getData()) {
                text = text + item.getMescontent() + "\t\t\t\t";
            }
            tvAnnouncement.setText(text);
        }
    }

    /**
     * 加载广告栏
     */
    @Override
    public void onGetBannerInfoSucced(BannerBean bannerBean) {
        // Only a non-null banner list rebuilds the carousel: dots and page views are created, a
        // new adapter and page listener are installed, and auto-scroll starts.
        if (bannerBean.getData() != null) {
            adList = bannerBean.getData();
            addDynamicView();
            adViewPager.setAdapter(new MyAdapter());
            adViewPager.setOnPageChangeListener(new MyPageChangeListener());
            startAd();
        }
    }

    /**
     * 首页加载接口数据回调
     *
     * @param bean 今日话题数据
     */
    @Override
    public void onGetHomeRecomennedSucced(InterflowBean bean) {
        if (bean.getData() != null) {

            // loadedIndex advances only when data is non-null, so after a null page the next
            // load-more asks for the same page again. Example: with page 1 loaded, load-more sets
            // oilIndex to 2; a response with data makes loadedIndex 2 and appends, while a refresh
            // sets oilIndex to 1 and replaces.
            loadedIndex = oilIndex;
            if (oilIndex == 1) {
                todayTopicsAdapter.update(bean.getData());
            } else {
                todayTopicsAdapter.add(bean.getData());
            }
        }
        updateRefreshListView(mListView);
    }

    /**
     * 获取最新从系统消息的时间的消息
     */
    @Override
    public void onGetNewsSystemMessageTimeInfoSucced(GetNewsTimeBean bean) {
        if (bean.getData() != null) {
            // Only the first entry's creation time is read; a missing time is stored as "0".
            if (Tools.isNull(bean.getData().get(0).getCreatetime())) {
                newSystemTimes = "0";
            } else {
                newSystemTimes = String.valueOf(Tools.dateFormatting(bean.getData().get(0).getCreatetime()));
            }
            MyLog.e(TAG, "system time=" + bean.getData().get(0).getCreatetime());
            // The badge appears when this time is greater than the one saved in App, which onClick
            // updates when the message screen opens; saved 1000 and latest 1500 shows the badge,
            // and after opening messages both are 1500, so the next onResume hides it.
            if (Long.parseLong(newSystemTimes) > Long.parseLong(App.getInstance().getSystemTime())) {
                badgeView.setVisibility(View.VISIBLE);
            } else {
                badgeView.hide();
            }
        }
    }

    /**
     * 经济日历
     *
     * @param bean 财经日历数据
     */
    @Override
    public void onEconCalenderInfoSucced(EconCalenderBean bean) {
        // Replaces the calendar rows with the response's caijingrili list; a null bean is only
        // logged.
        if (bean == null) {
            MyLog.e(TAG, "bean == null");
        } else {
            calenderAdapter.update(bean.getCaijingrili());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * For each banner it adds a disabled 10 by 10 pixel dot with a 10 pixel left margin to
     * llPointGroup, and a blank ImageView to imageViews that MyAdapter later loads the banner
     * image into. The dot at index 0 is then enabled, matching the pager's first page and the
     * starting value 0 of preEnablePositon.
     */
    private void addDynamicView() {
        for (int i = 0; i < adList.size(); i++) {
            ImageView imageView = new ImageView(mContext);
            imageView.setBackgroundResource(R.drawable.selector_launch_point);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(10, 10);
            layoutParams.leftMargin = 10;
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            MyLog.e("bug", "imageViews.size() = " + imageViews.size() + " imageView=" + imageView);
            imageView.setEnabled(false);
            llPointGroup.addView(imageView);

            ImageView images = new ImageView(mContext);
            imageViews.add(images);
        }

        // 设置第0个可用
        if (!Tools.isNull(llPointGroup.getChildAt(0))) {
            llPointGroup.getChildAt(0).setEnabled(true);
        }

    }

    /**
     * The host must implement OnHomePageFragmentOnClickListener, otherwise attaching throws a
     * RuntimeException; it is also cast to ZzbyMainActivity, so a host that implements the
     * interface but is another activity type fails with ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnHomePageFragmentOnClickListener) {
            mListener = (OnHomePageFragmentOnClickListener) context;
            mContext = (ZzbyMainActivity) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnHomePageFragmentOnClickListener");
        }
    }

    @Override
    public void onDestroy() {
        // Persists the current lists when the fragment is destroyed, so the next initCache has
        // data to show.
        super.onDestroy();
        addSqlite();
    }

    /**
     * Saves the topic list under current_topics_db and the hot teachers under recommend_tutor_db,
     * the keys initCache reads, plus the banner list under banner_db once banners have loaded,
     * then closes the database tools.
     */
    public void addSqlite() {
        MyLog.e(TAG, "onDestroy");
        //------------------------------添加今日话题
        if (todayTopicsAdapter != null) {
            List<InterflowBean.DataBean> interflowList = todayTopicsAdapter.getList();
            InterflowBean interflowBean = new InterflowBean();
            interflowBean.setData(interflowList);
            App.getInstance().getDbTools().add("current_topics_db", interflowBean);
        }
        //---------------------------添加推荐老师
        if (hotRecommendAdapter != null && hotRecommendAdapter.getHotFollowBean() != null) {
            HotFollowBean hotFollowBean = hotRecommendAdapter.getHotFollowBean();
            App.getInstance().getDbTools().add("recommend_tutor_db", hotFollowBean);
        }
        if (adList != null) {
            BannerBean bannerBean = new BannerBean();
            bannerBean.setData(adList);
            App.getInstance().getDbTools().add("banner_db", bannerBean);

        }

        App.getInstance().getDbTools().close();
    }

    @Override
    public void onDetach() {
        // Releases what onCreate and startAd acquired: the scroll executor, the network service
        // and the article receiver; mListener is cleared so no menu callback reaches a detached
        // host.
        super.onDetach();
        mListener = null;
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
        }
        getActivity().stopService(netWorkIntent);
        getActivity().unregisterReceiver(articleReceiver);
    }

    /**
     * Implemented by the host activity; the avatar click in onClick calls onClickMenu.
     */
    public interface OnHomePageFragmentOnClickListener {
        void onClickMenu();
    }

    @Override
    public void onClick(View view) {
        // Routes header clicks: the avatar opens the menu through the host, the more row opens
        // MarketListsActivity, the two radio buttons switch tabs, and the message button either
        // opens SystemMessageActivity or, with no member id, shows a login prompt and opens
        // LoginActivity.
        switch (view.getId()) {
            //菜单
            case R.id.iv_center:
                mListener.onClickMenu();
                break;
            //更多的行情列表
            case R.id.ll_more:
                intent = new Intent(getActivity(), MarketListsActivity.class);
                startActivity(intent);
                break;
            case R.id.home_information_radio_btn://--------------资讯
                initInformationTab(0);
                break;
            case R.id.home_calendar_radio_btn://----------------财经日历
                initInformationTab(1);
                break;
            case R.id.btn_edit://-----------------------------消息
                if (!Tools.isNull(App.getInstance().getMemberID())) {
                    // Stores the newest message time as seen before opening the screen, which is
                    // what hides the badge on the next check.
                    App.getInstance().setSystemTime(newSystemTimes);
                    Intent intent = new Intent(getActivity(), SystemMessageActivity.class);
                    startActivity(intent);
                } else {
                    MyToast.showToast("未登录，请先登录！");
                    Tools.intent(getActivity(), LoginActivity.class);
                }
                break;
            default:
                break;
        }
    }

    private void initPagerView() {
        // Keeps one neighbouring page alive; the pages are built with getChildFragmentManager, so
        // they follow this fragment's lifecycle.
        vpMarketData.setOffscreenPageLimit(1);//viewPager设置预加载的页数
        if (homeMarketOneFragment == null) {
            viewList.add(homeMarketOneFragment = HomeMarketOneFragment.newInstance("", ""));
        }
        // A new adapter is built on each call over the same viewList.
        vpMarketData.setAdapter(homeMarketViewPagerAdapter = new HomeMarketViewPagerAdapter(getChildFragmentManager(), viewList));
        vpMarketData.setCurrentItem(0);
    }

    private void addMarketPoint() {
        // Adds one disabled dot per market page to llMarketPointGroup and enables the first;
        // onPageChangeListener moves the enabled state between these children, so the dots must
        // exist before it sees a page change.
        for (int i = 0; i < viewList.size(); i++) {
            ImageView imageView = new ImageView(mContext);
            imageView.setBackgroundResource(R.drawable.selector_market_point);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(10, 10);
            layoutParams.leftMargin = 10;
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            MyLog.e("bug", "imageViews.size() = " + imageViews.size() + " imageView=" + imageView);
            imageView.setEnabled(false);
            llMarketPointGroup.addView(imageView);
        }

        // 设置第0个可用
        if (!Tools.isNull(llMarketPointGroup.getChildAt(0))) {
            llMarketPointGroup.getChildAt(0).setEnabled(true);
        }
    }

    private int marketCurrentItem = 0;

    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Wraps the position by the page count and moves the enabled state from the previous
            // market dot to the current one; with one page every position maps to 0.
            marketCurrentItem = position % viewList.size();
            llMarketPointGroup.getChildAt(marketPreEnablePositon).setEnabled(false);
            llMarketPointGroup.getChildAt(marketCurrentItem).setEnabled(true);
            marketPreEnablePositon = marketCurrentItem;

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Banner pages reuse the ImageViews built by addDynamicView; each view is its own page key,
     * which is why isViewFromObject compares identity.
     */
    private class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return adList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            ImageView iv = null;

            MyLog.e("bug instantiateItem", "imageViews = " + imageViews.size() + "position = " + position + " position%=" + position % adList.size());
            // Returns no page while the view list is empty; otherwise position modulo the banner
            // count picks both the view and the entry, so position 4 with 3 banners uses entry 1.
            if (imageViews.size() == 0) {
                return null;
            } else {
                iv = imageViews.get(position % adList.size());

                ((ViewPager) container).addView(iv);
                final BannerBean.DataBean adDomain = adList.get(position % adList.size());
                Tools.setImageViewRectangle(Config.URL_GGIMAGES + adDomain.getImgurl(), iv);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only banners with a link open HomeBannerDetailsActivity, which receives
                        // the whole banner bean under HOMEPAGE_BANNER_TAG.
                        if (!Tools.isNull(adDomain.getUrl())) {
                            intent = new Intent(mContext, HomeBannerDetailsActivity.class);
                            bundle = new Bundle();
                            bundle.putSerializable(HOMEPAGE_BANNER_TAG, adDomain);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                });
            }

            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }
    }


    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        private int oldPosition = 0;

        /**
         * Keeps the indicator and currentItem in step with the shown page; the first call disables
         * the dot at preEnablePositon, which starts at 0, the dot addDynamicView enabled.
         */
        public void onPageSelected(int position) {
            currentItem = position % adList.size();
            llPointGroup.getChildAt(preEnablePositon).setEnabled(false);
            llPointGroup.getChildAt(currentItem).setEnabled(true);
            preEnablePositon = currentItem;
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        public void onPageScrollStateChanged(int state) {

        }

    }

    private class ScrollTask implements Runnable {
        public void run() {
            // Runs on the executor thread: it advances currentItem with wrap-around, so 2 becomes
            // 0 with three banners, and posts to handler so setCurrentItem runs on that handler's
            // looper thread rather than here.
            synchronized (adViewPager) {
                currentItem = (currentItem + 1) % imageViews.size();
                handler.obtainMessage().sendToTarget();
            }
        }
    }

    /**
     * Created without an explicit Looper, so it delivers on the thread that constructed the
     * fragment; it only moves the banner pager to currentItem.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            adViewPager.setCurrentItem(currentItem);
        }
    };

    Handler hothandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Case 0 sends a follow change for the teacher at row msg.arg1, with msg.arg2 as the
            // Type value and Difference "1", and remembers the row in dataBean for the success
            // callback; case 1 loads the user's follow list, which starts the teacher refresh
            // chain. Both show the loading indicator, which the callbacks or onFail hide.
            switch (msg.what) {
                case 0:
                    dataBean = (HotFollowBean.DataBean) hotRecommendAdapter.getItem(msg.arg1);
                    showLoading();
                    HashMap<String, String> map = Tools.getParameterMap(new String[]{"MemberID", "AttentionId", "Type", "Difference"}, new String[]{App.getInstance().getMemberID(), String.valueOf(dataBean.getTeacherid()), String.valueOf(msg.arg2), "1"});
                    updataFollowSubscribePresenter.getNetworkData(map);
                    break;
                case 1:
                    showLoading();
                    HashMap<String, String> followMap = Tools.getParameterMap(new String[]{"MemberID"}, new String[]{App.getInstance().getMemberID()});
                    myFollowPresenter.getNetworkData(followMap);
                    break;
                default:
                    break;
            }
        }
    };

    AdapterView.OnItemClickListener onInformationItemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(getActivity(), ChatKindDetailsActivity.class);
            // The opened item is kept in data so articleReceiver can update its like flag or view
            // count when the detail screen broadcasts back.
            data = (InterflowBean.DataBean) parent.getItemAtPosition(position);
            intent.putExtra("data", data);
            intent.putExtra("ItemTag", HOMEPAGE_ITEM_VALUE);
            startActivity(intent);
        }
    };
    private InterflowBean.DataBean data;
    /**
     * Action the article receiver listens for; the CLICK_ITEM_NAME extra carries CLICK_ITEM_VALUE
     * for a like or BROWSE_ITEM_VALUE for a view.
     */
    public static final String STATIC_ACTION = "com.activity.chathomepage.receiver";
    public static final String HOMEPAGE_BANNER_TAG = "homepageBannerTag";
    public static final String HOMEPAGE_ITEM_VALUE = "homePageItemValue";
    public final static String CLICK_ITEM_NAME = "clickName";
    public final static String CLICK_ITEM_VALUE = "clickValue";
    public final static String BROWSE_ITEM_NAME = "browseName";
    public final static String BROWSE_ITEM_VALUE = "browseValue";
    /**
     * 接收文章点赞、浏览的广播，更新当前条目
     */
    private BroadcastReceiver articleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The CLICK_ITEM_NAME extra selects either a like or a view-count increment; a
            // broadcast without it is ignored. Both apply to data, which is the topic most
            // recently opened through onInformationItemListener, so a broadcast is only
            // meaningful after an item has been opened.
            if (CLICK_ITEM_VALUE.equals(intent.getStringExtra(CLICK_ITEM_NAME))) {
                data.setLike(1);
                todayTopicsAdapter.notifyDataSetChanged();
            } else if (BROWSE_ITEM_VALUE.equals(intent.getStringExtra(CLICK_ITEM_NAME))) {
                int countIndex = data.getExamineCount();
                // The view count goes up by one, so 5 becomes 6, and notifyDataSetChanged redraws
                // the row from the same bean object.
                data.setExamineCount(++countIndex);
                todayTopicsAdapter.notifyDataSetChanged();
            }
        }
    };
}

/*
 * Shows one analyst's profile header, a paged list of their strategies or confidential archives,
 * and a live-stream tab. initData reads the "flag" extra to pick which serialized bean supplies
 * the analyst's name and follow state. It then asks presenters for the details, page 1 of
 * strategies and the room timetable, and their results come back through the callback methods at
 * the bottom. Both lists share the oilIndex/loadedIndex paging counters and the one
 * PinnedListView, whose adapter and listeners are swapped on each tab tap. initData needs the
 * views from initView and the presenters from initListener, so both must run before it.
 */
package com.solvevik.zzby.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.adapter.MeAnalystBaseAdapter;
import com.solvevik.zzby.adapter.SecretArchivesItemAdapter;
import com.solvevik.zzby.adapter.StrategyItemAdapter;
import com.solvevik.zzby.base.BaseActivity;
import com.solvevik.zzby.core.Config;
import com.solvevik.zzby.fragment.AnalystsFragment;
import com.solvevik.zzby.fragment.AnalystStrategyItemFragment;
import com.solvevik.zzby.fragment.MeFragment;
import com.solvevik.zzby.mvp.bean.AnalystDetailsBean;
import com.solvevik.zzby.mvp.bean.GetRoomTimeBean;
import com.solvevik.zzby.mvp.bean.HotFollowBean;
import com.solvevik.zzby.mvp.bean.MajesticBean;
import com.solvevik.zzby.mvp.bean.MyFollowBean;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.bean.StrategyBean;
import com.solvevik.zzby.mvp.presenter.GetAnalystDetailsPresenter;
import com.solvevik.zzby.mvp.presenter.GetMajesticPresenter;
import com.solvevik.zzby.mvp.presenter.GetRoomTimeInfoPresenter;
import com.solvevik.zzby.mvp.presenter.GetStrategyPresenter;
import com.solvevik.zzby.mvp.presenter.UpdataFollowSubscribePresenter;
import com.solvevik.zzby.mvp.view.IGetAnalystDetailsView;
import com.solvevik.zzby.mvp.view.IGetMajesticView;
import com.solvevik.zzby.mvp.view.IGetRoomTimeInfoView;
import com.solvevik.zzby.mvp.view.IGetStrategyView;
import com.solvevik.zzby.mvp.view.IUpdataFollowSubscribeView;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.view.IDialogView;
import com.solvevik.zzby.view.OnRefreshListener;
import com.solvevik.zzby.view.PinnedListView;

import java.util.ArrayList;
import java.util.HashMap;

/***********
 * 分析师详情页
 * <p>
 * flag: analyst / hotAnalyst / followAnalyst / AnalystIdentity
 ***********/
public class AnalystActivitySecond extends BaseActivity implements IGetRoomTimeInfoView, IGetMajesticView, IGetStrategyView,
        IGetAnalystDetailsView, IUpdataFollowSubscribeView, View.OnClickListener {

    /**
     * Action the activity's receiver is registered for in onCreate; a broadcast carrying
     * "articleClickTag" set to "articleClickSucced" marks the last opened strategy row as liked.
     */
    public static final String STATIC_ACTION = "com.activity.itemstratgy.receiver";

    /**
     * 标题栏
     */
    private LinearLayout llAllTitleBar;
    private ImageView ivReturns;
    private ImageView ivQQ;
    private TextView tvTitle;

    private LinearLayout llAddCustomer;
    private LinearLayout llLiveroom;
    private ImageView ivAddCustomer;
    private ImageView ivLiveRoont;

    /**
     * 股市策略
     */
    private RelativeLayout rlMeStrategy;
    private View vmFolLine;
    private RelativeLayout lrlBigClient;//big顾客
    private TextView tvTabClient;
    private View vmClientLine;
    private ImageView ivFocuson;
    private FrameLayout flContent;
    /**
     * Used only by the strategy tab to put an AnalystStrategyItemFragment into fl_content.
     */
    FragmentManager fm = getSupportFragmentManager();

    /*******
     * head
     ******/
    private ImageView ivAnalystHead;
    private TextView tvPersonalName;   //me个人名字
    private TextView tvPersonalIntrodction; //me个人介绍
    private ImageView ivTeacherName;   //me个人等级
    private TextView tvFansCount;     //粉丝
    private TextView tvActicleCount;    //文章
    private LinearLayout mHeaderLayout;

    /*****
     * 付费列表
     *****/
    private PinnedListView mListview;
    /**
     * Handles no message of its own and only defers to the base class; it is the handler handed to
     * both list adapters.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    private StrategyItemAdapter itemAdapter;
    private SecretArchivesItemAdapter secretdapter;
    private RelativeLayout rlVipStrategy;    //vip二级策略
    private TextView tvTabStrate;
    private RelativeLayout rlCoursWare;    //课程
    private TextView tvTabCourseWare;
    private RelativeLayout rlVipArchives;   //机密档案
    private TextView tvTabArchives;

    /*******
     * 视频
     ******/
    private VideoView videoView;
    private MediaController controller;
    private ImageView ivFullScreen;
    /**
     * HLS stream that the course tab loads into videoView once the timetable check passes.
     */
    private String url = "http://video.stream.example/hls/livestream.m3u8";

    private Intent intent;
    /**
     * Chooses which of strdata, hotdata or followdata gets filled; the other two stay null. Every
     * flag-based branch must therefore read only the bean that matches the flag.
     */
    private String flag;

    private String teacherId;
    /**
     * Recomputed from the matching bean before each follow request and in its success callback, so
     * it never carries state across taps for the three bean flags.
     */
    private boolean isFollowTag;
    private HotFollowBean.DataBean hotdata;
    private StrategyBean.DataBean strdata;
    private MyFollowBean.DataBean followdata;
    private int followFlag;
    /**
     * Reset to false at the start of each course-tab tap and set only by a matching timetable
     * slot.
     */
    private boolean canPlayRoom = false;
    /**
     * Set to the screen's full pixel size when the stream starts.
     */
    private int mVideoHeight;
    private int mVideoWidth;
    /**
     * Sent as the "strategyTag" extra when a strategy row opens the article screen.
     */
    public static final String ANALYST_STRATEGYITEM_FRAGMENT = "analystStrategyItemFragment";

    private GetAnalystDetailsPresenter getAnalystDetailsPresenter;
    private GetStrategyPresenter getStrategyPresenter;
    private GetRoomTimeInfoPresenter getRoomTimeInfoPresenter;
    private UpdataFollowSubscribePresenter updataFollowSubscribePresenter;
    private GetMajesticPresenter getMajesticPresenter;

    /**
     * True while the full-screen button is hidden, so the next touch on the video shows it. Each
     * touch flips it.
     */
    private boolean isFullScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so likes broadcast from the article
        // screen still arrive while this activity is paused behind it.
        super.onCreate(savedInstanceState);
        IntentFilter itFilter = new IntentFilter();
        itFilter.addAction(STATIC_ACTION);
        registerReceiver(myReceiver, itFilter);
    }

    @Override
    public void initView() {
        // Must come first; every findViewById below looks up views in this layout.
        setContentView(R.layout.activity_analyst_second);
        llAllTitleBar = (LinearLayout) findViewById(R.id.ll_all_titlebar);
        ivReturns = (ImageView) findViewById(R.id.iv_returns);
        ivQQ = (ImageView) findViewById(R.id.iv_qq);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        // The title text starts hidden.
        tvTitle.setVisibility(View.INVISIBLE);
        llAddCustomer = (LinearLayout) findViewById(R.id.ll_add_customer);
        llLiveroom = (LinearLayout) findViewById(R.id.ll_liveroom);
        ivAddCustomer = (ImageView) findViewById(R.id.iv_add_customer);
        ivLiveRoont = (ImageView) findViewById(R.id.iv_liveroom);
        rlMeStrategy = (RelativeLayout) findViewById(R.id.rl_me_strategy);
        vmFolLine = (View) findViewById(R.id.vm_fol_line);
        lrlBigClient = (RelativeLayout) findViewById(R.id.rl_big_client);//big顾客
        tvTabClient = (TextView) findViewById(R.id.tv_tab_client);
        vmClientLine = findViewById(R.id.vw_client_line);
        ivFocuson = (ImageView) findViewById(R.id.iv_focuson);
        flContent = (FrameLayout) findViewById(R.id.fl_content);

        /**
         * head
         */
        ivAnalystHead = (ImageView) findViewById(R.id.iv_analyst_head);
        tvPersonalName = (TextView) findViewById(R.id.tv_personal_name);
        tvPersonalIntrodction = (TextView) findViewById(R.id.persion_introdction);
        ivTeacherName = (ImageView) findViewById(R.id.iv_teacher_name);
        tvFansCount = (TextView) findViewById(R.id.tv_fans_count);
        tvActicleCount = (TextView) findViewById(R.id.tv_article_count);
        mHeaderLayout = (LinearLayout) findViewById(R.id.header_layout);

        /**
         * 付费列表
         */
        rlVipStrategy = (RelativeLayout) findViewById(R.id.rl_vip_strategy);
        tvTabStrate = (TextView) findViewById(R.id.tv_tab_strate);
        rlCoursWare = (RelativeLayout) findViewById(R.id.rl_cours_ware);
        tvTabCourseWare = (TextView) findViewById(R.id.tv_tab_courseware);
        rlVipArchives = (RelativeLayout) findViewById(R.id.rl_vip_archives);
        tvTabArchives = (TextView) findViewById(R.id.tv_tab_archives);
        mListview = (PinnedListView) findViewById(R.id.listView);

        /**
         * 视频
         */
        videoView = (VideoView) findViewById(R.id.video_view);
        // Created here but attached to videoView only when the course tab starts the stream.
        controller = new MediaController(this);
        ivFullScreen = (ImageView) findViewById(R.id.iv_fullscreen);

    }

    @Override
    public void initListener() {
        ivReturns.setOnClickListener(this);
        ivQQ.setOnClickListener(this);
        rlMeStrategy.setOnClickListener(this);
        lrlBigClient.setOnClickListener(this);
        ivFocuson.setOnClickListener(this);
        llAddCustomer.setOnClickListener(this);
        llLiveroom.setOnClickListener(this);

        // The presenters are created here and used by initData, so this method must run before
        // initData.
        updataFollowSubscribePresenter = new UpdataFollowSubscribePresenter(this);
        getAnalystDetailsPresenter = new GetAnalystDetailsPresenter(this);
        getMajesticPresenter = new GetMajesticPresenter(this);
        getStrategyPresenter = new GetStrategyPresenter(this);
        getRoomTimeInfoPresenter = new GetRoomTimeInfoPresenter(this);

        /**
         *  付费列表点击监听器
         */
        rlVipStrategy.setOnClickListener(this);
        rlVipArchives.setOnClickListener(this);
        rlCoursWare.setOnClickListener(this);
        ivFullScreen.setOnClickListener(this);
        // The strategy tab is selected at start, so the list begins with the strategy refresh and
        // click listeners. The tab handlers swap these later.
        mListview.setOnRefreshListener(this.onRefreshListener);
        mListview.setOnItemClickListener(onStrategyItemClickListener);


        isFullScreen = true;
        // Only toggles the full-screen button. Returning false leaves the touch unconsumed, so the
        // VideoView's own touch handling still runs.
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isFullScreen) {
                    ivFullScreen.setVisibility(View.VISIBLE);
                    isFullScreen = false;
                } else {
                    ivFullScreen.setVisibility(View.GONE);
                    isFullScreen = true;
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
        intent = getIntent();
        // The launching Intent must carry "flag"; without it flag is null and the first equals
        // call throws.
        flag = intent.getStringExtra("flag");
        if (flag.equals("analyst")) {
            strdata = (StrategyBean.DataBean) intent.getExtras().getSerializable("analyst");
            teacherId = intent.getStringExtra("teacherId");
            // An analyst already followed gets the notfocuson background and one not followed gets
            // focuson. onUpdataFollowSubscribeSucceed applies the same mapping after a change.
            if (strdata.isFollowTag()) {
                ivFocuson.setBackgroundResource(R.drawable.btn_strategy_teacher_notfocuson);
            } else {
                ivFocuson.setBackgroundResource(R.drawable.btn_strategy_teacher_focuson);
            }
        }
        if (flag.equals("hotAnalyst")) {
            hotdata = (HotFollowBean.DataBean) intent.getExtras().getSerializable("hotAnalyst");
            teacherId = intent.getStringExtra("teacherId");
            if (hotdata.isFollowTag()) {
                ivFocuson.setBackgroundResource(R.drawable.btn_strategy_teacher_notfocuson);
            } else {
                ivFocuson.setBackgroundResource(R.drawable.btn_strategy_teacher_focuson);
            }
        }
        if (flag.equals("followAnalyst")) {
            followdata = (MyFollowBean.DataBean) intent.getExtras().getSerializable("followAnalyst");
            teacherId = intent.getStringExtra("teacherId");
            if (followdata.isFollowTag()) {
                ivFocuson.setBackgroundResource(R.drawable.btn_strategy_teacher_notfocuson);
            } else {
                ivFocuson.setBackgroundResource(R.drawable.btn_strategy_teacher_focuson);
            }
        }
        // The analyst is the signed-in member, so teacherId is the member's own ID and no bean is
        // loaded.
        if (flag.equals("AnalystIdentity")) {
            teacherId = App.getInstance().getMemberID();
        }
        // Members whose identity is "1" never see the follow button.
        if ("1".equals(App.getInstance().getUserIdentity())) {
            ivFocuson.setVisibility(View.GONE);
        } else {
            ivFocuson.setVisibility(View.VISIBLE);
        }

        // Result arrives in onAnalystDetailsSuccessed or onFailDetails.
        HashMap<String, String> map = Tools.getParameterMap(new String[]{"TeacherID"},
                new String[]{teacherId});
        getAnalystDetailsPresenter.getNetworkData(map);

        /**
         * 付费列表
         */
        tvTabStrate.setTextColor(ContextCompat.getColor(this, R.color.white));
        rlVipStrategy.setBackgroundResource(R.drawable.btn_commenttab_bg);
        rlCoursWare.setBackgroundResource(R.drawable.btn_commenttab_white_bg);
        rlVipArchives.setBackgroundResource(R.drawable.btn_commenttab_white_bg);
        itemAdapter = new StrategyItemAdapter(this, handler, new ArrayList<StrategyBean.DataBean>());
        getStrategyData(oilIndex);
        mListview.setAdapter(itemAdapter);
        mListview.setHeaderLayout(mHeaderLayout);

        // Kept ready for the archives tab, which swaps it into the same list.
        secretdapter = new SecretArchivesItemAdapter(this, handler,
                new ArrayList<MajesticBean.DataBean>());

        // The timetable is requested only here, so the course tab checks against whatever arrived
        // during this request.
        getRoomTimeInfoData();

        llAllTitleBar.setBackgroundColor(ContextCompat.getColor(this,
                R.color.white_lucency));
        ivReturns.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.returns));
    }


    /**
     * Sends the analyst ID, a fixed Source of "-1", the page number, a page size of 10 and the
     * viewer's member ID. For example, pageIndex 3 sends PageIndex "3" and PageNum "10". The
     * response lands in onGetStrategySucceed, or in onFail.
     */
    private void getStrategyData(int pageIndex) {
        HashMap<String, String> strategyMap = Tools.getParameterMap(new String[]{"tid", "Source",
                        "PageIndex", "PageNum", "MemberID"},
                new String[]{teacherId, "-1", String.valueOf(pageIndex), "10",
                        App.getInstance().getMemberID()});
        getStrategyPresenter.getNetworkData(strategyMap);
    }

    /**
     * The page number is sent as BeginIndex and EndIndex is always "10". A load-more after page 2
     * sends BeginIndex "3", EndIndex "10". The response lands in onMajesticSucceed.
     */
    private void getSecretStrategyData(int pageIndex) {
        HashMap<String, String> map = Tools.getParameterMap(new String[]{"tid", "BeginIndex",
                        "EndIndex"},
                new String[]{teacherId, String.valueOf(pageIndex), "10"});
        getMajesticPresenter.getNetworkData(map);
    }

    /**
     * Takes the teacher name from the bean that matches the flag, or the member's nickname for
     * AnalystIdentity; for any other flag it sends an empty name. Week is the same
     * Tools.getStringData value that the course tab compares with "天" and "六".
     */
    private void getRoomTimeInfoData() {
        String teacherName = "";
        if (flag.equals("analyst")) {
            teacherName = strdata.getName();
        }
        if (flag.equals("hotAnalyst")) {
            teacherName = hotdata.getName();
        }
        if (flag.equals("followAnalyst")) {
            teacherName = followdata.getName();
        }
        if (flag.equals("AnalystIdentity")) {
            teacherName = App.getInstance().getNickName();
        }
        HashMap<String, String> map = Tools.getParameterMap(new String[]{"TeacherName", "Week"},
                new String[]{teacherName, Tools.getStringData()});
        MyLog.e("bug", "teacherName =" + teacherName + " Week =" + Tools.getStringData());
        getRoomTimeInfoPresenter.getNetworkData(map);
    }

    /***********
     * 分页获取策略数据
     **********/
    private int oilIndex = 1;
    private int loadedIndex = 1;
    /**
     * oilIndex is shared by this listener and the archive list's listener. Each resets it to 1 on
     * refresh and asks for the page after loadedIndex, the last page that arrived, on load-more,
     * so both lists page from the same counter.
     */
    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // A pull-to-refresh always restarts at page 1, so the success callback replaces the
            // rows instead of appending.
            oilIndex = 1;
            getStrategyData(oilIndex);
        }

        @Override
        public void onLoadMoring() {
            oilIndex = loadedIndex + 1;
            getStrategyData(oilIndex);
        }
    };

    /**
     * Installed on the list only while the archives tab is selected, replacing onRefreshListener.
     */
    OnRefreshListener onSecretRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            oilIndex = 1;
            getSecretStrategyData(oilIndex);
        }

        @Override
        public void onLoadMoring() {
            oilIndex = loadedIndex + 1;
            getSecretStrategyData(oilIndex);
        }
    };

    /**
     * Installed only for the strategy tab; the archives and course tabs clear it.
     */
    AdapterView.OnItemClickListener onStrategyItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(AnalystActivitySecond.this,
                    AnalystArticleDetailsActivity.class);
            Bundle bundle = new Bundle();
            // Kept in a field so myReceiver can mark this row as liked while the article screen is
            // in front. onResume clears it when the user comes back.
            dataBean = (StrategyBean.DataBean) parent.getItemAtPosition(position);
            bundle.putSerializable("analyst", dataBean);
            intent.putExtras(bundle);
            // The article screen gets the row's bean, the analyst ID and the strategy tag
            // constant.
            intent.putExtra("teacherId", teacherId);
            intent.putExtra("strategyTag", ANALYST_STRATEGYITEM_FRAGMENT);
            startActivity(intent);
        }
    };

    /**
     * Null except between a strategy-row tap and the next onResume.
     */
    private StrategyBean.DataBean dataBean = null;
    /**
     * Listens on STATIC_ACTION. On "articleClickSucced" it marks the item last opened from the
     * strategy list as liked. The strategy tab's AnalystStrategyItemFragment listens on the same
     * action, so a like of an article opened there arrives here with dataBean still null.
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String clickTag = intent.getStringExtra("articleClickTag");
            // Needs both the matching tag and a pending row. The row object is the one held by
            // itemAdapter, so notifyDataSetChanged redraws it as liked.
            if ("articleClickSucced".equals(clickTag) && dataBean != null) {
                dataBean.setLike(1);
                itemAdapter.notifyDataSetChanged();
                Log.d("ztyy", "AnalystStrategyItemFragment articleClickSucced setLike(1)");
            }
        }
    };

    /**
     * Ends the list's refresh or load-more state. Every list callback calls it, on success and on
     * failure, so the indicator always stops.
     */
    private void updateRefreshListView(PinnedListView listView) {
        listView.onRefreshFinish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /*
            关注/取消
             */
            case R.id.iv_focuson:
                // An empty member ID means the viewer is not signed in, so a toast shows and the
                // login screen opens instead of a request.
                if (!Tools.isNull(App.getInstance().getMemberID())) {
                    // For AnalystIdentity none of these branches runs, and isFollowTag keeps its
                    // last value, which starts false.
                    if (flag.equals("hotAnalyst")) {
                        isFollowTag = hotdata.isFollowTag();
                    } else if (flag.equals("analyst")) {
                        isFollowTag = strdata.isFollowTag();
                    } else if (flag.equals("followAnalyst")) {
                        isFollowTag = followdata.isFollowTag();
                    }
                    // An analyst who is already followed sends Type "1", which the success
                    // callback treats as a cancel; one not followed sends Type "0". Difference is
                    // "1" in both cases.
                    if (isFollowTag == true) {
                        HashMap<String, String> map = Tools.getParameterMap(
                                new String[]{"MemberID", "AttentionId", "Type", "Difference"},
                                new String[]{App.getInstance().getMemberID(),
                                        String.valueOf(teacherId), "1", "1"});
                        updataFollowSubscribePresenter.getNetworkData(map);
                    } else {
                        HashMap<String, String> map = Tools.getParameterMap(
                                new String[]{"MemberID", "AttentionId", "Type", "Difference"},
                                new String[]{App.getInstance().getMemberID(),
                                        String.valueOf(teacherId), "0", "1"});
                        updataFollowSubscribePresenter.getNetworkData(map);
                    }
                } else {
                    MyToast.showToast("未登录，请先登录！");
                    Tools.intent(AnalystActivitySecond.this, LoginActivity.class);
                }
                break;
            case R.id.ll_liveroom:
                // Opens the live-room screen without extras.
                Intent intent = new Intent(this, VideoActivity.class);
                startActivity(intent);
                break;
            // Highlights the strategy tab in orange, greys the client tab and shows a fresh
            // AnalystStrategyItemFragment for this analyst in fl_content.
            case R.id.rl_me_strategy:
                tvTabStrate.setTextColor(ContextCompat.getColor(this, R.color.yellow_F9671E));
                vmFolLine.setBackgroundColor(ContextCompat.getColor(this, R.color.yellow_F9671E));

                tvTabClient.setTextColor(ContextCompat.getColor(this, R.color.gray));
                vmClientLine.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));

                fm.beginTransaction().replace(R.id.fl_content,
                        AnalystStrategyItemFragment.newInstance(teacherId, "")).commit();

                break;
            case R.id.rl_big_client:
                // Three outcomes. A grade-"1" member viewing their own teacher gets the tab
                // highlighted and the VIP customer screen. An identity-"1" member gets the same
                // screen without the highlight. Anyone else gets a toast and the join screen.
                if (!Tools.isNull(App.getInstance().getMemberID())) {
                    if ("1".equals(App.getInstance().getUserGrade()) && teacherId.equals(App
                            .getInstance().getTeacherId())) {
                        tvTabClient.setTextColor(ContextCompat.getColor(this, R.color.yellow_F9671E));
                        vmClientLine.setBackgroundColor(ContextCompat.getColor(this, R.color.yellow_F9671E));

                        tvTabStrate.setTextColor(ContextCompat.getColor(this, R.color.gray));
                        vmFolLine.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));

                        Intent bigintent = new Intent(this, VIPBigCustomerActivity.class);
                        bigintent.putExtra("teacherId", teacherId);
                        bigintent.putExtra("flag", "default");
                        startActivity(bigintent);
                    } else if ("1".equals(App.getInstance().getUserIdentity())) {
                        Intent bigintent = new Intent(this, VIPBigCustomerActivity.class);
                        bigintent.putExtra("teacherId", teacherId);
                        bigintent.putExtra("flag", "default");
                        startActivity(bigintent);
                    } else {
                        MyToast.showToast("权限不足，您还不是VIP客户！");
                        Intent addintent = new Intent(this, AddForBigCustomerActivity.class);
                        addintent.putExtra("teacherId", teacherId);
                        startActivity(addintent);
                    }

                } else {
                    MyToast.showToast("未登录，请先登录！");
                    Tools.intent(AnalystActivitySecond.this, LoginActivity.class);
                }
                break;
            /**
             * 付费列表
             */
            case R.id.rl_vip_strategy:
                // Leaving the video tab hides and pauses the stream and hides the full-screen
                // button.
                if (videoView != null) {
                    videoView.setVisibility(View.GONE);
                    ivFullScreen.setVisibility(View.GONE);
                    videoView.pause();
                }

                tvTabStrate.setTextColor(ContextCompat.getColor(this, R.color.white));
                tvTabArchives.setTextColor(ContextCompat.getColor(this, R.color.black));
                tvTabCourseWare.setTextColor(ContextCompat.getColor(this, R.color.black));
                rlVipStrategy.setBackgroundResource(R.drawable.btn_commenttab_bg);
                rlCoursWare.setBackgroundResource(R.drawable.btn_commenttab_white_bg);
                rlVipArchives.setBackgroundResource(R.drawable.btn_commenttab_white_bg);
                // Puts back the strategy click and refresh listeners that the other tabs replace.
                mListview.setOnItemClickListener(onStrategyItemClickListener);
                mListview.setOnRefreshListener(onRefreshListener);
                // Resets the shared counter to 1 before the request, so onGetStrategySucceed takes
                // the replace path. The old rows stay visible until that reply arrives.
                getStrategyData(oilIndex = 1);
                mListview.setAdapter(itemAdapter);
                break;
            case R.id.rl_vip_archives:
                // The video is paused before the permission check, so the dialog's cancel button
                // restarts it if it stopped.
                if (videoView != null) {
                    videoView.pause();
                }
                if (!Tools.isNull(App.getInstance().getMemberID())) {
                    // Access is granted when the grade is "1" and teacherId is the member's own
                    // teacher ID, or when the identity is "1". Otherwise the dialog offers the
                    // online customer screen, and this break leaves the switch before the tab
                    // changes.
                    if (!"1".equals(App.getInstance().getUserGrade()) || !teacherId.equals(App
                            .getInstance().getTeacherId())) {
                        if (!"1".equals(App.getInstance().getUserIdentity())) {
                            showMyDialog("温馨提示", "您的权限不足，是否开通权限并联系客服？", true,
                                    true, new IDialogView() {
                                        @Override
                                        public void onPositiveClick() {
                                            Intent intent = new Intent(AnalystActivitySecond
                                                    .this, OnLineCustomerActivity.class);
                                            startActivity(intent);
                                            hideDialog();
                                        }

                                        @Override
                                        public void onNegativeClick() {
                                            if (videoView != null) {
                                                if (!videoView.isPlaying()) {
                                                    videoView.start();
                                                }
                                            }
                                            hideDialog();
                                        }
                                    });
                            break;
                        }
                    }
                    // Access granted: hides the video, selects the archives tab and moves the list
                    // to archive paging.
                    videoView.pause();
                    videoView.setVisibility(View.GONE);
                    ivFullScreen.setVisibility(View.GONE);
                    tvTabStrate.setTextColor(ContextCompat.getColor(this, R.color.black));
                    tvTabArchives.setTextColor(ContextCompat.getColor(this, R.color.white));
                    tvTabCourseWare.setTextColor(ContextCompat.getColor(this, R.color.black));
                    rlVipStrategy.setBackgroundResource(R.drawable.btn_commenttab_white_bg);
                    rlCoursWare.setBackgroundResource(R.drawable.btn_commenttab_white_bg);
                    rlVipArchives.setBackgroundResource(R.drawable.btn_commenttab_bg);
                    // Archive rows open nothing on tap.
                    mListview.setOnItemClickListener(null);
                    mListview.setOnRefreshListener(onSecretRefreshListener);
                    // Resets the shared counter so onMajesticSucceed replaces the archive rows
                    // with page 1.
                    getSecretStrategyData(oilIndex = 1);
                    mListview.setAdapter(secretdapter);
                } else {
                    MyToast.showToast("未登录，请先登录！");
                    Tools.intent(AnalystActivitySecond.this, LoginActivity.class);
                }
                break;
            case R.id.rl_cours_ware:
                if (!Tools.isNull(App.getInstance().getMemberID())) {
                    // Checked in order: a weekend day value shows "no live", then a network type
                    // of 0 shows a network toast, and only then is the timetable consulted.
                    if ("天".equals(Tools.getStringData()) || "六".equals(Tools.getStringData())) {
                        showMyDialog("温馨提示", "暂无直播！", true, true,
                                new IDialogView() {
                                    @Override
                                    public void onPositiveClick() {
                                        hideDialog();
                                    }

                                    @Override
                                    public void onNegativeClick() {
                                        hideDialog();
                                    }
                                });
                        break;
                    }
                    if (Tools.getNetWorkType(this) == 0) {
                        MyToast.showToast("请检查您的网络！");
                        break;
                    }
                    // Only element 0 of each split time is compared, and it must parse as an
                    // integer or parseInt throws. If the current value is 14 and a slot gives 13
                    // and 15, then 13 <= 14 <= 15 and the slot matches; both bounds are inclusive.
                    String[] currentTime = Tools.getRoomTimeString(Tools.getCurrentTime());
                    canPlayRoom = false;
                    // 直播时间表未获取到时按暂无直播处理
                    if (roomTimeBean != null) {
                        for (GetRoomTimeBean.DataBean rooTime : roomTimeBean.getData()) {
                            String[] startTime = Tools.getRoomTimeString(rooTime.getStartTime());
                            String endTime[] = Tools.getRoomTimeString(rooTime.getEndTime());
                            MyLog.e("bug", "currentTime[0] =" + currentTime[0] + " startTime[0] =" +
                                    startTime[0] + " endTime[0]=" + endTime[0]);
                            if (Integer.parseInt(currentTime[0]) >= Integer.parseInt(startTime[0]) &&
                                    Integer.parseInt(currentTime[0]) <= Integer.parseInt(endTime[0])) {
                                // One matching slot is enough. canPlayRoom is reset to false
                                // before each check, so it reflects only the current tap.
                                canPlayRoom = true;
                            }
                        }
                    }
                    MyLog.e("bug", "canPlayRoom = " + canPlayRoom);
                    // A match clears the list with an empty adapter and no click listener, then
                    // plays the stream inline. The refresh listener is left as the previous tab
                    // set it.
                    if (canPlayRoom == true) {
                        tvTabStrate.setTextColor(ContextCompat.getColor(this, R.color.black));
                        tvTabArchives.setTextColor(ContextCompat.getColor(this, R.color.black));
                        tvTabCourseWare.setTextColor(ContextCompat.getColor(this, R.color.white));
                        rlVipStrategy.setBackgroundResource(R.drawable.btn_commenttab_white_bg);
                        rlCoursWare.setBackgroundResource(R.drawable.btn_commenttab_bg);
                        rlVipArchives.setBackgroundResource(R.drawable.btn_commenttab_white_bg);
                        mListview.setOnItemClickListener(null);
                        mListview.setAdapter(new MeAnalystBaseAdapter(AnalystActivitySecond.this,
                                new ArrayList<AnalystsFragment.OtherMessage>()));

                        // The controller is linked to the video both ways before playback starts.
                        videoView.setVisibility(View.VISIBLE);
                        videoView.setVideoURI(Uri.parse(url));
                        controller.setVisibility(View.INVISIBLE);
                        videoView.setMediaController(controller);
                        controller.setMediaPlayer(videoView);
                        videoView.findFocus();
                        controller.show();

                        videoView.start();
                        // Of these metrics, only the pixel width and height are kept.
                        DisplayMetrics metric = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(metric);
                        int width = metric.widthPixels;  // 屏幕宽度（像素）
                        int height = metric.heightPixels;  // 屏幕高度（像素）
                        float density = metric.density;  // 屏幕密度（0.75 / 1.0 / 1.5）
                        int densityDpi = metric.densityDpi;
                        mVideoWidth = width;
                        mVideoHeight = height;

                    } else {
                        // Reached when no slot matched or the timetable never arrived.
                        showMyDialog("温馨提示", "暂无直播！", true, true,
                                new IDialogView() {
                                    @Override
                                    public void onPositiveClick() {
                                        hideDialog();
                                    }

                                    @Override
                                    public void onNegativeClick() {
                                        hideDialog();
                                    }
                                });
                    }
                } else {
                    MyToast.showToast("未登录，请先登录！");
                    Tools.intent(AnalystActivitySecond.this, LoginActivity.class);
                }

                break;
            /**
             * 全屏
             */
            case R.id.iv_fullscreen:
                // Pauses the inline stream before opening the full-screen screen. onResume
                // restarts it on return because it is still visible.
                videoView.pause();
                Intent intent1 = new Intent(this, VideoActivity.class);
                startActivity(intent1);
                break;
            /**
             * 返回
             */
            case R.id.iv_returns:
                // Closes the screen; onDestroy then unregisters the receiver.
                finish();
                break;
            case R.id.iv_qq:
                Tools.openQQ(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onUpdataFollowSubscribeSucceed(NullDataBean bean) {
        if (flag.equals("hotAnalyst")) {
            isFollowTag = hotdata.isFollowTag();
        } else if (flag.equals("analyst")) {
            isFollowTag = strdata.isFollowTag();
        } else if (flag.equals("followAnalyst")) {
            isFollowTag = followdata.isFollowTag();
        }
        if (isFollowTag == true) {
            MyToast.showToast("取消成功！");
            if (flag.equals("hotAnalyst")) {
                hotdata.setFollowTag(false);
            } else if (flag.equals("analyst")) {
                strdata.setFollowTag(false);
                Intent intent = new Intent();
                intent.setAction("com.activity.static.receiver");
                intent.putExtra("isFollowTag", "false");
                sendBroadcast(intent);
            } else if (flag.equals("followAnalyst")) {
                followdata.setFollowTag(false);
            }
            ivFocuson.setBackgroundResource(R.drawable.btn_strategy_teacher_focuson);
            App.getInstance().setAttentionCount(String.valueOf(--MeFragment.attentionCount));
        } else {
            MyToast.showToast("关注成功！");
            if (flag.equals("hotAnalyst")) {
                hotdata.setFollowTag(true);
            } else if (flag.equals("analyst")) {
                strdata.setFollowTag(true);
                Intent intent = new Intent();
                intent.setAction("com.activity.static.receiver");
                intent.putExtra("isFollowTag", "true");
                sendBroadcast(intent);
            } else if (flag.equals("followAnalyst")) {
                followdata.setFollowTag(true);
            }
            ivFocuson.setBackgroundResource(R.drawable.btn_strategy_teacher_notfocuson);
            App.getInstance().setAttentionCount(String.valueOf(++MeFragment.attentionCount));
        }

    }

    @Override
    public void onFail(String msg) {
        if ("暂无数据".equals(msg)) {
            MyToast.showToast(msg);
        }
        updateRefreshListView(mListview);
    }

    @Override
    public void onAnalystDetailsSuccessed(AnalystDetailsBean bean) {
        if (bean.getData() != null) {
            Tools.setImageViewTeacherName(Config.URL_IMG_PATH + (bean.getData().get(0))
                    .getBigAvatar(), ivAnalystHead);
            Tools.setImageViewTeacherName(Config.URL_IMG_PATH + (bean.getData().get(0))
                    .getNameAvatar(), ivTeacherName);
            tvActicleCount.setText("" + (bean.getData().get(0)).getArticleCount());
            tvFansCount.setText("" + (bean.getData().get(0)).getFansCount());
            tvPersonalName.setText((bean.getData().get(0)).getName());
            tvPersonalIntrodction.setText((bean.getData().get(0)).getTutorIntro());
        }
    }

    @Override
    public void onFailDetails(String msg) {
        Tools.setImageViewTeacherName(Config.URL_IMG_PATH, ivAnalystHead);
        Tools.setImageViewTeacherName(Config.URL_IMG_PATH, ivTeacherName);
        tvActicleCount.setText("0");
        tvFansCount.setText("0");
        tvPersonalName.setText("暂无分析师！");
        tvPersonalIntrodction.setText("暂无简介！");
    }

    @Override
    public void onGetStrategySucceed(StrategyBean bean) {
        if (bean.getData() != null) {
            loadedIndex = oilIndex;
            if (oilIndex == 1) {
                itemAdapter.update(bean.getData());
            } else {
                itemAdapter.add(bean.getData());
            }
        }
        updateRefreshListView(mListview);
    }

    @Override
    public void onMajesticSucceed(MajesticBean bean) {
        if (bean.getData() != null) {
            loadedIndex = oilIndex;
            if (oilIndex == 1) {
                secretdapter.update(bean.getData());
            } else {
                secretdapter.add(bean.getData());
            }
        }
        updateRefreshListView(mListview);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The article opened from the list has been left, so its row is no longer the like target.
        dataBean = null;
        // videoView is assigned in initView, so on every resume playback restarts if it is shown
        // and not running. This includes returning from the full-screen screen or a dialog.
        if (videoView != null) {
            if (!videoView.isPlaying() && videoView.getVisibility() == View.VISIBLE) {
                videoView.start();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myReceiver);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Null until the timetable arrives; the course tab then treats every tap as "no live".
     */
    private GetRoomTimeBean roomTimeBean;

    @Override
    public void onGetRoomTimeSucceed(GetRoomTimeBean bean) {
        // A reply with null data leaves any earlier timetable in place.
        if (bean.getData() != null) {
            roomTimeBean = bean;
        }
    }
}

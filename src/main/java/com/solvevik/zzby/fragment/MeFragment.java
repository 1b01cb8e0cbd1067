/*
 * Drives the profile tab: it fills a header from the member data held by the App singleton, sends
 * taps on rows and icons to other screens, and lets the user follow teachers and check for an app
 * update. Most taps first check for a stored member ID and send the user to the login screen if
 * there is none. Each onResume refills the header and posts message 1 to the handler, which
 * fetches the member's follows; either follow callback then builds a fresh HotRecommendAdapter and
 * requests the hot-teacher list to fill it. A follow toggle posts message 0, which keeps the row's
 * bean in dataBean so the success callback can flip it and adjust the static attentionCount. A
 * version check can lead through a confirm dialog to an APK download and install.
 */
package com.solvevik.zzby.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.activity.AnalystActivity;
import com.solvevik.zzby.activity.DisclaimersActivity;
import com.solvevik.zzby.activity.HomeActiviesActivity;
import com.solvevik.zzby.activity.LoginActivity;
import com.solvevik.zzby.activity.MyInvitationActivity;
import com.solvevik.zzby.activity.MyReplyActivity;
import com.solvevik.zzby.activity.OnLineCustomerActivity;
import com.solvevik.zzby.activity.OpenAccountWebviewActivity;
import com.solvevik.zzby.activity.PersonalMessageActivity;
import com.solvevik.zzby.activity.PersonalPageActivity;
import com.solvevik.zzby.activity.SystemMessageActivity;
import com.solvevik.zzby.activity.SystemSettingsActivity;
import com.solvevik.zzby.activity.ZzbyMainActivity;
import com.solvevik.zzby.adapter.HotRecommendAdapter;
import com.solvevik.zzby.base.BaseFragment;
import com.solvevik.zzby.core.Config;
import com.solvevik.zzby.core.FinalHttp;
import com.solvevik.zzby.core.NetworkStateService;
import com.solvevik.zzby.mvp.bean.HotFollowBean;
import com.solvevik.zzby.mvp.bean.MyFollowBean;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.bean.VersionBean;
import com.solvevik.zzby.mvp.presenter.AppVersionPresenter;
import com.solvevik.zzby.mvp.presenter.HotFollowPresenter;
import com.solvevik.zzby.mvp.presenter.MyFollowPresenter;
import com.solvevik.zzby.mvp.presenter.UpdataFollowSubscribePresenter;
import com.solvevik.zzby.mvp.view.IAppVersionView;
import com.solvevik.zzby.mvp.view.IHotFollowView;
import com.solvevik.zzby.mvp.view.IMyFollowView;
import com.solvevik.zzby.mvp.view.IUpdataFollowSubscribeView;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.view.IDialogView;

import java.io.File;
import java.util.HashMap;

public class MeFragment extends BaseFragment implements IMyFollowView, IAppVersionView, IUpdataFollowSubscribeView, IHotFollowView, View.OnClickListener {
    /**
     * Row and icon views looked up in initView; each one that gets a listener is routed through
     * the single onClick switch below.
     */
    private LinearLayout llMeFollow, llMeSubscription, llHotTeacher, llMeBack, llSystemMessage, llStatement, llVersionUpdate, llOpenCount, llPersonalOnlineServices, llMeFollowss, llMeSubscriptionss, llInvitationText, llPersonalMessage, llTodayFollow, llHotTalk, llActivies;
    private ImageView ivMePhone, ivQQ, ivMeSetting, ivReturns;
    private TextView tvTitle;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private TextView tvMeName, tvMeIntroduction, tvMeFollowCount, tvMeSubCount;
    private ListView listViewOther;
    private ListView followList;
    private HotRecommendAdapter hotRecommendAdapter;
    private HotFollowPresenter hotFollowPresenter;
    /**
     * Bean of the row whose follow state is being changed; set in handler case 0 and read in
     * onUpdataFollowSubscribeSucceed, so it must be set before that callback runs.
     */
    private HotFollowBean.DataBean dataBean;
    private UpdataFollowSubscribePresenter updataFollowSubscribePresenter;
    private String mParam1, mParam2;
    /**
     * Static, so every instance of this fragment shares one follow count; init reloads it from App
     * on each resume when logged in, and the follow callback bumps it by one.
     */
    public static int attentionCount = 0;
    private MyFollowPresenter myFollowPresenter;
    private AppVersionPresenter appVersionPresenter;
    /**
     * URL of the newer APK, stored by getVersioniSuccess before the dialog is shown and read later
     * by dowloadApp.
     */
    private String updateAppUrl;
    private ProgressDialog progressDialog;
    /**
     * netWorkIntent is kept so onDestroy can stop the same service that onCreate started.
     */
    private Intent intent, netWorkIntent;

    /**
     * Stores the two strings in the arguments Bundle instead of fields, so the platform hands them
     * back when it recreates the fragment; onCreate reads them back.
     */
    public static MeFragment newInstance(String param1, String param2) {
        MeFragment fragment = new MeFragment();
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

        // Starts NetworkStateService as soon as the fragment is created; onDestroy stops it with
        // the same intent.
        netWorkIntent = new Intent(getActivity(), NetworkStateService.class);
        getActivity().startService(netWorkIntent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent and attachToRoot false, so no layout params from a container
        // are applied to the root.
        return inflater.inflate(R.layout.fragment_me, null, false);
    }

    @Override
    public void initView() {
        // Every lookup here reads from contentView, so it must already hold the inflated
        // fragment_me layout when initView runs.
        ivReturns = contentView.findViewById(R.id.iv_returns);
        ivReturns.setVisibility(View.INVISIBLE);
        ivQQ = contentView.findViewById(R.id.iv_qq);
        tvTitle = contentView.findViewById(R.id.tv_title);
        tvTitle.setText(getResources().getText(R.string.me_title));
        ivMeSetting = contentView.findViewById(R.id.me_setting);
        ivMePhone = contentView.findViewById(R.id.iv_me_phone);
        llMeFollow = contentView.findViewById(R.id.ll_me_follow);
        llMeSubscription = contentView.findViewById(R.id.ll_me_subscription);
        llHotTeacher = contentView.findViewById(R.id.ll_hot_teacher);
        llMeBack = contentView.findViewById(R.id.ll_me_back);
        llSystemMessage = contentView.findViewById(R.id.ll_system_message);
        llStatement = contentView.findViewById(R.id.ll_statement);
        llVersionUpdate = contentView.findViewById(R.id.ll_version_update);
        followList = contentView.findViewById(R.id.lv_teacher_follow);
        listViewOther = contentView.findViewById(R.id.lv_others_item);
        tvMeName = contentView.findViewById(R.id.tv_me_name);
        tvMeIntroduction = contentView.findViewById(R.id.tv_me_introduction);
        tvMeFollowCount = contentView.findViewById(R.id.tv_me_follow_count);
        tvMeSubCount = contentView.findViewById(R.id.tv_me_subscription_count);
        // The four presenters are given this fragment as their view, so their results arrive in
        // the callbacks below; they must exist before onResume posts message 1 or a version check
        // is tapped.
        hotFollowPresenter = new HotFollowPresenter(this);
        updataFollowSubscribePresenter = new UpdataFollowSubscribePresenter(this);
        appVersionPresenter = new AppVersionPresenter(this);
        myFollowPresenter = new MyFollowPresenter(this);

        llOpenCount = contentView.findViewById(R.id.ll_open_count);
        llPersonalOnlineServices = contentView.findViewById(R.id.ll_personal_online_services);
        llMeFollowss = contentView.findViewById(R.id.ll_me_followss);
        llMeSubscriptionss = contentView.findViewById(R.id.ll_me_subscriptionss);
        llInvitationText = contentView.findViewById(R.id.ll_invitation_text);
        llPersonalMessage = contentView.findViewById(R.id.ll_personal_message);
        // Hides the whole title bar, so the back icon and title set above are not seen while it
        // stays gone.
        contentView.findViewById(R.id.ll_all_titlebar).setVisibility(View.GONE);
        llActivies = contentView.findViewById(R.id.ll_activies);
    }

    @Override
    public void initListener() {
        ivQQ.setOnClickListener(this);
        ivMeSetting.setOnClickListener(this);
        ivMePhone.setOnClickListener(this);
        llMeFollow.setOnClickListener(this);
        llMeSubscription.setOnClickListener(this);
        llHotTeacher.setOnClickListener(this);
        llMeBack.setOnClickListener(this);
        llSystemMessage.setOnClickListener(this);
        llStatement.setOnClickListener(this);
        llVersionUpdate.setOnClickListener(this);
        llOpenCount.setOnClickListener(this);
        llPersonalOnlineServices.setOnClickListener(this);
        llMeFollowss.setOnClickListener(this);
        llMeSubscriptionss.setOnClickListener(this);
        llInvitationText.setOnClickListener(this);
        llPersonalMessage.setOnClickListener(this);
        // Positions are fixed: 0 and 1 open the main screen on its chat tab with labelPage "hot"
        // or "newEst" and finish this activity; 2 and 3 need a member ID; 4 shows the disclaimer;
        // 5 runs the same version check as the version row.
        listViewOther.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {//热门聊天室
                    intent = new Intent(getActivity(), ZzbyMainActivity.class);
                    intent.putExtra("flag", "chat");
                    intent.putExtra("labelPage", "hot");
                    startActivity(intent);
                    getActivity().finish();
                }
                if (position == 1) {//新聊天室
                    intent = new Intent(getActivity(), ZzbyMainActivity.class);
                    intent.putExtra("flag", "chat");
                    intent.putExtra("labelPage", "newEst");
                    startActivity(intent);
                    getActivity().finish();
                }

                if (position == 2) {
                    String memberID = App.getInstance().getMemberID();
                    // With a member ID present this row only shows the expect_text toast; without
                    // one it sends the user to login.
                    if (!Tools.isNull(memberID)) {
                        MyToast.showToast(getString(R.string.expect_text));
                    } else {
                        MyToast.showToast("未登录，请先登录！");
                        Tools.intent(getActivity(), LoginActivity.class);
                    }
                }
                if (position == 3) {//系统消息
                    String memberID = App.getInstance().getMemberID();
                    if (!Tools.isNull(memberID)) {
                        Intent intent = new Intent(getActivity(), SystemMessageActivity.class);
                        startActivity(intent);
                    } else {
                        MyToast.showToast("未登录，请先登录！");
                        Tools.intent(getActivity(), LoginActivity.class);
                    }
                }
                if (position == 4) {//免责声明
                    Intent intent = new Intent(getActivity(), DisclaimersActivity.class);
                    startActivity(intent);
                }
                if (position == 5) {//版本更新
                    showLoading();
                    appVersionPresenter.getVersion(new HashMap<String, String>());
                }

            }
        });

        // 关注老师总列表点击跳转相关老师主页
        followList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Builds an AnalystActivity intent from the tapped hot-teacher bean, then sets the
            // bean's follow tag from the adapter's copy of the member's follows before starting
            // the activity.
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(getActivity(), AnalystActivity.class);
                Bundle bundle = new Bundle();
                HotFollowBean.DataBean data = (HotFollowBean.DataBean) parent.getItemAtPosition(position);
                bundle.putSerializable("hotAnalyst", data);
                intent.putExtras(bundle);
                intent.putExtra("teacherId", String.valueOf(data.getTeacherid()));
                intent.putExtra("position", position);
                intent.putExtra("flag", "hotAnalyst");
                //我的关注列表
                MyFollowBean datas = hotRecommendAdapter.getMyFollowBean();
                //为空或者没有关注的老师
                if (Tools.isNull(datas) || datas.getData().size() == 0) {
                    // No follow data or an empty list marks the teacher as not followed.
                    data.setFollowTag(false);
                } else {
                    //判断热门老师列表里面的老师是否有关注
                    for (MyFollowBean.DataBean myData : datas.getData()) {
                        // A match sets the tag true and stops; with no match the tag keeps its old
                        // value. Example: follows with teacher ids 7 and 12, tapped id 12 gives
                        // true, tapped id 9 is left unchanged.
                        if (myData.getTeacherid() == data.getTeacherid()) {
                            data.setFollowTag(true);
                            break;
                        }
                    }
                }
                startActivity(intent);
            }
        });
        llActivies.setOnClickListener(this);
    }

    /**
     * Intentionally empty; the data loads in onResume through handler message 1.
     */
    @Override
    public void initData() {
    }


    // 关注/取消关注，以及刷新我的关注数据
    Handler handler = new Handler() {
        // A Handler built without a Looper is bound to the Looper of the thread that creates the
        // fragment, so these cases run on that thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://点击关注id
                    //原始数据源
                    dataBean = (HotFollowBean.DataBean) hotRecommendAdapter.getItem(msg.arg1);
                    showLoading();
                    HashMap<String, String> map = Tools.getParameterMap(
                            new String[]{"MemberID", "AttentionId", "Type", "Difference"},
                            new String[]{App.getInstance().getMemberID(), String.valueOf(dataBean.getTeacherid()), msg.arg2 + "", "1"});
                    updataFollowSubscribePresenter.getNetworkData(map);
                    break;
                //刷新我的关注数据
                case 1:
                    // Message 1 refetches the member's follows; its callbacks rebuild the adapter
                    // and then request the hot-teacher list.
                    showLoading();
                    HashMap<String, String> followMap = Tools.getParameterMap(new String[]{"MemberID"}, new String[]{App.getInstance().getMemberID()});
                    myFollowPresenter.getNetworkData(followMap);
                    Log.d("ztyy", "刷新关注老师数据!");
                    break;

            }
        }
    };

    @Override
    public void onClick(View v) {
        // Most cases check for a member ID first; a missing ID shows a not-logged-in toast and
        // opens LoginActivity in place of the target screen.
        switch (v.getId()) {
            case R.id.iv_qq://打开qq
                Tools.openQQ(getActivity());
                break;
            case R.id.ll_me_follow://我的关注
                String memberID = App.getInstance().getMemberID();
                if (!Tools.isNull(memberID)) {
                    Intent intent = new Intent(getActivity(), PersonalPageActivity.class);
                    intent.putExtra("flag", "default");
                    startActivity(intent);
                } else {
                    MyToast.showToast("未登录，请先登录！");
                    Tools.intent(getActivity(), LoginActivity.class);
                }
                break;
            // The settings icon and the avatar fall through to one case, and both open
            // PersonalMessageActivity.
            case R.id.me_setting:
            case R.id.iv_me_phone://我的信息
                String memberID1 = App.getInstance().getMemberID();
                if (!Tools.isNull(memberID1)) {
                    Intent intent = new Intent(getActivity(), PersonalMessageActivity.class);
                    startActivity(intent);
                } else {
                    MyToast.showToast("未登录，请先登录！");
                    Tools.intent(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.ll_me_subscription://我的订阅
                MyToast.showToast(getString(R.string.expect_text));
                break;
            // Opens the main screen with flag "attention" and finishes this activity, as list
            // positions 0 and 1 do.
            case R.id.ll_hot_teacher://查看名师
                Intent intent2 = new Intent(getActivity(), ZzbyMainActivity.class);
                intent2.putExtra("flag", "attention");
                startActivity(intent2);
                getActivity().finish();
                break;
            case R.id.ll_activies: {//查看活动
                Intent intent_activies = new Intent(getActivity(), HomeActiviesActivity.class);
                startActivity(intent_activies);
                break;
            }
            case R.id.ll_open_count://开设账户
                String MemberId = App.getInstance().getMemberID();
                if (!Tools.isNull(MemberId)) {
                    Intent intent_open_conunt = new Intent(getActivity(), OpenAccountWebviewActivity.class);
                    startActivity(intent_open_conunt);
                } else {
                    MyToast.showToast("未登录，请先登录！");
                    Tools.intent(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.ll_personal_online_services://个人中心在线客服
                Intent intent_personal_online = new Intent(getActivity(), OnLineCustomerActivity.class);
                startActivity(intent_personal_online);
                break;
            // Same target and flag as ll_me_follow; ll_me_subscriptionss below opens the same
            // screen with an empty flag.
            case R.id.ll_me_followss://我的关注更多
                String memberID_followss = App.getInstance().getMemberID();
                if (!Tools.isNull(memberID_followss)) {
                    Intent intent = new Intent(getActivity(), PersonalPageActivity.class);
                    intent.putExtra("flag", "default");
                    startActivity(intent);
                } else {
                    MyToast.showToast("未登录，请先登录！");
                    Tools.intent(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.ll_me_subscriptionss://我的订阅更多
                String memberID_subscriptionss = App.getInstance().getMemberID();
                if (!Tools.isNull(memberID_subscriptionss)) {
                    Intent intent = new Intent(getActivity(), PersonalPageActivity.class);
                    intent.putExtra("flag", "");
                    startActivity(intent);
                } else {
                    MyToast.showToast("未登录，请先登录！");
                    Tools.intent(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.ll_invitation_text://我的邀评
                String memberID_i = App.getInstance().getMemberID();
                if (!Tools.isNull(memberID_i)) {
                    Intent intent_invitation_text = new Intent(getActivity(), MyInvitationActivity.class);
                    startActivity(intent_invitation_text);
                } else {
                    MyToast.showToast("未登录，请先登录！");
                    Tools.intent(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.ll_me_back://立即回复
                String memberID_me_back = App.getInstance().getMemberID();
                if (!Tools.isNull(memberID_me_back)) {
                    Intent intent = new Intent(getActivity(), MyReplyActivity.class);
                    startActivity(intent);
                } else {
                    MyToast.showToast("未登录，请先登录！");
                    Tools.intent(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.ll_personal_message://我的信息
                String mID_message = App.getInstance().getMemberID();
                if (!Tools.isNull(mID_message)) {
                    Intent intent = new Intent(getActivity(), PersonalMessageActivity.class);
                    startActivity(intent);
                } else {
                    MyToast.showToast("未登录，请先登录！");
                    Tools.intent(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.ll_system_message://系统设置
                String mID_system = App.getInstance().getMemberID();
                if (!Tools.isNull(mID_system)) {
                    Intent intent = new Intent(getActivity(), SystemSettingsActivity.class);
                    startActivity(intent);
                } else {
                    MyToast.showToast("未登录，请先登录！");
                    Tools.intent(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.ll_statement://我的声明
                Intent intent_statement = new Intent(getActivity(), DisclaimersActivity.class);
                startActivity(intent_statement);
                break;
            // Same request as list position 5; the answer arrives in getVersioniSuccess.
            case R.id.ll_version_update://版本更新
                showLoading();
                appVersionPresenter.getVersion(new HashMap<String, String>());
                break;
        }
    }

    /**
     * Small holder for a single name string with a getter and setter.
     */
    public static class OtherMessage {
        String name;

        public OtherMessage(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }


    /**
     * Sets the list's height to its measured rows plus dividers. Example: three rows each
     * measuring 100 px with a 2 px divider gives 300 + 2 × 2 = 304 px. A list with no adapter is
     * left unchanged.
     */
    public void setListViewHeight(ListView listView) {

        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            int len = listAdapter.getCount();
            for (int i = 0; i < len; i++) {
                View listItem = listAdapter.getView(i, null, listView);
                // measure(0, 0) passes UNSPECIFIED for both sides, so each row reports its natural
                // height.
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            listView.setLayoutParams(params);
        }
    }

    // 获取名师数据成功
    @Override
    public void onHotFollowSucceed(HotFollowBean hotRecommendBean) {
        hideLoading();
        // Relies on hotRecommendAdapter already existing; it is created only in the two my-follow
        // callbacks, which are the ones that send this request.
        hotRecommendAdapter.update(hotRecommendBean);
    }

    // 获取名师数据失败
    @Override
    public void onFail(String msg) {
        // Only hides the loading view; the adapter keeps whatever data it already had.
        hideLoading();
    }

    // 关注状态更新成功
    @Override
    public void onUpdataFollowSubscribeSucceed(NullDataBean bean) {
        hideLoading();
        // Flips the stored row's tag and moves the count by one in the matching direction.
        // Example: count 3 and the teacher was followed gives tag false, count 2, and "2" saved in
        // App.
        if (dataBean.isFollowTag()) {
            dataBean.setFollowTag(false);
            App.getInstance().setAttentionCount(String.valueOf(--attentionCount));
        } else {
            dataBean.setFollowTag(true);
            App.getInstance().setAttentionCount(String.valueOf(++attentionCount));
        }
        // The follow list that a row tap reads takes the change too.
        hotRecommendAdapter.followChanged(dataBean);

        // The count is shown and saved to App a second time, so the header and App agree before
        // the toast.
        tvMeFollowCount.setText(String.valueOf(attentionCount));
        App.getInstance().setAttentionCount(attentionCount + "");

        Log.d("ztyy", " onUpdataFollowSubscribeSucceed attentionCount = " + attentionCount + "  App.getInstance().getAttentionCount()=" + App.getInstance().getAttentionCount());

        MyToast.showToast(bean.getMsg());
    }

    @Override
    public void onResume() {
        super.onResume();
        // init runs before message 1 is posted, so attentionCount is already reloaded from App
        // when the follow data comes back.
        init();
        handler.sendEmptyMessage(1);

    }

    /**
     * Fills the header from App on every resume: logged-in members see their icon, name, signature
     * and counts; everyone else sees fixed placeholders and zero counts.
     */
    private void init() {
        // 判断登录
        if (!Tools.isNull(App.getInstance().getMemberID())) {
            Tools.setImageViewPortraits(App.getInstance().getUserIcon(), ivMePhone);
            tvMeName.setText(App.getInstance().getNickName());
            // An empty personalized signature falls back to a fixed placeholder line.
            if (Tools.isNull(App.getInstance().getPersonalized())) {
                tvMeIntroduction.setText("暂无个性签名!");
            } else {
                tvMeIntroduction.setText(App.getInstance().getPersonalized());
            }
            // Integer.parseInt throws NumberFormatException if the stored count is null or not a
            // plain integer.
            attentionCount = Integer.parseInt(App.getInstance().getAttentionCount());
            tvMeFollowCount.setText(String.valueOf(attentionCount));
            tvMeSubCount.setText(App.getInstance().getSubscriptionCount());
        } else {
            // In the logged-out branch the labels read "0", but the static attentionCount keeps
            // its last value.
            Tools.setImageViewPortraits(App.getInstance().getUserIcon(), ivMePhone);
            tvMeName.setText("您尚未登录");
            tvMeIntroduction.setText("暂无个性签名!");
            tvMeFollowCount.setText("0");
            tvMeSubCount.setText("0");
        }
    }

    @Override
    public void getVersioniSuccess(VersionBean bean) {
        hideLoading();
        // A null bean or an empty data list just hides the loading view with no message.
        if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
            VersionBean.DataBean dataBean = bean.getData().get(0);
            // Only the first entry is checked; its EditionCode must be a plain integer or parseInt
            // throws. When App.updataApp returns true the URL is saved and a confirm dialog is
            // shown; otherwise a no-new-version toast is shown.
            if (App.getInstance().updataApp(Integer.parseInt(dataBean.getEditionCode()), dataBean.getEditionName())) {
                updateAppUrl = dataBean.getEditionUrl();
                showMyDialog("提示", "发现新版本，是否升级！", false, true, new IDialogView() {
                    @Override
                    public void onPositiveClick() {
                        dowloadApp();
                    }

                    @Override
                    public void onNegativeClick() {
                        hideDialog();
                    }
                });
            } else {
                MyToast.showToast("没有发现新版本！");
            }
        }
    }

    private void dowloadApp() {

        // Removes any APK already at Config.APK_PATH so the download writes a new file there.
        File file = new File(Config.APK_PATH);
        if (file.exists()) {
            file.delete();
        }
        final FinalHttp finalHttp = new FinalHttp();
        finalHttp.download(updateAppUrl, Config.APK_PATH, true);
        // The listener is set after download has been called, and progressDialog is assigned last;
        // progress updates that arrive while progressDialog is still null are skipped by the null
        // check.
        finalHttp.setOnDownLoadListener(new FinalHttp.OnDownLoadListener() {

            @Override
            public void onProgress(int progress) {
                if (progressDialog != null) {
                    progressDialog.setProgress(progress);
                }
            }

            @Override
            public void onSuccess(File file) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // After the dialog is closed the downloaded file is handed to Tools.initApk with
                // the current activity.
                Tools.initApk(getActivity(), file);
            }

            @Override
            public void onFailure(String error) {
                // Failure only closes the dialog; no message is shown and the error string is not
                // used.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
        progressDialog = Tools.showProgressDialog(getActivity(), "");
    }

    @Override
    public void onMyFollowSucceed(MyFollowBean myFollowBean) {
        hideLoading();
        // Each refresh builds a new adapter bound to this handler and sets it on followList,
        // replacing the old one, so handler case 0 reads rows from this newest adapter.
        hotRecommendAdapter = new HotRecommendAdapter(getActivity(), handler);
        followList.setAdapter(hotRecommendAdapter);
        hotRecommendAdapter.setMyFollowBean(myFollowBean);
        HashMap<String, String> map = new HashMap<String, String>();
        // The hot-teacher request starts only after the follow data is stored in the adapter, so a
        // later row tap can compare against it.
        hotFollowPresenter.getNetworkData(map);///////热门老师
        Log.d("ztyy", "onMyFollowSucceed 刷新关注老师数据!  onMyFollowSucceed");
    }

    @Override
    public void onMyFollowFailed(String msg) {
        hideLoading();
        // On failure the adapter is still rebuilt, with null follow data, so a row tap marks every
        // teacher as not followed and the hot list still loads.
        hotRecommendAdapter = new HotRecommendAdapter(getActivity(), handler);
        followList.setAdapter(hotRecommendAdapter);
        hotRecommendAdapter.setMyFollowBean(null);
        HashMap<String, String> map = new HashMap<String, String>();
        hotFollowPresenter.getNetworkData(map);///////热门老师
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with startService in onCreate and reuses the same intent.
        getActivity().stopService(netWorkIntent);//停止服务
    }
}

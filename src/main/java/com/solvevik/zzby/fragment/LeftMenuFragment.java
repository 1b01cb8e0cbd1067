/*
 * Drives a side-menu profile screen: it shows the signed-in member's profile fields, a fixed menu
 * list and a list of recommended analysts with follow buttons, and opens other activities when
 * these are tapped. Each onResume asks two presenters for the newest reply and system-message
 * times, rebinds the menu list, refreshes the profile header and posts message 1 to the handler.
 * Message 1 fetches the member's follows, and that callback then fetches the hot list, so the
 * adapter holds follow data before the rows arrive. A follow button posts message 0, and the
 * follow-change callback flips the row's tag and keeps the static attentionCount, App and the
 * header count in step. Version checks go through a presenter, a confirm dialog and a file
 * download.
 */
package com.solvevik.zzby.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.activity.AnalystActivitySecond;
import com.solvevik.zzby.activity.DisclaimersActivity;
import com.solvevik.zzby.activity.LoginActivity;
import com.solvevik.zzby.activity.MyInvitationActivity;
import com.solvevik.zzby.activity.MyReplyActivity;
import com.solvevik.zzby.activity.PersonalMessageActivity;
import com.solvevik.zzby.activity.PersonalPageActivity;
import com.solvevik.zzby.activity.SystemMessageActivity;
import com.solvevik.zzby.activity.ZzbyMainActivity;
import com.solvevik.zzby.adapter.HotRecommendAdapter;
import com.solvevik.zzby.adapter.MeBaseAdapter;
import com.solvevik.zzby.base.BaseFragment;
import com.solvevik.zzby.core.Config;
import com.solvevik.zzby.core.FinalHttp;
import com.solvevik.zzby.core.NetworkStateService;
import com.solvevik.zzby.mvp.bean.GetNewsReplyTimeBean;
import com.solvevik.zzby.mvp.bean.GetNewsTimeBean;
import com.solvevik.zzby.mvp.bean.HotFollowBean;
import com.solvevik.zzby.mvp.bean.MyFollowBean;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.bean.VersionBean;
import com.solvevik.zzby.mvp.presenter.AppVersionPresenter;
import com.solvevik.zzby.mvp.presenter.GetNewsMyReplyTimeInfoPresenter;
import com.solvevik.zzby.mvp.presenter.GetNewsSystemMessageTimeInfoPresenter;
import com.solvevik.zzby.mvp.presenter.HotFollowPresenter;
import com.solvevik.zzby.mvp.presenter.MyFollowPresenter;
import com.solvevik.zzby.mvp.presenter.UpdataFollowSubscribePresenter;
import com.solvevik.zzby.mvp.view.IAppVersionView;
import com.solvevik.zzby.mvp.view.IGetNewsMyReplyTimeInfoView;
import com.solvevik.zzby.mvp.view.IGetNewsTimeInfoView;
import com.solvevik.zzby.mvp.view.IHotFollowView;
import com.solvevik.zzby.mvp.view.IMyFollowView;
import com.solvevik.zzby.mvp.view.IUpdataFollowSubscribeView;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.view.IDialogView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link LeftMenuFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LeftMenuFragment extends BaseFragment implements IGetNewsMyReplyTimeInfoView, IGetNewsTimeInfoView, IMyFollowView, IAppVersionView, IUpdataFollowSubscribeView, IHotFollowView, View.OnClickListener {

    /**
     * Each presenter is created in initView with this fragment as its view, so its results come
     * back through the matching interface callbacks further down.
     */
    private GetNewsMyReplyTimeInfoPresenter getNewsMyReplyTimeInfoPresenter;
    private GetNewsSystemMessageTimeInfoPresenter getNewsSystemMessageTimeInfoPresenter;
    private HotFollowPresenter hotFollowPresenter;
    private UpdataFollowSubscribePresenter updataFollowSubscribePresenter;
    private MyFollowPresenter myFollowPresenter;

    /**
     * Row whose follow state is being changed: handler message 0 sets it and
     * onUpdataFollowSubscribeSucceed reads it, so that callback acts on the row tapped most
     * recently.
     */
    private HotFollowBean.DataBean dataBean;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Rebuilt on every onResume over otherList, which initData fills once with nine entries.
     */
    private MeBaseAdapter otherAdapter;
    private ArrayList<MeFragment.OtherMessage> otherList;

    private String mParam1;
    private String mParam2;

    private ImageView ivReturns;
    private ImageView ivQQ;
    private TextView tvTitle;
    private ImageView ivMeSetting;
    private ImageView ivMePhone;
    private TextView tvMeName;
    private TextView tvMeIntroduction;
    private TextView tvMeFollowCount;
    private TextView tvMeSubCount;
    private LinearLayout llMeFollow;
    private LinearLayout llMeSubscription;
    private LinearLayout llHotTeacher;
    private LinearLayout llSystemMessage;
    private LinearLayout llStatement;
    private LinearLayout llVersionUpdate;
    private LinearLayout llTodayFollow;
    private ListView listViewOther;
    private ListView followList;
    private LinearLayout llMeBack;
    private LinearLayout llAllTitlebar;

    /**
     * Created in onCreate and kept so that onDetach stops the same service that onCreate started.
     */
    private Intent netWorkIntent;

    /**
     * Set from the matching version entry in getVersioniSuccess and read by dowloadApp, which runs
     * only after a newer version has been found.
     */
    private String updateAppUrl;
    /**
     * Assigned at the end of dowloadApp, after the download has already been started, so the
     * download callbacks check it for null before using it.
     */
    private ProgressDialog progressDialog;

    private HotRecommendAdapter hotRecommendAdapter;
    private AppVersionPresenter appVersionPresenter;

    /**
     * Static, so one value is shared by all instances and outlives this fragment; init() reloads
     * it from App, and each successful follow change moves it by exactly one.
     */
    public static int attentionCount = 0;
    /**
     * Formatted time of the newest system message, or "0" when there is none; menu position 4
     * copies it into App before opening the message screen.
     */
    public static String newSystemTime = "0";
    /**
     * Same as newSystemTime but for the newest reply; menu position 3 copies it into App.
     */
    public static String newReplyTime = "0";
    /**
     * Shared by several menu branches; other branches declare a local Intent of the same name
     * instead.
     */
    private Intent intent;

    /**
     * Stores both strings in the argument bundle, which onCreate reads back; a null argument is
     * stored as null.
     */
    public static LeftMenuFragment newInstance(String param1, String param2) {
        LeftMenuFragment fragment = new LeftMenuFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public LeftMenuFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments exist only when the fragment was built through newInstance; the no-argument
        // constructor leaves both fields null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        // Starts the network-state service when the fragment is created; onDetach stops it with
        // the same Intent.
        netWorkIntent = new Intent(getActivity(), NetworkStateService.class);
        getActivity().startService(netWorkIntent);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_left_menu, container, false);
    }

    @Override
    public void initView() {
        // Looks up every view in contentView, so contentView must already hold the inflated layout
        // when this runs.
        ivReturns = (ImageView) contentView.findViewById(R.id.iv_returns);
        ivReturns.setVisibility(View.INVISIBLE);

        ivQQ = (ImageView) contentView.findViewById(R.id.iv_qq);
        tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        tvTitle.setText(getResources().getText(R.string.me_title));
        ivMeSetting = (ImageView) contentView.findViewById(R.id.me_setting);
        ivMePhone = (ImageView) contentView.findViewById(R.id.iv_me_phone);
        llMeFollow = (LinearLayout) contentView.findViewById(R.id.ll_me_follow);
        llMeSubscription = (LinearLayout) contentView.findViewById(R.id.ll_me_subscription);
        llHotTeacher = (LinearLayout) contentView.findViewById(R.id.ll_hot_teacher);
        llSystemMessage = (LinearLayout) contentView.findViewById(R.id.ll_system_message);
        llStatement = (LinearLayout) contentView.findViewById(R.id.ll_statement);
        llVersionUpdate = (LinearLayout) contentView.findViewById(R.id.ll_version_update);
        followList = (ListView) contentView.findViewById(R.id.lv_teacher_follow);
        listViewOther = (ListView) contentView.findViewById(R.id.lv_others_item);
        tvMeName = (TextView) contentView.findViewById(R.id.tv_me_name);
        tvMeIntroduction = (TextView) contentView.findViewById(R.id.tv_me_introduction);
        tvMeFollowCount = (TextView) contentView.findViewById(R.id.tv_me_follow_count);
        tvMeSubCount = (TextView) contentView.findViewById(R.id.tv_me_subscription_count);
        llAllTitlebar = (LinearLayout) contentView.findViewById(R.id.ll_all_titlebar);
        // The shared title bar is hidden, so the back icon and title set above are not shown on
        // this screen.
        llAllTitlebar.setVisibility(View.GONE);

        appVersionPresenter = new AppVersionPresenter(this);
        getNewsMyReplyTimeInfoPresenter = new GetNewsMyReplyTimeInfoPresenter(this);
        getNewsSystemMessageTimeInfoPresenter = new GetNewsSystemMessageTimeInfoPresenter(this);
        hotFollowPresenter = new HotFollowPresenter(this);
        updataFollowSubscribePresenter = new UpdataFollowSubscribePresenter(this);
        myFollowPresenter = new MyFollowPresenter(this);
        // The adapter gets this fragment's handler, which lets a row post message 0 with its
        // position and a type; the handler is a field initializer, so it already exists at this
        // point.
        hotRecommendAdapter = new HotRecommendAdapter(getActivity(), handler);
        followList.setAdapter(hotRecommendAdapter);
    }

    @Override
    public void initListener() {
        ivQQ.setOnClickListener(this);
        ivMeSetting.setOnClickListener(this);
        ivMePhone.setOnClickListener(this);
        llMeFollow.setOnClickListener(this);
        llMeSubscription.setOnClickListener(this);
        llHotTeacher.setOnClickListener(this);
        llSystemMessage.setOnClickListener(this);
        llStatement.setOnClickListener(this);
        llVersionUpdate.setOnClickListener(this);

        // Positions index otherList as built in initData; position 0 is a placeholder entry with
        // no branch here, so tapping it does nothing.
        listViewOther.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 1 to 5 open their screen only when App holds a non-null member ID;
                // without one they show a toast asking the user to log in and open LoginActivity
                // instead.
                if (position == 1) {
                    if (!Tools.isNull(App.getInstance().getMemberID())) {
                        intent = new Intent(getActivity(), PersonalPageActivity.class);
                        intent.putExtra("flag", "default");
                        startActivity(intent);
                    } else {
                        MyToast.showToast("未登录，请先登录！");
                        Tools.intent(getActivity(), LoginActivity.class);
                    }
                }
                if (position == 2) {
                    if (!Tools.isNull(App.getInstance().getMemberID())) {
                        intent = new Intent(getActivity(), MyInvitationActivity.class);
                        startActivity(intent);
                    } else {
                        MyToast.showToast("未登录，请先登录！");
                        Tools.intent(getActivity(), LoginActivity.class);
                    }
                }
                if (position == 3) {
                    if (!Tools.isNull(App.getInstance().getMemberID())) {
                        // Copies the latest reply time fetched in onResume into App before
                        // MyReplyActivity starts.
                        App.getInstance().setReplyTime(newReplyTime);
                        Intent intent = new Intent(getActivity(), MyReplyActivity.class);
                        startActivity(intent);
                    } else {
                        MyToast.showToast("未登录，请先登录！");
                        Tools.intent(getActivity(), LoginActivity.class);
                    }
                }
                if (position == 4) {
                    if (!Tools.isNull(App.getInstance().getMemberID())) {
                        App.getInstance().setSystemTime(newSystemTime);
                        Intent intent = new Intent(getActivity(), SystemMessageActivity.class);
                        startActivity(intent);
                    } else {
                        MyToast.showToast("未登录，请先登录！");
                        Tools.intent(getActivity(), LoginActivity.class);
                    }
                }
                if (position == 5) {
                    if (!Tools.isNull(App.getInstance().getMemberID())) {
                        intent = new Intent(getActivity(), PersonalMessageActivity.class);
                        startActivity(intent);
                    } else {
                        MyToast.showToast("未登录，请先登录！");
                        Tools.intent(getActivity(), LoginActivity.class);
                    }
                }
                if (position == 6) {
                    Intent intent = new Intent(getActivity(), DisclaimersActivity.class);
                    startActivity(intent);
                }
                // Shows the loading state and requests version data with an empty parameter map;
                // getVersioniSuccess or onFail hides the loading state again.
                if (position == 7) {//版本检测
                    showLoading();
                    HashMap<String, String> params = new HashMap<>();
                    appVersionPresenter.getVersion(params);
                }
                if (position == 8) {
                    Tools.openQQ(getActivity());
                }
            }
        });

        // Opens the analyst screen with the tapped row as a serialized bundle entry plus its
        // teacher id, position and a flag, after setting the row's follow tag from the adapter's
        // follow list.
        followList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), AnalystActivitySecond.class);
                Bundle bundle = new Bundle();
                HotFollowBean.DataBean data = (HotFollowBean.DataBean) parent.getItemAtPosition(position);
                bundle.putSerializable("hotAnalyst", data);
                intent.putExtras(bundle);
                intent.putExtra("teacherId", String.valueOf(data.getTeacherid()));
                intent.putExtra("position", position);
                intent.putExtra("flag", "hotAnalyst");
                MyFollowBean myFollowBean = hotRecommendAdapter.getMyFollowBean();
                // Marks the row as followed when any entry in the member's follow list has the
                // same teacher id; if the list is non-empty but has no match, the tag keeps
                // whatever value it already had.
                if (!Tools.isNull(myFollowBean) && myFollowBean.getData().size() != 0) {
                    for (MyFollowBean.DataBean follow : myFollowBean.getData()) {
                        if (follow.getTeacherid() == data.getTeacherid()) {
                            data.setFollowTag(true);
                            break;
                        }
                    }
                } else {
                    // Reached when the follow list is null or empty, so the row can only be shown
                    // as not followed.
                    data.setFollowTag(false);
                }
                startActivity(intent);
            }
        });

    }

    @Override
    public void initData() {

        // Order matters: the list index equals the position checked in the menu click listener, so
        // inserting or moving an entry shifts every branch after it.
        otherList = new ArrayList<MeFragment.OtherMessage>();
        MeFragment.OtherMessage msgPostion = new MeFragment.OtherMessage("站位");
        MeFragment.OtherMessage msgGun = new MeFragment.OtherMessage("我的关注");
        MeFragment.OtherMessage msgDing = new MeFragment.OtherMessage("我的订阅");
        MeFragment.OtherMessage msgBack = new MeFragment.OtherMessage("我的回复");
        MeFragment.OtherMessage msgSys = new MeFragment.OtherMessage("系统消息");
        MeFragment.OtherMessage msgSet = new MeFragment.OtherMessage("个人设置");
        MeFragment.OtherMessage msgState = new MeFragment.OtherMessage("免责声明");
        MeFragment.OtherMessage msgVirsion = new MeFragment.OtherMessage("版本检测");
        MeFragment.OtherMessage msgServer = new MeFragment.OtherMessage("在线客服");
        otherList.add(msgPostion);
        otherList.add(msgGun);
        otherList.add(msgDing);
        otherList.add(msgBack);
        otherList.add(msgSys);
        otherList.add(msgSet);
        otherList.add(msgState);
        otherList.add(msgVirsion);
        otherList.add(msgServer);
    }

    /**
     * Fills the profile header from App when a member ID exists; otherwise the header shows
     * placeholder texts and zero counts, but the portrait is still loaded from App's stored icon.
     */
    private void init() {
        if (!Tools.isNull(App.getInstance().getMemberID())) {
            Tools.setImageViewPortraits(App.getInstance().getUserIcon(), ivMePhone);
            tvMeName.setText(App.getInstance().getNickName());
            if (Tools.isNull(App.getInstance().getPersonalized())) {
                tvMeIntroduction.setText("暂无个性签名!");
            } else {
                tvMeIntroduction.setText(App.getInstance().getPersonalized());
            }
            // Integer.parseInt throws NumberFormatException when App's count is null or not a
            // plain decimal string, for example an empty string.
            attentionCount = Integer.parseInt(App.getInstance().getAttentionCount());
            tvMeFollowCount.setText(String.valueOf(attentionCount));
            tvMeSubCount.setText(App.getInstance().getSubscriptionCount());
        } else {
            Tools.setImageViewPortraits(App.getInstance().getUserIcon(), ivMePhone);
            tvMeName.setText("您尚未登录");
            tvMeIntroduction.setText("暂无个性签名!");
            tvMeFollowCount.setText("0");
            tvMeSubCount.setText("0");
        }
    }

    @Override
    public void onClick(View v) {
        // Taps on header views; the portrait and the follow block open the same personal page, and
        // the version block does what menu position 7 does.
        switch (v.getId()) {

            case R.id.iv_qq:
                Tools.openQQ(getActivity());
                break;
            case R.id.ll_me_follow:
                if (!Tools.isNull(App.getInstance().getMemberID())) {
                    Intent intent = new Intent(getActivity(), PersonalPageActivity.class);
                    intent.putExtra("flag", "default");
                    startActivity(intent);
                } else {
                    MyToast.showToast("未登录，请先登录！");
                    Tools.intent(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.me_setting:
                if (!Tools.isNull(App.getInstance().getMemberID())) {
                    Intent intent = new Intent(getActivity(), PersonalMessageActivity.class);
                    startActivity(intent);
                } else {
                    MyToast.showToast("未登录，请先登录！");
                    Tools.intent(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.iv_me_phone:
                if (!Tools.isNull(App.getInstance().getMemberID())) {
                    Intent intent = new Intent(getActivity(), PersonalPageActivity.class);
                    intent.putExtra("flag", "default");
                    startActivity(intent);
                } else {
                    MyToast.showToast("未登录，请先登录！");
                    Tools.intent(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.ll_me_subscription:
                // The subscription block only shows a toast with the expect_text string resource
                // and opens nothing.
                MyToast.showToast(getString(R.string.expect_text));
                break;
            case R.id.ll_hot_teacher:
                Intent intent = new Intent(getActivity(), ZzbyMainActivity.class);
                intent.putExtra("flag", "attention");
                startActivity(intent);
                // Opens the main activity with the "attention" flag and finishes the host
                // activity, so going back will not return to this screen.
                getActivity().finish();
                break;
            case R.id.ll_system_message:
                if (!Tools.isNull(App.getInstance().getMemberID())) {
                    Intent intent1 = new Intent(getActivity(), SystemMessageActivity.class);
                    startActivity(intent1);
                } else {
                    MyToast.showToast("未登录，请先登录！");
                    Tools.intent(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.ll_statement:
                Intent intent2 = new Intent(getActivity(), DisclaimersActivity.class);
                startActivity(intent2);
                break;
            case R.id.ll_version_update:
                showLoading();
                HashMap<String, String> params = new HashMap<>();
                appVersionPresenter.getVersion(params);
                break;
            default:
                break;
        }

    }


    @Override
    public void onHotFollowSucceed(HotFollowBean bean) {
        hideLoading();
        hotRecommendAdapter.update(bean);
    }

    /**
     * Shared by the presenters' failure paths; it only clears the loading state and leaves the
     * lists and counts unchanged.
     */
    @Override
    public void onFail(String msg) {
        hideLoading();
    }

    @Override
    public void onUpdataFollowSubscribeSucceed(NullDataBean bean) {
        hideLoading();
        dataBean.setFollowTag(!dataBean.isFollowTag());
        // The follow list that a row tap reads takes the change too.
        hotRecommendAdapter.followChanged(dataBean);
        attentionCount += dataBean.isFollowTag() ? 1 : -1;
        App.getInstance().setAttentionCount(String.valueOf(attentionCount));
        tvMeFollowCount.setText(String.valueOf(attentionCount));
        MyToast.showToast(bean.getMsg());
    }

    @Override
    public void onResume() {
        super.onResume();

        // The same member map drives both time requests; when no one is logged in, App's member
        // ID, possibly null, is sent as given.
        HashMap<String, String> map = Tools.getParameterMap(new String[]{"MemberID"}, new String[]{App.getInstance().getMemberID()});
        getNewsMyReplyTimeInfoPresenter.getNetworkData(map);
        getNewsSystemMessageTimeInfoPresenter.getNetworkData(map);

        otherAdapter = new MeBaseAdapter(getActivity(), otherList);
        listViewOther.setAdapter(otherAdapter);
        init();
        // Message 1 starts the chain of follow list, then hot list, so the hot rows are rebuilt on
        // every resume.
        handler.sendEmptyMessage(1);

    }

    @Override
    public void getVersioniSuccess(VersionBean versionBean) {
        hideLoading();
        if (versionBean != null && versionBean.getData() != null && versionBean.getData().size() > 0) {
            for (VersionBean.DataBean data : versionBean.getData()) {
                // The first entry counts only when its edition name equals App's channel value;
                // otherwise the "no new version" toast is shown.
                if (App.getInstance().getTrenchChannel().equals(data.getEditionName())) {
                    // App.updataApp receives the entry's code, parsed with Integer.parseInt, and
                    // its name; a non-numeric code makes the parse throw before any dialog
                    // appears.
                    if (App.getInstance().updataApp(Integer.parseInt(data.getEditionCode()), data.getEditionName())) {
                        updateAppUrl = data.getEditionUrl();
                        // The flag starts true and becomes false only when getIsForceUpgrade()
                        // returns 1; the same value is passed as both boolean arguments of
                        // showMyDialog.
                        boolean isForceUpdate = true;
                        if (data.getIsForceUpgrade() == 1) {
                            isForceUpdate = false;
                        }
                        showMyDialog("提示", "发现新版本，是否升级！\n" + data.getContentText(), isForceUpdate, isForceUpdate, new IDialogView() {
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
                } else {
                    MyToast.showToast("没有发现新版本！");
                }
                break;
            }
        }

    }

    /**
     * Downloads the APK from updateAppUrl to Config.APK_PATH and, on success, passes the file to
     * Tools.initApk; a progress dialog is shown meanwhile.
     */
    private void dowloadApp() {
        File file = new File(Config.APK_PATH);
        // An existing file at the target path is deleted first, so the download always writes a
        // new file.
        if (file.exists())
            file.delete();
        FinalHttp finalHttp = new FinalHttp();
        finalHttp.download(updateAppUrl, Config.APK_PATH, true);
        // The listener is attached after download has been called, and progressDialog is created
        // only after both, so each callback checks the dialog before touching it.
        finalHttp.setOnDownLoadListener(new FinalHttp.OnDownLoadListener() {
            @Override
            public void onProgress(int progress) {
                if (progressDialog != null)
                    progressDialog.setProgress(progress);

            }

            @Override
            public void onSuccess(File file) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                // Uses getActivity(), so this depends on the fragment still being attached when
                // the download ends.
                Tools.initApk(getActivity(), file);
            }

            @Override
            public void onFailure(String msg) {
                // On failure the dialog is only closed; no message is shown and the partial file
                // is left at the target path.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });


        progressDialog = Tools.showProgressDialog(getActivity(), "");
    }

    @Override
    public void onMyFollowSucceed(MyFollowBean bean) {
        hideLoading();
        hotRecommendAdapter.setMyFollowBean(bean);
        hotFollowPresenter.getNetworkData(new HashMap<String, String>());
    }

    @Override
    public void onMyFollowFailed(String msg) {
        hideLoading();
        hotRecommendAdapter.setMyFollowBean(null);
        hotFollowPresenter.getNetworkData(new HashMap<String, String>());
    }

    @Override
    public void onGetNewsMyReplyTimeInfoSucced(GetNewsReplyTimeBean bean) {
        if (bean.getData() != null && !bean.getData().isEmpty()) {
            // A null creation time resets the value to "0"; otherwise it is formatted through
            // Tools.dateFormatting and converted with String.valueOf.
            if(Tools.isNull(((GetNewsReplyTimeBean.DataBean) bean.getData().get(0)).getCreateTime())){
                newReplyTime = "0";
            }else{
                newReplyTime = String.valueOf(Tools.dateFormatting(((GetNewsReplyTimeBean.DataBean) bean.getData().get(0)).getCreateTime()));
                // The menu adapter is redrawn only when a time was actually formatted, and only if
                // onResume has already created it.
                if (otherAdapter != null) {
                    otherAdapter.notifyDataSetChanged();
                }
            }
            MyLog.e("time MyReplyTime=", "newReplyTime ="+((GetNewsReplyTimeBean.DataBean) bean.getData().get(0)).getCreateTime() );

        }
    }

    @Override
    public void onGetNewsSystemMessageTimeInfoSucced(GetNewsTimeBean bean) {
        if (bean.getData() != null && !bean.getData().isEmpty()) {
            if(Tools.isNull(((GetNewsTimeBean.DataBean) bean.getData().get(0)).getCreatetime())){
                newSystemTime  ="0";
            }else{
                newSystemTime = String.valueOf(Tools.dateFormatting(((GetNewsTimeBean.DataBean) bean.getData().get(0)).getCreatetime()));
                if (otherAdapter != null) {
                    otherAdapter.notifyDataSetChanged();
                }
            }
            MyLog.e("time SystemMessage=", ((GetNewsTimeBean.DataBean) bean.getData().get(0)).getCreatetime());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        getActivity().stopService(netWorkIntent);
    }

    /**
     * Plain holder for one menu label, read and changed through its getter and setter.
     */
    public class OtherMessage {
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
     * Carries two requests from the adapter and from onResume: what 0 changes the follow state of
     * the row at arg1, and what 1 reloads the member's follow list.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The row is stored in the dataBean field so that
                    // onUpdataFollowSubscribeSucceed can flip the same row when the server
                    // answers.
                    dataBean = (HotFollowBean.DataBean) hotRecommendAdapter.getItem(msg.arg1);
                    showLoading();
                    // Sends the member ID, the row's teacher id, the type that the adapter put in
                    // arg2, and a fixed Difference value of "1".
                    HashMap<String, String> map = Tools.getParameterMap(new String[]{"MemberID", "AttentionId", "Type", "Difference"},
                            new String[]{App.getInstance().getMemberID(), String.valueOf(dataBean.getTeacherid()), String.valueOf(msg.arg2), "1"});
                    updataFollowSubscribePresenter.getNetworkData(map);
                    break;

                case 1:
                    showLoading();
                    // Shows loading and requests the follow list for the current member; the
                    // answer arrives in onMyFollowSucceed or onMyFollowFailed, which then load the
                    // hot list.
                    HashMap<String, String> followMap = Tools.getParameterMap(new String[]{"MemberID",}, new String[]{App.getInstance().getMemberID()});
                    myFollowPresenter.getNetworkData(followMap);
                    break;
                default:
                    break;
            }
        }
    };

}

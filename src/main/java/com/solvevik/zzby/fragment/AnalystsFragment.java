/*
 * Shows the signed-in analyst's "me" screen: a header with avatar, name and intro, and a six-row
 * menu whose row index picks the action. initData builds the rows and both presenters, and
 * onResume then refreshes the header, rebuilds the adapter and asks the server for the latest
 * reply time. That time is kept in the static newReplyTime and handed to App before the reply
 * screen opens. The version row, when a newer build matches the app's channel, opens a dialog and
 * can download the APK with a progress dialog. Logout blanks every stored user field in App and
 * opens the login screen.
 */
package com.solvevik.zzby.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.activity.AnalystActivitySecond;
import com.solvevik.zzby.activity.AnalystFansActivity;
import com.solvevik.zzby.activity.AnalystStrategyActivity;
import com.solvevik.zzby.activity.LoginActivity;
import com.solvevik.zzby.activity.MyReplyActivity;
import com.solvevik.zzby.adapter.MeAnalystBaseAdapter;
import com.solvevik.zzby.base.BaseFragment;
import com.solvevik.zzby.core.Config;
import com.solvevik.zzby.core.FinalHttp;
import com.solvevik.zzby.mvp.bean.GetNewsReplyTimeBean;
import com.solvevik.zzby.mvp.bean.VersionBean;
import com.solvevik.zzby.mvp.presenter.AppVersionPresenter;
import com.solvevik.zzby.mvp.presenter.GetNewsMyReplyTimeInfoPresenter;
import com.solvevik.zzby.mvp.view.IAppVersionView;
import com.solvevik.zzby.mvp.view.IGetNewsMyReplyTimeInfoView;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.view.IDialogView;
import com.solvevik.zzby.view.MyListView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 我
 */
public class AnalystsFragment extends BaseFragment implements IGetNewsMyReplyTimeInfoView, IAppVersionView, View.OnClickListener {
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back into
     * mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    // 我的页面
    private ImageView ivReturns;
    private ImageView ivQQ;
    private TextView tvTitle;
    // 分析师标题
    private ImageView ivAnalystPhoto;
    private TextView tvAnalystName;
    private TextView tvAnalystId;
    private LinearLayout llAnalystHead;
    // 粉丝
    private LinearLayout llFans;
    private MyListView listView;
    // 退出登陆
    private Button btnLogoff;
    private LinearLayout llAllTitilebar;

    /**
     * Menu rows in display order; each row's index in this list is the position the item click
     * listener switches on, so inserting or reordering rows shifts every action.
     */
    private ArrayList<OtherMessage> otherList;

    private MeAnalystBaseAdapter meAdapter;

    /**
     * 我的消息时间
     */
    public static String newReplyTime = "0";
    /**
     * 检查app安装包
     */
    private AppVersionPresenter appVersionPresenter;
    /**
     * Assigned only at the end of dowloadApp, after the download has already been started, which
     * is why every download callback checks it for null.
     */
    private ProgressDialog progressDialog;
    /**
     * 下载更新
     **/
    private String updateAppUrl;
    /**
     * Created in initData and called on every onResume, so it must exist before the first resume.
     */
    private GetNewsMyReplyTimeInfoPresenter getNewsMyReplyTimeInfoPresenter;

    private String mParam1;
    private String mParam2;

    /**
     * Stores both strings in the arguments Bundle so the framework can rebuild the fragment with
     * the same values; onCreate reads them back.
     */
    public static AnalystsFragment newInstance(String param1, String param2) {
        AnalystsFragment fragment = new AnalystsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    public AnalystsFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is made with the empty constructor instead of
        // newInstance; both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_analysts, container, false);
    }

    @Override
    public void initView() {
        ivReturns = contentView.findViewById(R.id.iv_returns);
        // INVISIBLE rather than GONE, so the back arrow's space is still laid out.
        ivReturns.setVisibility(View.INVISIBLE);
        ivQQ = contentView.findViewById(R.id.iv_qq);
        tvTitle = contentView.findViewById(R.id.tv_title);
        tvTitle.setText(getResources().getText(R.string.me_title));

        ivAnalystPhoto = contentView.findViewById(R.id.iv_analyst_photo);
        tvAnalystName = contentView.findViewById(R.id.tv_analyst_name);
        tvAnalystId = contentView.findViewById(R.id.tv_analyst_id);
        llFans = contentView.findViewById(R.id.ll_fans);

        llAnalystHead = contentView.findViewById(R.id.ll_analyst_head);
        listView = contentView.findViewById(R.id.list);
        btnLogoff = contentView.findViewById(R.id.btn_logoff);
        llAllTitilebar = contentView.findViewById(R.id.ll_all_titlebar);
        // The title bar container is removed from the layout entirely with GONE, so the title set
        // above is not shown.
        llAllTitilebar.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        btnLogoff.setOnClickListener(this);
        llAnalystHead.setOnClickListener(this);
        ivQQ.setOnClickListener(this);
        llFans.setOnClickListener(this);
        // Positions match otherList indices, so row 0 has no branch and tapping it does nothing.
        // Rows 1 to 3 need a non-empty member ID and otherwise open the login screen.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 我的策略
                if (position == 1) {
                    if (!Tools.isNull(App.getInstance().getMemberID())) {
                        Intent intent = new Intent(getActivity(), AnalystStrategyActivity.class);
                        startActivity(intent);
                    } else {
                        Tools.intent(getActivity(), LoginActivity.class);
                    }

                }
                // 我的消息
                if (position == 2) {
                    if (!Tools.isNull(App.getInstance().getMemberID())) {
                        // Hands App the last reply time fetched by onGetNewsMyReplyTimeInfoSucced;
                        // if no fetch has succeeded yet the value is still "0".
                        App.getInstance().setReplyTime(newReplyTime);
                        Intent intent = new Intent(getActivity(), MyReplyActivity.class);
                        startActivity(intent);
                    } else {
                        Tools.intent(getActivity(), LoginActivity.class);
                    }
                }
                // 我的粉丝
                if (position == 3) {
                    if (!Tools.isNull(App.getInstance().getMemberID())) {
                        Intent intent = new Intent(getActivity(), AnalystFansActivity.class);
                        startActivity(intent);
                    } else {
                        Tools.intent(getActivity(), LoginActivity.class);
                    }

                }
                // 版本检测
                if (position == 4) {
                    // An empty parameter map is sent; the result arrives in getVersioniSuccess,
                    // and errors arrive in onFail, which ignores them.
                    HashMap<String, String> map = new HashMap<>();
                    appVersionPresenter.getVersion(map);
                }
                // 退出登陆
                if (position == 5) {
                    // Every stored profile field, member ID included, is set to an empty string
                    // before login opens; this fragment itself is not closed here.
                    App.getInstance().setNickName("");
                    App.getInstance().setPWD("");
                    App.getInstance().setPhone("");
                    App.getInstance().setAttentionCount("");
                    App.getInstance().setSubscriptionCount("");
                    App.getInstance().setMemberID("");
                    App.getInstance().setUserIdentity("");
                    App.getInstance().setUserIntro("");
                    App.getInstance().setUserGrade("");
                    App.getInstance().setUserIcon("");
                    App.getInstance().setUserEmail("");
                    App.getInstance().setUserSex("");
                    App.getInstance().setPersonalized("");
                    App.getInstance().setNewAttention("");
                    App.getInstance().setNewMessage("");
                    App.getInstance().setNewFans("");
                    Tools.intent(getActivity(), LoginActivity.class);
                }
            }
        });

    }

    @Override
    public void initData() {
        // onResume reads this list when it builds the adapter, so initData must have run before
        // the first resume.
        otherList = new ArrayList<>();
        OtherMessage msgPostion = new OtherMessage("站位");
        OtherMessage msgStr = new OtherMessage("我的策略");
        OtherMessage msgBack = new OtherMessage("我的消息");
        OtherMessage msgFans = new OtherMessage("我的粉丝");
        OtherMessage msgVersion = new OtherMessage("版本检测");
        OtherMessage msgExit = new OtherMessage("注销登录");
        otherList.add(msgPostion);
        otherList.add(msgStr);
        otherList.add(msgBack);
        otherList.add(msgFans);
        otherList.add(msgVersion);
        otherList.add(msgExit);
        appVersionPresenter = new AppVersionPresenter(this);
        getNewsMyReplyTimeInfoPresenter = new GetNewsMyReplyTimeInfoPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, so the reply time is refreshed after returning from other screens;
        // the member ID is sent even when it is empty.
        HashMap<String, String> parasMap = Tools.getParameterMap(new String[]{"MemberID"}, new String[]{App.getInstance().getMemberID()});
        getNewsMyReplyTimeInfoPresenter.getNetworkData(parasMap);

        // A new adapter is made on each resume over the same otherList.
        meAdapter = new MeAnalystBaseAdapter(getActivity(), otherList);
        listView.setAdapter(meAdapter);
        // 用户头像
        if (!Tools.isNull(App.getInstance().getMemberID())) {
            Tools.setImageViewPortraits(Config.URL_IMG_PATH + App.getInstance().getUserIcon(), ivAnalystPhoto);
            tvAnalystName.setText(App.getInstance().getNickName());
            // A blank personal intro shows the fallback text instead.
            if (Tools.isNull(App.getInstance().getPersonalized())) {
                tvAnalystId.setText("暂无个人简介");
            } else {
                tvAnalystId.setText(App.getInstance().getPersonalized());
            }

        } else {
            Tools.setImageViewPortraits(Config.URL_IMG_PATH + App.getInstance().getUserIcon(), ivAnalystPhoto);
            tvAnalystName.setText("您尚未登录");
            tvAnalystId.setText("暂无个人简介");
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the fans screen directly, with no member-ID check like the one menu row 3
            // makes.
            case R.id.ll_fans:
                Intent intent = new Intent(getActivity(), AnalystFansActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_qq:
                Tools.openQQ(getActivity());
                break;
            case R.id.ll_analyst_head:
                intent = new Intent(getActivity(), AnalystActivitySecond.class);
                // The target activity receives "flag" set to "AnalystIdentity".
                intent.putExtra("flag", "AnalystIdentity");
                startActivity(intent);
                break;
            case R.id.btn_logoff:
                // the same as the list's 注销登录 row
                listView.performItemClick(null, 5, 5);
                break;
        }
    }

    /**
     * Errors from both presenters arrive here and are dropped, so newReplyTime and the header keep
     * their previous values.
     */
    @Override
    public void onFail(String msg) {
    }

    @Override
    public void onGetNewsMyReplyTimeInfoSucced(GetNewsReplyTimeBean homeInformationBean) {
        // Only the first entry is read; a null or empty list leaves newReplyTime unchanged.
        if (homeInformationBean.getData() != null && homeInformationBean.getData().size() > 0) {
            //点击更新，对红点值进行更改
            if (Tools.isNull(homeInformationBean.getData().get(0).getCreateTime())) {
                // A blank create time resets the value to "0", and the list is not redrawn in this
                // case.
                newReplyTime = "0";
            } else {
                // Otherwise the formatted create time is stored as a string and the list is
                // redrawn. The null check covers a response that arrives before onResume has built
                // an adapter.
                newReplyTime = String.valueOf(Tools.dateFormatting(homeInformationBean.getData().get(0).getCreateTime()));
                if (meAdapter != null) {
                    meAdapter.notifyDataSetChanged();
                }
            }
            // The raw create time is logged even when it is blank.
            MyLog.e("time MyReplyTime=", homeInformationBean.getData().get(0).getCreateTime());
        }
    }

    /**
     * Holds one display name per menu row. As an inner non-static class, each instance also keeps
     * a reference to the fragment.
     */
    public class OtherMessage {

        public OtherMessage(String name) {
            this.name = name;
        }

        String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    @Override
    public void getVersioniSuccess(VersionBean versionBean) {
        if (versionBean != null && versionBean.getData() != null && versionBean.getData().size() > 0) {
            // 只检查第一条版本信息
            Iterator<VersionBean.DataBean> iterator = versionBean.getData().iterator();
            // next() is taken once, so only the first entry in the list is ever compared.
            if (iterator.hasNext()) {
                VersionBean.DataBean dataBean = iterator.next();
                // An update is offered only when the app's channel equals this entry's edition
                // name. The edition code goes through Integer.parseInt, so a non-numeric code
                // throws a NumberFormatException.
                if (App.getInstance().getTrenchChannel().equals(dataBean.getEditionName())) {
                    //检查更新 版本名、版本号
                    if (App.getInstance().updataApp(Integer.parseInt(dataBean.getEditionCode()),
                            dataBean.getEditionName())) {
                        // Kept in the field so dowloadApp can read it if the user confirms the
                        // dialog.
                        updateAppUrl = dataBean.getEditionUrl();
                        // IsForceUpgrade 1 gives false; any other value, e.g. 0, gives true. The
                        // same value is passed as both boolean dialog arguments.
                        boolean isForceUpdate = true;
                        if (dataBean.getIsForceUpgrade() == 1) {
                            isForceUpdate = false;
                        } else {
                            isForceUpdate = true;
                        }
                        // The positive button starts the download; the negative button only hides
                        // the dialog.
                        showMyDialog("提示", "发现新版本，是否升级！\n" + dataBean.getContentText(), isForceUpdate, isForceUpdate, new IDialogView() {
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
                        // Shown when updataApp returns false for this code and name.
                        MyToast.showToast("没有发现新版本！");
                    }
                } else {
                    MyToast.showToast("没有发现新版本！");
                }
            }
        }
    }

    private void dowloadApp() {
        // Any APK already at Config.APK_PATH is deleted first, and the result of delete() is
        // ignored.
        final File file = new File(Config.APK_PATH);
        if (file.exists())
            file.delete();
        FinalHttp finalHttp = new FinalHttp();
        finalHttp.download(updateAppUrl, Config.APK_PATH, true);
        finalHttp.setOnDownLoadListener(new FinalHttp.OnDownLoadListener() {
            @Override
            public void onProgress(int percent) {
                if (progressDialog != null)
                    progressDialog.setProgress(percent);
            }

            @Override
            public void onSuccess(File file) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                // The downloaded file is passed to Tools.initApk together with the current
                // activity.
                Tools.initApk(getActivity(), file);
            }

            @Override
            public void onFailure(String errorMsg) {
                // On failure only the progress dialog is closed; no message is shown.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
        // Created after the download call, so progress reported before this line finds
        // progressDialog null, or still the dialog from an earlier download.
        progressDialog = Tools.showProgressDialog(getActivity(), "");
    }
}

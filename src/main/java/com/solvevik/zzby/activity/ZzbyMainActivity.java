/*
 * Main screen that hosts the five bottom-bar tabs and a left sliding menu, checks for an app
 * update, and auto-logs in a remembered user. The intent extra "flag" picks the first tab, and
 * after that the bottom RadioGroup listener swaps the tab fragment in fl_main_content. Login
 * results from the phone and third-party presenters both end up in onLoginSucceed, which copies
 * the first returned user record into the App singleton. A sign-out broadcast, registered in
 * onCreate and unregistered in onDestroy, shows a sign-out dialog when its extra matches and then
 * finishes all activities through ToolsShy. initData uses thirdLoginPresenter, so initListener
 * must run before it.
 */
package com.solvevik.zzby.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.slidingmenu.lib.SlidingMenu;
import com.umeng.message.PushAgent;
import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.base.BaseActivity;
import com.solvevik.zzby.core.Config;
import com.solvevik.zzby.core.FinalHttp;
import com.solvevik.zzby.fragment.AnalystsFragment;
import com.solvevik.zzby.fragment.ChatFragment;
import com.solvevik.zzby.fragment.HomePageFragment;
import com.solvevik.zzby.fragment.HotItemFragment;
import com.solvevik.zzby.fragment.LeftMenuFragment;
import com.solvevik.zzby.fragment.LiveRoomTabFragment;
import com.solvevik.zzby.fragment.MeFragment;
import com.solvevik.zzby.fragment.NewsFragment;
import com.solvevik.zzby.fragment.ServiceFragment;
import com.solvevik.zzby.fragment.StrategyFragment;
import com.solvevik.zzby.mvp.bean.ActivitesNewestsListBean;
import com.solvevik.zzby.mvp.bean.LoginBean;
import com.solvevik.zzby.mvp.bean.VersionBean;
import com.solvevik.zzby.mvp.presenter.AppVersionPresenter;
import com.solvevik.zzby.mvp.presenter.LoginPresenter;
import com.solvevik.zzby.mvp.presenter.ThirdLoginPresenter;
import com.solvevik.zzby.mvp.view.IAppVersionView;
import com.solvevik.zzby.mvp.view.ILoginView;
import com.solvevik.zzby.mvp.view.ThirdLoginView;
import com.solvevik.zzby.utils.BaseDialog;
import com.solvevik.zzby.utils.HomeActivesDialog;
import com.solvevik.zzby.utils.MyDialog;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.utils.ToolsShy;
import com.solvevik.zzby.utils.UserSignOutDialog;
import com.solvevik.zzby.view.IDialogView;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

public class ZzbyMainActivity extends BaseActivity implements ILoginView, IAppVersionView,
        HomePageFragment.OnHomePageFragmentOnClickListener, ServiceFragment.OnServiceFragmentOnClickListener, StrategyFragment.OnStrategyFragmentOnClickListener, ChatFragment.OnChatFragmentOnClickListener {
    /**
     * Action of the sign-out broadcast; onCreate registers myReceiver for it, and the receiver
     * shows its dialog only when the SIGNOUT_ITEM_NAME extra equals SINGOUT_ITEM_VALUE.
     */
    public static final String SIGNOUT_STATIC_ACTION = "signOutAction";
    public static final String SIGNOUT_ITEM_NAME = "singOutItemName";
    public static final String SINGOUT_ITEM_VALUE = "singOutItemValue";
    private final static String TAG = "ZzbyMainActivity";
    private final static String TAG_IDEX_ME = "idexMe";

    /**
     * Tab fragment references; each tab switch creates a new instance and overwrites the field so
     * removeFragment can take the previous one out.
     */
    private HomePageFragment homePageFragment; // 资讯主页
    private ServiceFragment serviceFragment;  // 服务
    private StrategyFragment strategyFragment; // 策略
    private HotItemFragment chatFragment;  // 交流
    private MeFragment meFragment;    // 个人中心

    private LeftMenuFragment leftFragment;
    private AnalystsFragment analystsFragment;  // 分析师侧滑菜单
    private NewsFragment newsFragment;
    private LiveRoomTabFragment liveRoomTabFragment;// 直播间

    //底部导航栏
    private RadioButton rbBottomBarZX;
    private RadioButton rbBottomBarJL;
    private RadioButton rbBottomBarME;
    private RadioButton rbBottomBarCL;
    private RadioButton rbBottomBarFW;
    private RadioGroup rgBottombar;

    private LoginPresenter loginPresenter;
    private ThirdLoginPresenter thirdLoginPresenter;
    private AppVersionPresenter appVersionPresenter;

    // 更新APP
    private ProgressDialog progressDialog;

    private String updateAppUrl;
    private FrameLayout flMainContent;

    private SlidingMenu slidingMenu;

    private String flag;
    private String labelPage;

    /**
     * Holds the launching intent after initData, but the activity dialog callback reassigns it to
     * the detail-screen intent it starts.
     */
    private Intent intent;
    private Bundle savedInstanceState;

    /**
     * Shared by initData and the bottom-bar listener so that both add and remove fragments through
     * the same manager.
     */
    FragmentManager fm = getSupportFragmentManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Push messaging is enabled before anything else, on every creation of this screen.
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.enable();

        // Stored but only written here; kept in case a later step needs the restored state.
        this.savedInstanceState = savedInstanceState;

        // Registration is paired with unregisterReceiver in onDestroy; dropping either side leaves
        // the receiver leaked or unregistered twice.
        IntentFilter filter = new IntentFilter();
        filter.addAction(SIGNOUT_STATIC_ACTION);
        registerReceiver(myReceiver, filter);

    }

    @Override
    public void initView() {
        // The layout must be set before the findViewById calls below, otherwise they return null.
        setContentView(R.layout.activity_zzby_main);
        flMainContent = (FrameLayout) findViewById(R.id.fl_main_content);
        rbBottomBarZX = (RadioButton) findViewById(R.id.rb_bottombar_zx);
        rbBottomBarJL = (RadioButton) findViewById(R.id.rb_bottombar_jl);
        rbBottomBarME = (RadioButton) findViewById(R.id.rb_bottombar_me);
        rbBottomBarCL = (RadioButton) findViewById(R.id.rb_bottombar_cl);
        rbBottomBarFW = (RadioButton) findViewById(R.id.rb_bottombar_fw);
        rgBottombar = (RadioGroup) findViewById(R.id.rg_main_bottombar);

        loginPresenter = new LoginPresenter(ZzbyMainActivity.this);
        appVersionPresenter = new AppVersionPresenter(ZzbyMainActivity.this);

        // Starts the version check with an empty parameter map; the result comes back through
        // getVersioniSuccess.
        appVersionPresenter.getVersion(new HashMap<String, String>());
        initSlidingMenu();
    }

    /**
     * The menu opens only through the fragment callbacks below, since TOUCHMODE_NONE turns off
     * swipe-to-open on the content.
     */
    private void initSlidingMenu() {
        // configure the SlidingMenu
        slidingMenu = new SlidingMenu(getApplicationContext());
        slidingMenu.setMode(SlidingMenu.LEFT);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        slidingMenu.setShadowWidthRes(R.dimen.slidemenu_shadow_width);
        slidingMenu.setShadowDrawable(R.drawable.slidemenu_shadow);
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        slidingMenu.setFadeDegree(0.35f);
        // SLIDING_CONTENT slides only the content area, so the activity's own frame stays in place
        // while the menu shows.
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        slidingMenu.setMenu(R.layout.menu_frame);

        // A user identity of "1" gets the analysts menu and any other value gets the plain left
        // menu; the choice is made once when the menu is built, so an identity that changes later
        // does not rebuild it.
        if (App.getInstance().getUserIdentity().equals("1")) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.menu_frame, AnalystsFragment.newInstance("", ""))
                    .commit();
        } else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.menu_frame, LeftMenuFragment.newInstance("", ""))
                    .commit();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void initData() {
        // An empty default means no stored user, and in that case the auto-login branch below is
        // skipped.
        String userid  =  getSharedPreferences("zzby", MODE_APPEND).getString("userID","");
        intent = getIntent();
        // The caller must supply "flag", because it is compared with equals without a null check
        // and a missing extra would throw.
        flag = intent.getStringExtra("flag");// 获取跳转Flag
        labelPage = intent.getStringExtra("labelPage");
        removeFragment(fm.beginTransaction());

        // 根据flag加载不同的Fragment
        // default资讯 / attention策略 / chat交流
        if (flag.equals("default")) {
            // 已登录用户自动登录：有OpenID走第三方登录，否则走手机号密码登录
            if (!Tools.isNull(userid)) {
                // A stored OpenID sends the user through the third-party login with the saved
                // login type; without one, the saved phone and password are used.
                if (!Tools.isNull(App.getInstance().getOpenID())) {
                    HashMap<String, String> map = Tools.getParameterMap(
                            new String[]{"Type", "OpenID"},
                            new String[]{App.getInstance().getLoginType(), App.getInstance().getOpenID()});
                    thirdLoginPresenter.getNetworkData(map);
                } else {
                    // The phone number goes through Tools.encryptionPWD before it is sent as
                    // UserName, and DeviceToken is fixed at "0".
                    HashMap<String, String> map = Tools.getParameterMap(
                            new String[]{"UserName", "password", "ClientID", "DeviceToken"},
                            new String[]{Tools.encryptionPWD(App.getInstance().getPhone()),
                                    App.getInstance().getPWD(),
                                    App.getInstance().getClientId(),
                                    "0"});
                    loginPresenter.getNetworkData(map);
                }
            }

            // The fragment is added under a tag and the matching bottom button is then checked; if
            // the group listener is already set, that check also runs its case and replaces the
            // fragment with a new instance.
            homePageFragment = HomePageFragment.newInstance("", "");
            fm.beginTransaction()
                    .add(R.id.fl_main_content, homePageFragment, "newsFragment")
                    .commit();
            rbBottomBarZX.setChecked(true);

        } else if (flag.equals("attention")) {
            // "attention" opens on the strategy tab, adding its fragment directly before the
            // strategy button is checked.
            strategyFragment = StrategyFragment.newInstance("", "");
            fm.beginTransaction()
                    .add(R.id.fl_main_content, strategyFragment, "strategyFragment")
                    .commit();
            rbBottomBarCL.setChecked(true);

        } else if (flag.equals("chat")) {
            // For "chat" no fragment is added here; the content relies on the checked-change
            // listener reacting to this button.
            rbBottomBarJL.setChecked(true);
        }

        // Runs for every flag value, including one that matches none of the branches above.
        initActivesDialog();
    }


    /**
     * The dialog object is not kept; all its effect comes through the listener, which opens the
     * activity detail screen.
     */
    private void initActivesDialog() {

        new HomeActivesDialog(ZzbyMainActivity.this, new BaseDialog.OnDialogListener() {
            @Override
            public void OnClickListener(Object obj) {
                // A null selection does nothing; otherwise the object is cast to an activity list
                // item and passed as a Serializable under "itemBean".
                if (!Tools.isNull(obj)) {
                    ActivitesNewestsListBean.DataBean itemBean = (ActivitesNewestsListBean.DataBean) obj;
                    intent = new Intent(ZzbyMainActivity.this, ActivitesDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("itemBean", itemBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initListener() {
        // The third-party presenter's success is forwarded to onLoginSucceed so both login paths
        // update the App singleton in the same way, while its failures are ignored.
        thirdLoginPresenter = new ThirdLoginPresenter(new ThirdLoginView() {
            @Override
            public void onThirdLoginSucceed(LoginBean mData) {
                onLoginSucceed(mData);
            }

            @Override
            public void onFail(String msg) {

            }
        });
        rgBottombar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // One transaction per tab change: removeFragment queues removals of the old
                // fragments and replace then puts in a fresh instance before the single commit.
                FragmentTransaction ft = fm.beginTransaction();
                switch (checkedId) {
                    case R.id.rb_bottombar_zx:
                        // The home tab always gets a new HomePageFragment, so tab state is not
                        // kept between switches.
                        removeFragment(ft);
                        homePageFragment = HomePageFragment.newInstance("", "");
                        ft.replace(R.id.fl_main_content, homePageFragment);
                        ft.commit();

                        break;
                    case R.id.rb_bottombar_cl:
                        removeFragment(ft);
                        strategyFragment = StrategyFragment.newInstance("", "");
                        ft.replace(R.id.fl_main_content, strategyFragment);
                        ft.commit();

                        break;
                    // The button named for service loads the live-room tab fragment, not
                    // ServiceFragment.
                    case R.id.rb_bottombar_fw:
                        removeFragment(ft);
                        liveRoomTabFragment = LiveRoomTabFragment.newInstance("", "");
                        ft.replace(R.id.fl_main_content, liveRoomTabFragment);
                        ft.commit();

                        break;
                    case R.id.rb_bottombar_jl:
                        removeFragment(ft);
                        chatFragment = HotItemFragment.newInstance("", "");
                        ft.replace(R.id.fl_main_content, chatFragment);
                        ft.commit();
                        break;
                    case R.id.rb_bottombar_me:
                        removeFragment(ft);
                        meFragment = MeFragment.newInstance("", "");
                        ft.replace(R.id.fl_main_content, meFragment);
                        ft.commit();
                        break;
                }
            }
        });
    }

    /**
     * Back is consumed here and opens a confirm dialog instead of closing the activity; other keys
     * go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MyDialog.showBackDialog(this);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Success means a non-null response with code "0"; only the first element of the data list is
     * read, so a success with an empty list would throw IndexOutOfBoundsException.
     */
    @Override
    public void onLoginSucceed(LoginBean mData) {

        if (mData != null && "0".equals(mData.getCode())) {
            App.getInstance().setMemberID(String.valueOf(mData.getData().get(0).getMemberID()));
            App.getInstance().setUserIdentity(String.valueOf(mData.getData().get(0).getIdentitys()));
            App.getInstance().setPhone(mData.getData().get(0).getPhone()); // 用户登录的手机号
            // Writes back the password already stored, because the response does not carry one.
            App.getInstance().setPWD(App.getInstance().getPWD());

            App.getInstance().setNickName(mData.getData().get(0).getNickName()); // 用户昵称
            App.getInstance().setUserIntro(mData.getData().get(0).getIntro()); // 用户简介
            App.getInstance().setAttentionCount(String.valueOf(mData.getData().get(0).getAttentionCount()));// 用户的关注数量
            App.getInstance().setSubscriptionCount(String.valueOf(mData.getData().get(0).getSubscriptionCount()));// 用户的订阅数量
            App.getInstance().setUserGrade(String.valueOf(mData.getData().get(0).getMemberGrade()));  // 会员等级
            App.getInstance().setUserIcon(mData.getData().get(0).getUserIcon());  // 用户头像
            App.getInstance().setUserEmail(mData.getData().get(0).getEmail());   // 用户邮箱
            App.getInstance().setUserSex(String.valueOf(mData.getData().get(0).getSex()));   // 性别
            App.getInstance().setPersonalized(mData.getData().get(0).getPersonalized());   // 个性签名
            App.getInstance().setNewAttention(String.valueOf(mData.getData().get(0).getNewAttention()));   // 关注的用户发表的新 分享或策略数量
            App.getInstance().setNewMessage(String.valueOf(mData.getData().get(0).getNewMessage()));  // 未读消息数量
            App.getInstance().setNewFans(String.valueOf(mData.getData().get(0).getNewFans()));  // 新增粉丝数量
            App.getInstance().setTeacherId(mData.getData().get(0).getTeacherID()); // 分析师ID
            App.getInstance().setLCMemberID(mData.getData().get(0).getLCMemberID());  // 用户在乐创云的ID
            App.getInstance().setLCMemberLevelID(mData.getData().get(0).getLCLevel());  // 乐创云LC用户等级
            App.getInstance().setLCPassWord(mData.getData().get(0).getLCPassWord());  // 乐创云密码
            App.getInstance().setLCNickName(mData.getData().get(0).getLCNickName());
        } else {
            // A non-zero code or a null response is reported the same way as a transport failure
            // in onLoginFail.
            MyLog.e(TAG, "onLoginSucceed=登录失败");
            MyToast.showToast("登录失败");
        }
    }

    @Override
    public void onLoginFail(String msg) {
        MyLog.e(TAG, "onLoginFail=登录失败");
        MyToast.showToast("登录失败");
    }

    /**
     * 获取失败
     */
    @Override
    public void onFail(String msg) {

    }

    /**
     * 移除Fragment
     */
    public void removeFragment(FragmentTransaction fragmentTransaction) {
        // Only queues removals on the given transaction; the caller has to commit it. Null fields
        // are skipped, so the first call is harmless.
        if (newsFragment != null) {
            fragmentTransaction.remove(newsFragment);
        }
        if (chatFragment != null) {
            fragmentTransaction.remove(chatFragment);
        }
        if (meFragment != null) {
            fragmentTransaction.remove(meFragment);
        }
        if (strategyFragment != null) {
            fragmentTransaction.remove(strategyFragment);
        }
        if (serviceFragment != null) {
            fragmentTransaction.remove(serviceFragment);
        }
        if (analystsFragment != null) {
            fragmentTransaction.remove(analystsFragment);
        }
        if (homePageFragment != null) {
            fragmentTransaction.remove(homePageFragment);
        }
        if (leftFragment != null) {
            fragmentTransaction.remove(leftFragment);
        }
        if (liveRoomTabFragment != null) {
            fragmentTransaction.remove(liveRoomTabFragment);
        }

    }

    /**
     * 软件版本更新
     */
    @Override
    public void getVersioniSuccess(VersionBean mData) {
        // A null response, a null list or an empty list ends the check with no message shown.
        if (mData == null || mData.getData() == null || mData.getData().size() <= 0) {
            return;
        }

        // 只检查第一条版本信息
        Iterator<VersionBean.DataBean> iterator = mData.getData().iterator();
        // Only the first entry is looked at, even when the server returns several.
        if (iterator.hasNext()) {
            final VersionBean.DataBean itemData = iterator.next();
            // The entry applies only when its edition name equals this build's channel; otherwise
            // nothing at all happens, not even the no-update toast.
            if (App.getInstance().getTrenchChannel().equals(itemData.getEditionName())) {
                // Integer.parseInt throws NumberFormatException if the edition code is not a plain
                // integer, and App.updataApp decides from that code whether to offer an update.
                if (App.getInstance().updataApp(Integer.parseInt(itemData.getEditionCode()),
                        itemData.getEditionName())) {
                    updateAppUrl = itemData.getEditionUrl();
                    // IsForceUpgrade 1 gives false and any other value gives true; the same value
                    // goes into both boolean dialog arguments, so for example 1 yields false,
                    // false.
                    boolean updataFlag = itemData.getIsForceUpgrade() == 1 ? false : true;
                    showMyDialog("提示", "发现新版本，是否升级！\n" + itemData.getContentText(), updataFlag, updataFlag,
                            new IDialogView() {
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
    }

    /**
     * 下载APP
     */
    private void dowloadApp() {
        // An APK left from an earlier download is deleted first so the new file is written to the
        // same Config.APK_PATH.
        File file = new File(Config.APK_PATH);
        if (file.exists()) {
            file.delete();
        }

        FinalHttp finalHttp = new FinalHttp();
        // The URL comes from updateAppUrl, which getVersioniSuccess sets before the dialog is
        // shown.
        finalHttp.download(updateAppUrl, Config.APK_PATH, true);
        finalHttp.setOnDownLoadListener(new FinalHttp.OnDownLoadListener() {

            // On success the progress dialog is closed and Tools.initApk is given the downloaded
            // file.
            @Override
            public void onSuccess(File file) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Tools.initApk(ZzbyMainActivity.this, file);
            }

            // Progress is ignored until progressDialog exists, because the dialog is created only
            // at the end of this method.
            @Override
            public void onProgress(int progress) {
                if (progressDialog != null) {
                    progressDialog.setProgress(progress);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
        // Shown after the download call and listener are set; the callbacks above null-check it
        // for that reason.
        progressDialog = Tools.showProgressDialog(ZzbyMainActivity.this, "");
    }

    /**
     * 设置侧滑页面
     */
    @Override
    public void onClickMenu() {
        // The home tab toggles the menu, while the other fragment callbacks below only open it.
        slidingMenu.toggle();
    }

    @Override
    public void onClickServiceMenu() {
        slidingMenu.showMenu();
    }

    @Override
    public void onStrategyMenu() {
        slidingMenu.showMenu();
    }

    @Override
    public void onChatMenu() {
        slidingMenu.showMenu();
    }


    /**
     * 广播接收
     */
    BroadcastReceiver myReceiver = new BroadcastReceiver() {
        // Runs only for SIGNOUT_STATIC_ACTION, the single action in the filter set up in onCreate.
        @Override
        public void onReceive(Context context, Intent intent) {
            String singOutItemName = intent.getStringExtra(SIGNOUT_ITEM_NAME);
            // The sign-out dialog is built only when the extra matches the fixed value; its click
            // listener does nothing.
            if (SINGOUT_ITEM_VALUE.equals(singOutItemName)) {
                new UserSignOutDialog(ZzbyMainActivity.this, new BaseDialog.OnDialogListener() {
                    @Override
                    public void OnClickListener(Object obj) {
                    }
                });
            }

            // Finishing all activities happens on every received broadcast, whether or not the
            // dialog was shown.
            ToolsShy.finishAll(ZzbyMainActivity.this);

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Matches registerReceiver in onCreate so the receiver does not outlive the activity.
        unregisterReceiver(myReceiver);

    }

}

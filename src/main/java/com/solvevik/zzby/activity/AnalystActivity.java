/*
 * Shows one analyst's profile page with a follow button, a strategy tab and a VIP-client tab.
 * initData reads the launch intent's "flag" extra to decide which serialized bean supplies the
 * teacher ID and follow state. It then requests the analyst's details and places a strategy
 * fragment in fl_content. A follow click sends a follow or unfollow request based on that bean's
 * tag. The success callback flips the tag, swaps the button drawable, adjusts the shared attention
 * counter and, for the "analyst" flag only, sends a broadcast. The fields flag, teacherId and the
 * three beans are the state that every click and callback reads.
 */
package com.solvevik.zzby.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.base.BaseActivity;
import com.solvevik.zzby.core.Config;
import com.solvevik.zzby.fragment.AnalystStrategyItemFragment;
import com.solvevik.zzby.fragment.MeFragment;
import com.solvevik.zzby.mvp.bean.AnalystDetailsBean;
import com.solvevik.zzby.mvp.bean.HotFollowBean;
import com.solvevik.zzby.mvp.bean.MyFollowBean;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.bean.StrategyBean;
import com.solvevik.zzby.mvp.presenter.GetAnalystDetailsPresenter;
import com.solvevik.zzby.mvp.presenter.UpdataFollowSubscribePresenter;
import com.solvevik.zzby.mvp.view.IGetAnalystDetailsView;
import com.solvevik.zzby.mvp.view.IUpdataFollowSubscribeView;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;

import java.util.HashMap;

public class AnalystActivity extends BaseActivity implements IGetAnalystDetailsView, IUpdataFollowSubscribeView, View.OnClickListener {

    private ImageView ivReturns;
    private ImageView ivQQ;
    private ImageView ivFocuson;
    private LinearLayout llAllTitleBar;
    private RelativeLayout rlMeStrategy;
    private TextView tvTabStrate;
    private View vmFolLine;
    private RelativeLayout lrlBigClient;
    private View vmClientLine;
    private TextView tvTabClient;
    private FrameLayout flContent;
    private ImageView ivAnalystHead;
    private TextView tvPersonalName;
    private TextView tvPersonalIntrodction;
    private ImageView ivTeacherName;
    private TextView tvFansCount;
    private TextView tvActicleCount;
    private ImageView ivAddCustomer;
    private ImageView ivLiveRoont;
    private LinearLayout llAddCustomer;
    private LinearLayout llLiveroom;
    private TextView tvTitle;

    /**
     * Comes from the "teacherId" extra, or from the logged-in member ID when flag is
     * "AnalystIdentity". The same value keys the details request, the strategy fragment, the
     * follow request and the VIP-client extras.
     */
    private String teacherId;
    /**
     * Launch mode, compared against "analyst", "hotAnalyst", "followAnalyst" and
     * "AnalystIdentity". Each of the first three assigns exactly one of the bean fields below, and
     * later code reads only the bean that matches the flag.
     */
    private String flag;
    private Intent intent;
    /**
     * The follow tag on whichever bean matches flag is the only record of whether the user follows
     * this analyst; the click handler and the success callback both read it from there.
     */
    private HotFollowBean.DataBean hotdata;
    private StrategyBean.DataBean strdata;
    private MyFollowBean.DataBean followdata;
    /**
     * Used both for the first add in initData and for the replace when the strategy tab is
     * clicked.
     */
    FragmentManager fm = getSupportFragmentManager();
    private GetAnalystDetailsPresenter getAnalystDetailsPresenter;
    private UpdataFollowSubscribePresenter updataFollowSubscribePresenter;
    /**
     * Re-read from the matching bean before each use. Under "AnalystIdentity" no bean is read, so
     * the field keeps its previous value, which starts as false.
     */
    private boolean isFollowTag;
    private int followFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        // The layout must be set before the findViewById lookups below, or they would all return
        // null.
        setContentView(R.layout.activity_analyst);
        llAllTitleBar = (LinearLayout) findViewById(R.id.ll_all_titlebar);
        ivReturns = (ImageView) findViewById(R.id.iv_returns);
        ivQQ = (ImageView) findViewById(R.id.iv_qq);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setVisibility(View.INVISIBLE);
        llAddCustomer = (LinearLayout) findViewById(R.id.ll_add_customer);
        llLiveroom = (LinearLayout) findViewById(R.id.ll_liveroom);
        ivAddCustomer = (ImageView) findViewById(R.id.iv_add_customer);
        ivLiveRoont = (ImageView) findViewById(R.id.iv_liveroom);
        rlMeStrategy = (RelativeLayout) findViewById(R.id.rl_me_strategy);
        tvTabStrate = (TextView) findViewById(R.id.tv_tab_strategy);
        vmFolLine = findViewById(R.id.vm_fol_line);
        lrlBigClient = (RelativeLayout) findViewById(R.id.rl_big_client);
        tvTabClient = (TextView) findViewById(R.id.tv_tab_client);
        vmClientLine = findViewById(R.id.vw_client_line);
        ivFocuson = (ImageView) findViewById(R.id.iv_focuson);
        flContent = (FrameLayout) findViewById(R.id.fl_content);
        ivAnalystHead = (ImageView) findViewById(R.id.iv_analyst_head);
        tvPersonalName = (TextView) findViewById(R.id.tv_personal_name);
        tvPersonalIntrodction = (TextView) findViewById(R.id.persion_introdction);
        ivTeacherName = (ImageView) findViewById(R.id.iv_teacher_name);
        tvFansCount = (TextView) findViewById(R.id.tv_fans_count);
        tvActicleCount = (TextView) findViewById(R.id.tv_article_count);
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

        // The presenters are created here, and initData calls getAnalystDetailsPresenter.
        // initListener therefore has to run before initData.
        updataFollowSubscribePresenter = new UpdataFollowSubscribePresenter(this);
        getAnalystDetailsPresenter = new GetAnalystDetailsPresenter(this);
    }

    @Override
    public void initData() {
        intent = getIntent();
        flag = intent.getStringExtra("flag");
        // The drawable shows the opposite of the current state: a followed analyst gets the
        // "notfocuson" image and an unfollowed one gets "focuson". The success callback keeps the
        // same pairing.
        if (flag.equals("analyst")) {
            strdata = (StrategyBean.DataBean) intent.getExtras().getSerializable("analyst");
            teacherId = intent.getStringExtra("teacherId");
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
        // No bean is passed in this mode, so teacherId is the member's own ID and the follow tag
        // is never read from a bean.
        if (flag.equals("AnalystIdentity")) {
            teacherId = App.getInstance().getMemberID();
        }
        // Identity "1" hides the follow button; the same identity value also opens the VIP screen
        // in the big-client branch of onClick.
        if ("1".equals(App.getInstance().getUserIdentity())) {
            ivFocuson.setVisibility(View.GONE);
        } else {
            ivFocuson.setVisibility(View.VISIBLE);
        }
        HashMap<String, String> map = Tools.getParameterMap(new String[]{"TeacherID"}, new String[]{teacherId});
        getAnalystDetailsPresenter.getNetworkData(map);
        // The strategy tab starts highlighted to match the fragment added just below.
        tvTabStrate.setTextColor(ContextCompat.getColor(this, R.color.yellow_F9671E));
        vmFolLine.setBackgroundColor(ContextCompat.getColor(this, R.color.yellow_F9671E));
        // The fragment is added only when the container is empty, so a fragment that the framework
        // restored after recreation is not stacked with a second copy.
        if (fm.findFragmentById(R.id.fl_content) == null) {
            fm.beginTransaction().add(R.id.fl_content, AnalystStrategyItemFragment.newInstance(teacherId,"")).commit();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_focuson:
                // An empty member ID means nobody is logged in; in that case the user gets a toast
                // and the login screen instead of a request.
                if (!Tools.isNull(App.getInstance().getMemberID())) {
                    if (flag.equals("hotAnalyst")) {
                        isFollowTag = hotdata.isFollowTag();
                    } else if (flag.equals("analyst")) {
                        isFollowTag = strdata.isFollowTag();
                    } else if (flag.equals("followAnalyst")) {
                        isFollowTag = followdata.isFollowTag();
                    }
                    // Type "1" is sent when the bean says the analyst is already followed and "0"
                    // otherwise; Difference is always "1". The bean is not changed here, so
                    // onUpdataFollowSubscribeSucceed still sees the state from before the request.
                    if (isFollowTag) {
                        HashMap<String, String> map = Tools.getParameterMap(new String[]{"MemberID", "AttentionId", "Type", "Difference"}, new String[]{App.getInstance().getMemberID(), String.valueOf(teacherId), "1", "1"});
                        updataFollowSubscribePresenter.getNetworkData(map);
                    } else {
                        HashMap<String, String> map = Tools.getParameterMap(new String[]{"MemberID", "AttentionId", "Type", "Difference"}, new String[]{App.getInstance().getMemberID(), String.valueOf(teacherId), "0", "1"});
                        updataFollowSubscribePresenter.getNetworkData(map);
                    }
                } else {
                    MyToast.showToast("未登录，请先登录！");
                    Tools.intent(this, LoginActivity.class);
                }
                break;
            case R.id.ll_liveroom: {
                Intent intent = new Intent(this, VideoActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.rl_me_strategy:
                tvTabStrate.setTextColor(ContextCompat.getColor(this, R.color.yellow_F9671E));
                vmFolLine.setBackgroundColor(ContextCompat.getColor(this, R.color.yellow_F9671E));
                tvTabClient.setTextColor(ContextCompat.getColor(this, R.color.gray));
                vmClientLine.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
                // Each click on this tab replaces the container with a new fragment instance, even
                // if the strategy tab is already showing.
                fm.beginTransaction().replace(R.id.fl_content, AnalystStrategyItemFragment.newInstance(teacherId,"")).commit();
                break;
            case R.id.rl_big_client:
                if (!Tools.isNull(App.getInstance().getMemberID())) {
                    // This branch needs grade "1" and a teacherId equal to the app's stored
                    // teacher ID. Only this branch recolours the tabs before opening the VIP
                    // screen; the identity-"1" path opens the same screen without recolouring.
                    // Everyone else gets a toast and the application screen.
                    if ("1".equals(App.getInstance().getUserGrade()) && teacherId.equals(App.getInstance().getTeacherId())) {
                        tvTabClient.setTextColor(ContextCompat.getColor(this, R.color.yellow_F9671E));
                        vmClientLine.setBackgroundColor(ContextCompat.getColor(this, R.color.yellow_F9671E));
                        tvTabStrate.setTextColor(ContextCompat.getColor(this, R.color.gray));
                        vmFolLine.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
                        Intent intent = new Intent(this, VIPBigCustomerActivity.class);
                        intent.putExtra("teacherId", teacherId);
                        intent.putExtra("flag", "default");
                        startActivity(intent);
                    } else {
                        if ("1".equals(App.getInstance().getUserIdentity())) {
                            Intent intent = new Intent(this, VIPBigCustomerActivity.class);
                            intent.putExtra("teacherId", teacherId);
                            intent.putExtra("flag", "default");
                            startActivity(intent);
                        } else {
                            MyToast.showToast("权限不足，您还不是VIP客户！");
                            Intent intent = new Intent(this, AddForBigCustomerActivity.class);
                            intent.putExtra("teacherId", teacherId);
                            startActivity(intent);
                        }
                    }
                } else {
                    MyToast.showToast("未登录，请先登录！");
                    Tools.intent(this, LoginActivity.class);
                }
                break;
            case R.id.iv_returns:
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


        // The tag still holds the state from before the request, which decides whether this
        // success was an unfollow or a follow.
        if (flag.equals("hotAnalyst")) {
            isFollowTag = hotdata.isFollowTag();
        } else if (flag.equals("analyst")) {
            isFollowTag = strdata.isFollowTag();
        } else if (flag.equals("followAnalyst")) {
            isFollowTag = followdata.isFollowTag();
        }
        if (isFollowTag) {
            MyToast.showToast("取消成功！");
            if (flag.equals("hotAnalyst")) {
                hotdata.setFollowTag(false);
            } else if (flag.equals("analyst")) {
                strdata.setFollowTag(false);
                Intent intent = new Intent();
                // Only the "analyst" flag broadcasts the new state. The value is sent as the
                // string "true" or "false" under the "isFollowTag" extra.
                intent.setAction("com.activity.static.receiver");
                intent.putExtra("isFollowTag", "false");
                sendBroadcast(intent);
            } else if (flag.equals("followAnalyst")) {
                followdata.setFollowTag(false);
            }
            ivFocuson.setBackgroundResource(R.drawable.btn_strategy_teacher_focuson);
            // The static counter in MeFragment is changed first, and the new value is then stored
            // in App as a string. For example, 5 becomes 4, and "4" is saved.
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

    /**
     * Shows the error only. Neither the bean's tag nor the button drawable is touched, so the page
     * keeps its pre-click state.
     */
    @Override
    public void onFail(String msg) {
        MyToast.showToast(msg);
    }

    @Override
    public void onAnalystDetailsSuccessed(AnalystDetailsBean bean) {
        // Only the first element of the data list is shown. A null or empty list leaves every
        // profile view as it was.
        if (bean.getData() != null && !bean.getData().isEmpty()) {
            Tools.setImageViewTeacherName(Config.URL_IMG_PATH + bean.getData().get(0).getBigAvatar(), ivAnalystHead);
            Tools.setImageViewTeacherName(Config.URL_IMG_PATH + bean.getData().get(0).getNameAvatar(), ivTeacherName);
            tvActicleCount.setText("" + bean.getData().get(0).getArticleCount());
            tvFansCount.setText("" + bean.getData().get(0).getFansCount());
            tvPersonalName.setText(bean.getData().get(0).getName());
            tvPersonalIntrodction.setText(bean.getData().get(0).getTutorIntro());
        }
    }

    @Override
    public void onFailDetails(String msg) {
        // Both images get the bare image base path with no file name, and the counts and texts are
        // set to fixed placeholders.
        Tools.setImageViewTeacherName(Config.URL_IMG_PATH, ivAnalystHead);
        Tools.setImageViewTeacherName(Config.URL_IMG_PATH, ivTeacherName);
        tvActicleCount.setText("0");
        tvFansCount.setText("0");
        tvPersonalName.setText("暂无分析师！");
        tvPersonalIntrodction.setText("暂无简介！");
    }
}

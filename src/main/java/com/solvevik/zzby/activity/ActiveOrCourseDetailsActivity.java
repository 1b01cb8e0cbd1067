/*
 * Shows one activity or course in detail: a header with photo, title, description and satisfaction
 * score, plus a tabbed area in R.id.fl_content holding either a PlanItemFragment or an
 * AppraiseItemFragment. initData reads the id and list item passed by the caller, shows the item's
 * image, sends the detail request keyed by that id and styles the plan tab as selected. On success
 * the header is filled from the first data record, its plan text is remembered and a plan fragment
 * is added. Tapping a tab recolours both tab headers and replaces the content with a new fragment
 * of that kind, drawing on xlId and mPlanExplain.
 */
package com.solvevik.zzby.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvevik.zzby.R;
import com.solvevik.zzby.base.BaseActivity;
import com.solvevik.zzby.core.Config;
import com.solvevik.zzby.fragment.AppraiseItemFragment;
import com.solvevik.zzby.fragment.PlanItemFragment;
import com.solvevik.zzby.mvp.bean.ActivityBean;
import com.solvevik.zzby.mvp.bean.ActivityCourseDetailBean;
import com.solvevik.zzby.mvp.presenter.GetActivityCourseDetailPresenter;
import com.solvevik.zzby.mvp.view.IGetActivityCourseDetailView;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;

import java.util.HashMap;

/**
 * 活动详情
 */

public class ActiveOrCourseDetailsActivity extends BaseActivity implements IGetActivityCourseDetailView,View.OnClickListener {
    private ImageView ivReturns;
    private ImageView ivQQ;
    /**
     * Detail id taken from the "rdId" extra. It is sent as the XLLID request parameter and passed
     * to each new AppraiseItemFragment.
     */
    private String xlId;
    private GetActivityCourseDetailPresenter getActivityCourseDetailPresenter;
    private Intent intent;
    /**
     * Holds the most recently created fragment of each kind, or null before one is made;
     * removeFragment queues removal of whichever are set.
     */
    private AppraiseItemFragment appraiseItemFragment;
    private PlanItemFragment planItemFragment;
    private TextView tvTitle;
    private ImageView ivPhoto;
    private TextView tvName;
    private TextView tvScore;
    private TextView tvDescribe;
    /**
     * Initialised once, when the activity object is constructed, and used for every fragment
     * transaction here.
     */
    FragmentManager fm = getSupportFragmentManager();
    private TextView tvTabPlan;
    private TextView tvTabAppraise;
    private RelativeLayout rlPhan;
    private View vmPlanLine;
    private RelativeLayout rlAppraise;
    private View vmAppraiseline;
    /**
     * List item passed by the list screen under "ActivityBean"; only its image is used here.
     */
    private ActivityBean.DataBean dataBean ;
    /**
     * Plan text from the first record of the detail response. It stays null until the detail
     * request succeeds and is what the plan tab shows when tapped.
     */
    private String mPlanExplain;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_active_or_course_details);
        ivReturns = (ImageView) findViewById(R.id.iv_returns);
        ivQQ = (ImageView) findViewById(R.id.iv_qq);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivPhoto = (ImageView) findViewById(R.id.iv_photo);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvDescribe = (TextView) findViewById(R.id.tv_describe);
        tvScore = (TextView) findViewById(R.id.tv_score);
        rlPhan = (RelativeLayout) findViewById(R.id.rl_plan);
        tvTabPlan = (TextView) findViewById(R.id.tv_tab_plan);
        vmPlanLine = (View) findViewById(R.id.vm_plan_line);
        rlAppraise = (RelativeLayout) findViewById(R.id.rl_appraise);
        tvTabAppraise = (TextView) findViewById(R.id.tv_tab_appraise);
        vmAppraiseline = (View) findViewById(R.id.vw_appraise_line);
    }
    @Override
    public void initListener() {
        ivReturns.setOnClickListener(this);
        ivQQ.setOnClickListener(this);
        rlPhan.setOnClickListener(this);
        rlAppraise.setOnClickListener(this);
        // The presenter is created here, not in initView, and initData's request needs it to
        // exist.
        getActivityCourseDetailPresenter=new GetActivityCourseDetailPresenter(this);
    }


    @Override
    public void initData() {
        intent=getIntent();
        xlId=intent. getStringExtra("rdId");
        // The image is loaded only when the caller passed this bean. Its path is
        // Config.URL_COURSEWARE_PATH followed by the bean's img value.
        dataBean = (ActivityBean.DataBean) intent.getSerializableExtra("ActivityBean");
        if (dataBean != null){
            Tools.setImageViewRectangle(Config.URL_COURSEWARE_PATH+dataBean.getImg(), ivPhoto);
        }
        showLoading();
        // The key array {"XLLID"} pairs with the value array {xlId}, so the detail request is
        // keyed by the id from the list screen.
        HashMap<String, String> paramMap = Tools.getParameterMap(new String[]{"XLLID"}, new String[]{xlId});
        getActivityCourseDetailPresenter.getNetworkData(paramMap);

        // Starts with the plan tab styled as selected (white text, orange underline, selected
        // background) to match the plan fragment the success callback adds.
        tvTabPlan.setTextColor(ContextCompat.getColor(this, R.color.white));
        vmPlanLine.setBackgroundColor(ContextCompat.getColor(this, R.color.yellow_F9671E));
        rlPhan.setBackgroundResource(R.drawable.btn_commenttab_bg);
        rlAppraise.setBackgroundResource(R.drawable.btn_commenttab_white_bg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Plan tab: swaps colours and backgrounds so plan looks selected and appraise
            // unselected. It then builds a new PlanItemFragment from the cached plan text and puts
            // it into fl_content with replace, which takes out whatever fragment the container
            // held.
            case R.id.rl_plan:
                tvTabPlan.setTextColor(ContextCompat.getColor(this, R.color.white));
                vmPlanLine.setBackgroundColor(ContextCompat.getColor(this, R.color.yellow_F9671E));
                tvTabAppraise.setTextColor(ContextCompat.getColor(this, R.color.black));
                vmAppraiseline.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
                rlPhan.setBackgroundResource(R.drawable.btn_commenttab_bg);
                rlAppraise.setBackgroundResource(R.drawable.btn_commenttab_white_bg);
                FragmentTransaction planbeginTransaction = fm.beginTransaction();
                removeFragment(planbeginTransaction);
                planItemFragment = PlanItemFragment.newInstance(mPlanExplain,"");
                fm.beginTransaction().replace(R.id.fl_content, planItemFragment).commit();
                break;
            // Appraise tab: the mirror of the plan case. It builds an AppraiseItemFragment from
            // xlId so it can load entries for the same detail.
            case R.id.rl_appraise:
                tvTabPlan.setTextColor(ContextCompat.getColor(this, R.color.black));
                vmPlanLine.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
                rlPhan.setBackgroundResource(R.drawable.btn_commenttab_white_bg);
                tvTabAppraise.setTextColor(ContextCompat.getColor(this, R.color.white));
                vmAppraiseline.setBackgroundColor(ContextCompat.getColor(this, R.color.yellow_F9671E));
                rlAppraise.setBackgroundResource(R.drawable.btn_commenttab_bg);
                FragmentTransaction appraisebeginTransaction = fm.beginTransaction();
                removeFragment(appraisebeginTransaction);
                appraiseItemFragment = AppraiseItemFragment.newInstance(xlId, "");
                fm.beginTransaction().replace(R.id.fl_content, appraiseItemFragment).commit();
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
    public void onGetActivityCourseDetailSucceed(ActivityCourseDetailBean bean) {
        hideLoading();
        // A null bean leaves the header and content area untouched, apart from hiding the loading
        // indicator.
        if (bean != null){
            // Every field comes from element 0 of the data list; any further records are ignored.
            mPlanExplain = bean.getData().get(0).getPlanSM();
            tvTitle.setText(bean.getData().get(0).getTitle());
            tvName.setText(bean.getData().get(0).getTitle());
            tvDescribe.setText(bean.getData().get(0).getIntroduction());
            tvScore.setText(bean.getData().get(0).getSatisfaction());
            // Removal of any earlier tab fragments and the add of the new plan fragment go into
            // this one transaction and are committed together.
            FragmentTransaction beginTransaction = fm.beginTransaction();
            removeFragment(beginTransaction);
            planItemFragment = PlanItemFragment.newInstance(bean.getData().get(0).getPlanSM(),"");
            beginTransaction.add(R.id.fl_content, planItemFragment).commit();
        }
    }

    @Override
    public void onFail(String msg) {
        hideLoading();
        MyToast.showToast(msg);
        ivPhoto.setBackgroundResource(R.drawable.img_loading);
        tvTitle.setText("");
        tvName.setText("");
        tvDescribe.setText("暂无计划");
        tvScore.setText("0%");
    }


    /**
     * Only adds remove operations for the non-null fragment fields to the given transaction. It
     * commits nothing, so the removals take effect only when that same transaction is committed by
     * the caller.
     */
    public void removeFragment(FragmentTransaction fragmentTransaction) {
        if (planItemFragment != null){
            fragmentTransaction.remove(planItemFragment);
        }
        if (appraiseItemFragment != null){
            fragmentTransaction.remove(appraiseItemFragment);
        }
    }
}

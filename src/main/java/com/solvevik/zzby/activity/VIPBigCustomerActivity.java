/*
 * Hosts a VIP screen with three tabs (strategy, archives, courseware) that share one content
 * container, R.id.fl_content. initView binds the views, and initListener sends clicks from the
 * three tab bars and the return and QQ icons to onClick. initData reads the "flag" and "teacherId"
 * extras to pick the starting tab. Choosing a tab restyles the tab views, passes a transaction to
 * removeFragment, then builds a new fragment for that tab with the stored teacherId and replaces
 * the container's contents with it. initData and onClick use the views bound in initView, and
 * onClick uses the teacherId read in initData, so both must run first.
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
import com.solvevik.zzby.fragment.CourseWareFragment;
import com.solvevik.zzby.fragment.NewStrategyItemFragment;
import com.solvevik.zzby.fragment.SecretArchivesFragment;
import com.solvevik.zzby.utils.Tools;

public class VIPBigCustomerActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivReturns;
    private ImageView ivQQ;
    private RelativeLayout rlVipStrategy;
    private TextView tvTabStrate;
    private View vmStrategyLine;
    private RelativeLayout rlVipArchives;
    private TextView tvTabArchives;
    private View vmArchivesLine;
    private Intent intent;
    private TextView tvTitle;
    private RelativeLayout rlCoursWare;
    private TextView tvTabCourseWare;
    private View vmCourseWareLine;
    /**
     * Obtained when the activity object is constructed; each tab switch opens its transactions on
     * this manager.
     */
    FragmentManager fm = getSupportFragmentManager();
    /**
     * These three fields hold the last fragment created for each tab, or null if that tab has not
     * been shown yet; removeFragment reads all three, and each tab switch overwrites the matching
     * field with a new instance.
     */
    private NewStrategyItemFragment newStrategyItemFragment;
    private SecretArchivesFragment secretArchivesFragment;
    private CourseWareFragment courseWareFragment;

    /**
     * Read from the launching intent in initData and passed as the first argument to every tab
     * fragment's newInstance; it stays null if the extra is absent.
     */
    private String teacherId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_vipbig_customer);

        ivReturns = (ImageView) findViewById(R.id.iv_returns);

        ivQQ = (ImageView) findViewById(R.id.iv_qq);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(getResources().getText(R.string.vip_title));

        rlVipStrategy = (RelativeLayout) findViewById(R.id.rl_vip_strategy);
        tvTabStrate = (TextView) findViewById(R.id.tv_tab_strategy);
        vmStrategyLine = findViewById(R.id.vm_strategy_line);

        rlCoursWare = (RelativeLayout) findViewById(R.id.rl_cours_ware);
        tvTabCourseWare = (TextView) findViewById(R.id.tv_tab_courseware);
        vmCourseWareLine = findViewById(R.id.vw_courseware_line);

        rlVipArchives = (RelativeLayout) findViewById(R.id.rl_vip_archives);
        tvTabArchives = (TextView) findViewById(R.id.tv_tab_archives);
        vmArchivesLine = findViewById(R.id.vm_archives_line);

    }

    @Override
    public void initListener() {
        ivReturns.setOnClickListener(this);
        ivQQ.setOnClickListener(this);
        rlVipStrategy.setOnClickListener(this);

        rlVipArchives.setOnClickListener(this);

        rlCoursWare.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The flag decides the first tab: "default" opens strategy, "archive" opens archives,
        // "courseWare" opens courseware. A null or any other flag leaves the views as inflated and
        // adds no fragment. Calling equals on the string literal keeps a missing flag from
        // throwing.
        intent = getIntent();
        String flag=intent.getStringExtra("flag");
        teacherId= intent.getStringExtra("teacherId");
        if ("default".equals(flag)) {
            // This branch sets only the strategy text and underline colours plus the three bar
            // backgrounds; the archives and courseware text and underline colours keep the values
            // they already have.
            this.tvTabStrate.setTextColor(ContextCompat.getColor(this, R.color.white));
            this.vmStrategyLine.setBackgroundColor(ContextCompat.getColor(this, R.color.semitransparent));
            this.rlVipStrategy.setBackgroundResource(R.drawable.btn_commenttab_bg);
            this.rlCoursWare.setBackgroundResource(R.drawable.btn_commenttab_white_bg);
            this.rlVipArchives.setBackgroundResource(R.drawable.btn_commenttab_white_bg);
            removeFragment(fm.beginTransaction());
            newStrategyItemFragment = NewStrategyItemFragment.newInstance(teacherId,"");
            fm.beginTransaction().replace(R.id.fl_content, newStrategyItemFragment).commit();
        } else if ("archive".equals(flag)) {
            this.tvTabStrate.setTextColor(ContextCompat.getColor(this, R.color.black));
            this.vmStrategyLine.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
            this.tvTabArchives.setTextColor(ContextCompat.getColor(this, R.color.white));
            this.vmArchivesLine.setBackgroundColor(ContextCompat.getColor(this, R.color.semitransparent));
            this.tvTabCourseWare.setTextColor(ContextCompat.getColor(this, R.color.black));
            this.vmCourseWareLine.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
            this.rlVipStrategy.setBackgroundResource(R.drawable.btn_commenttab_white_bg);
            this.rlCoursWare.setBackgroundResource(R.drawable.btn_commenttab_white_bg);
            this.rlVipArchives.setBackgroundResource(R.drawable.btn_commenttab_bg);
            removeFragment(fm.beginTransaction());
            secretArchivesFragment=SecretArchivesFragment.newInstance(teacherId,"");
            fm.beginTransaction().replace(R.id.fl_content, secretArchivesFragment).commit();
        }else if ("courseWare".equals(flag)) {
            this.tvTabStrate.setTextColor(ContextCompat.getColor(this, R.color.black));
            this.vmStrategyLine.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
            this.tvTabArchives.setTextColor(ContextCompat.getColor(this, R.color.black));
            this.vmArchivesLine.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
            this.tvTabCourseWare.setTextColor(ContextCompat.getColor(this, R.color.white));
            this.vmCourseWareLine.setBackgroundColor(ContextCompat.getColor(this, R.color.semitransparent));
            this.rlVipStrategy.setBackgroundResource(R.drawable.btn_commenttab_white_bg);
            this.rlCoursWare.setBackgroundResource(R.drawable.btn_commenttab_bg);
            this.rlVipArchives.setBackgroundResource(R.drawable.btn_commenttab_white_bg);
            removeFragment(fm.beginTransaction());
            courseWareFragment=CourseWareFragment.newInstance(teacherId,"");
            fm.beginTransaction().replace(R.id.fl_content, courseWareFragment).commit();
        }

    }

    @Override
    public void onClick(View v) {
        // Each tab case follows the same pattern: the chosen tab gets white text, a
        // semitransparent underline and the btn_commenttab_bg background, and the other two get
        // black text, a gray underline and btn_commenttab_white_bg. For example, tapping
        // rl_vip_archives turns tvTabArchives white and tvTabStrate and tvTabCourseWare black.
        switch (v.getId()) {
            case R.id.rl_vip_strategy:
                this.tvTabStrate.setTextColor(ContextCompat.getColor(this, R.color.white));
                this.vmStrategyLine.setBackgroundColor(ContextCompat.getColor(this, R.color.semitransparent));
                this.tvTabArchives.setTextColor(ContextCompat.getColor(this, R.color.black));
                this.vmArchivesLine.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
                this.tvTabCourseWare.setTextColor(ContextCompat.getColor(this, R.color.black));
                this.vmCourseWareLine.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
                this.rlVipStrategy.setBackgroundResource(R.drawable.btn_commenttab_bg);
                this.rlCoursWare.setBackgroundResource(R.drawable.btn_commenttab_white_bg);
                this.rlVipArchives.setBackgroundResource(R.drawable.btn_commenttab_white_bg);
                // removeFragment receives a transaction of its own; the replace two lines below is
                // committed in a second, separate transaction from fm.
                removeFragment(fm.beginTransaction());
                // A new fragment is created on every tap, even when this tab is already selected.
                // The instance previously held in the field is dropped, and replace swaps out
                // whatever currently occupies fl_content.
                newStrategyItemFragment=NewStrategyItemFragment.newInstance(teacherId,"");
                fm.beginTransaction().replace(R.id.fl_content, newStrategyItemFragment).commit();
                break;
            case R.id.rl_vip_archives:
                this.tvTabStrate.setTextColor(ContextCompat.getColor(this, R.color.black));
                this.vmStrategyLine.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
                this.tvTabArchives.setTextColor(ContextCompat.getColor(this, R.color.white));
                this.vmArchivesLine.setBackgroundColor(ContextCompat.getColor(this, R.color.semitransparent));
                this.tvTabCourseWare.setTextColor(ContextCompat.getColor(this, R.color.black));
                this.vmCourseWareLine.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
                this.rlVipStrategy.setBackgroundResource(R.drawable.btn_commenttab_white_bg);
                this.rlCoursWare.setBackgroundResource(R.drawable.btn_commenttab_white_bg);
                this.rlVipArchives.setBackgroundResource(R.drawable.btn_commenttab_bg);
                removeFragment(fm.beginTransaction());
                secretArchivesFragment=SecretArchivesFragment.newInstance(teacherId,"");
                fm.beginTransaction().replace(R.id.fl_content, secretArchivesFragment).commit();
                break;
            case R.id.rl_cours_ware:
                this.tvTabStrate.setTextColor(ContextCompat.getColor(this, R.color.black));
                this.vmStrategyLine.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
                this.tvTabArchives.setTextColor(ContextCompat.getColor(this, R.color.black));
                this.vmArchivesLine.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
                this.tvTabCourseWare.setTextColor(ContextCompat.getColor(this, R.color.white));
                this.vmCourseWareLine.setBackgroundColor(ContextCompat.getColor(this, R.color.semitransparent));
                this.rlVipStrategy.setBackgroundResource(R.drawable.btn_commenttab_white_bg);
                this.rlCoursWare.setBackgroundResource(R.drawable.btn_commenttab_bg);
                this.rlVipArchives.setBackgroundResource(R.drawable.btn_commenttab_white_bg);
                removeFragment(fm.beginTransaction());
                courseWareFragment=CourseWareFragment.newInstance(teacherId,"");
                fm.beginTransaction().replace(R.id.fl_content, courseWareFragment).commit();
                break;
            // The return icon just closes this activity, going back to whatever screen started it.
            case R.id.iv_returns:
                finish();
                break;
            case R.id.iv_qq:
                //跳转QQ
                Tools.openQQ(this);
                break;
            default:
                break;
        }

    }

    /**
     * Adds a remove operation to the given transaction for each fragment field that is not null,
     * skipping tabs that were never opened. It does not commit the transaction, so the removals
     * apply only when the caller commits it.
     */
    public void removeFragment(FragmentTransaction fragmentTransaction){
        if(newStrategyItemFragment!=null){
            fragmentTransaction.remove(newStrategyItemFragment);
        }

        if(secretArchivesFragment!=null){
            fragmentTransaction.remove(secretArchivesFragment);
        }

        if(courseWareFragment!=null){
            fragmentTransaction.remove(courseWareFragment);
        }
    }

}

/*
 * Shows a three-page swipeable image guide with dot indicators on the first launch only. A
 * SharedPreferences flag is set on that first run, and later runs forward straight to
 * ZzbyMainActivity. The pages and dots stay in step in both directions: a swipe updates the dots
 * through onPageSelected, and a dot tap moves the pager through setCurrentView. A disabled dot
 * marks the current page, and the final page reveals the button that opens the main screen.
 */
package com.solvevik.zzby.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvevik.zzby.R;
import com.solvevik.zzby.adapter.LaunchAdapter;
import com.solvevik.zzby.base.BaseActivity;

import java.util.ArrayList;

/**
 * 功能描述：引导页
 */

public class GuideActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private ArrayList<View> views;
    private Button btnExperience;
    private TextView tvSbkk;
    private ImageView[] points;
    private int currentIndex;
    /**
     * Each drawable becomes one guide page and one dot, so its length fixes the page count.
     */
    public static final int[] pics = {R.drawable.launch_one, R.drawable.launch_two, R.drawable.launch_three};
    private static final String TAG_IDEX = "idex";
    private LaunchAdapter launchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {

        setContentView(R.layout.activity_guide);
        views = new ArrayList<View>();
        btnExperience = (Button) findViewById(R.id.bt_launchend);
        tvSbkk = (TextView) findViewById(R.id.tv_sbkk);
        // Reads the "zzby" preferences file, where the TAG_IDEX flag records whether the guide has
        // been shown.
        SharedPreferences sp = getSharedPreferences("zzby", Context.MODE_APPEND);
        int idex = sp.getInt(TAG_IDEX, 0);
        if (idex == 0) {
            // Storing 1 sends every later launch into the else branch.
            sp.edit().putInt(TAG_IDEX, 1).commit();
        } else {
            Intent intent=new Intent();
            intent.setClass(this,ZzbyMainActivity.class);
            intent.putExtra("flag","default");
            startActivity(intent);
            // finish() does not return, so the rest of initView still runs for this activity.
            finish();
        }
        viewPager = (ViewPager) findViewById(R.id.launch_viewpager);
        // The adapter gets the views list while it is still empty; initData fills it before
        // setAdapter.
        launchAdapter = new LaunchAdapter(views, this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        for (int i = 0; i < pics.length; i++) {
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(mParams);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setImageResource(pics[i]);
            views.add(iv);
        }

        viewPager.setAdapter(launchAdapter);
        viewPager.setOnPageChangeListener(this);
        btnExperience.setOnClickListener(this);
        tvSbkk.setOnClickListener(this);
        tvSbkk.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        initPoints();
    }

    private void initPoints() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_points);
        // Takes the first pics.length children of ll_points as the dots, so that layout must hold
        // at least that many ImageViews. Child i is tagged with i so a click can find its page.
        points = new ImageView[pics.length];

        for (int i = 0; i < points.length; i++) {
            points[i] = (ImageView) linearLayout.getChildAt(i);
            points[i].setEnabled(true);
            points[i].setOnClickListener(this);
            points[i].setTag(i);
        }
        currentIndex = 0;
        //当前的页面对应当前的小点
        points[currentIndex].setEnabled(false);

    }

    private void setCurrentPoint(int position) {
        // Ignores out-of-range positions and the page already marked. Example: a dot tap at index
        // 1 can update the dots through onPageSelected first, and the explicit call then returns
        // here.
        if (position < 0 || position > pics.length - 1 || currentIndex == position) {
            return;
        }
        // Disables the new dot and re-enables the old one, keeping exactly one dot disabled.
        points[position].setEnabled(false);
        points[currentIndex].setEnabled(true);
        currentIndex = position;
    }

    private void setCurrentView(int position) {
        if (position < 0 || position >= pics.length) {
            return;
        }
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.bt_launchend://进入主页
                Intent intent=new Intent();
                intent.setClass(this,ZzbyMainActivity.class);
                intent.putExtra("flag","default");
                startActivity(intent);
                finish();
                break;
            case R.id.tv_sbkk://身边开课

                Toast.makeText(this, getString(R.string.expect_text), Toast.LENGTH_SHORT).show();
                break;
            case R.id.iv_point1:              //已选中为false
            case R.id.iv_point2:
            case R.id.iv_point3:
                // The tag set in initPoints gives the page index; moving the pager and updating
                // the dots both key off it.
                int position = (Integer) v.getTag();
                setCurrentView(position);
                setCurrentPoint(position);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

        setCurrentPoint(position);
        // Index 2 is the last of the three pages, and only there is the enter button shown. The
        // other text view is hidden on every page.
        if (2 == position) {
            btnExperience.setVisibility(View.VISIBLE);
            tvSbkk.setVisibility(View.GONE);
        } else {
            btnExperience.setVisibility(View.INVISIBLE);
            tvSbkk.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

/*
 * Shows a week's course list: a horizontal strip of week tabs built from the week string array, a
 * ListView fed by SyllabusAdapter, and a popup week chooser. Start-up, a tab tap and a popup pick
 * all ask for a week number through getData, which sends a one-entry "week" map to the presenter.
 * The tab adapter's selected position is always the week number minus one. initView has to run
 * before initListener and initData, since both use the views and the presenter it creates. Course
 * data coming back through onSyllabusSucceed refreshes the list, and a failure shows a toast.
 */
package com.solvevik.zzby.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solvevik.zzby.R;
import com.solvevik.zzby.adapter.RecyclerViewAdapter;
import com.solvevik.zzby.adapter.SyllabusAdapter;
import com.solvevik.zzby.base.BaseActivity;
import com.solvevik.zzby.mvp.bean.CourseBeanShy;
import com.solvevik.zzby.mvp.presenter.SyllabusPresenter;
import com.solvevik.zzby.mvp.view.ISyllabusView;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.PopupWindowModel;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.utils.ToolsShy;

import java.util.ArrayList;
import java.util.HashMap;

public class SyllabusActivity extends BaseActivity implements ISyllabusView, View.OnClickListener,RecyclerViewAdapter.OnRecyclerViewClickListener {
    private static final String TAG = "SyllabusActivity";
    private ListView listView;
    private TextView tvWeek;
    private View view;
    private SyllabusAdapter syllabusAdapter;
    private SyllabusPresenter presenter;
    /**
     * Week labels from R.array.week, used both by the tab strip and by the popup chooser.
     */
    private String[] arrayWeek;
    private ImageView ivReturns;
    private TextView tvTitle;

    private ArrayList<String> recyclerList;
    private RecyclerViewAdapter recyclerViewAdapter;
    private RecyclerView timeRecyclerview;
    /**
     * Zero-based index of the highlighted tab, which is the requested week number minus one.
     */
    private int position=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_syllabus);
        listView = (ListView) findViewById(R.id.syllabus_listview);
        tvWeek = (TextView) findViewById(R.id.tv_syllabus_week);
        view = findViewById(R.id.rl_layout);
        presenter=new SyllabusPresenter(this);
        ivReturns=(ImageView)findViewById(R.id.iv_returns);
        tvTitle=(TextView)findViewById(R.id.tv_title);
        timeRecyclerview=(RecyclerView)findViewById(R.id.time_recyclerview);
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_syllabus_week).setOnClickListener(this);
        ivReturns.setOnClickListener(this);
    }

    @Override
    public void initData() {
        syllabusAdapter=new SyllabusAdapter(this);
        listView.setAdapter(syllabusAdapter);
        tvTitle.setText(getResources().getString(R.string.live_courses_list));
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        timeRecyclerview.setLayoutManager(linearLayout);
        // array and arrayWeek refer to the same label array. The loop then copies the labels into
        // recyclerList for the tab adapter.
        String[] array = arrayWeek = getResources().getStringArray(R.array.week);
        recyclerList=new ArrayList<>();
        for (int i = 0; i < array.length; i++) {
            recyclerList.add(array[i]);
        }
        // The activity is passed as the click listener, so tab taps arrive in onItemClick.
        recyclerViewAdapter = new RecyclerViewAdapter(this, recyclerList, this);
        timeRecyclerview.setAdapter(recyclerViewAdapter);
        initWeekTab();
    }

    /**
     * Picks the start-up week from Tools.getWeek, parsed as an int, then loads it and highlights
     * its tab. Only values 1 to 5 select their own week. Any other value, such as 6 or 7, falls
     * back to week 1 at position 0. For example, 3 requests "3" and selects position 2.
     */
    private void initWeekTab() {
        String week= Tools.getWeek();
        int weeks=Integer.valueOf(week);
        MyLog.e("SyllabusActivity","week="+weeks);
        if (weeks==1){
            getData("1");
            position=0;
        }else if (weeks==2){
            getData("2");
            position=1;
        }else if (weeks==3){
            getData("3");
            position=2;
        }else if (weeks==4){
            getData("4");
            position=3;
        }else if (weeks==5){
            getData("5");
            position=4;
        }else {
            getData("1");
            position=0;
        }
        // Sets the same styling as onItemClick, then moves the highlight to the chosen position.
        recyclerViewAdapter.setSelectionTextColor(R.color.bg_bottom_text);
        recyclerViewAdapter.setTextColor(R.color.black);
        recyclerViewAdapter.setIsShowBg(false);
        recyclerViewAdapter.setLineBg(R.color.bg_bottom_text);
        recyclerViewAdapter.setPosition(position);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_returns:
                finish();
                break;
            case R.id.tv_syllabus_week:
                ToolsShy.showPopupWindow(this, view, arrayWeek, new PopupWindowModel() {
                    @Override
                    public void onCompleteClick(PopupWindow popupWindow, String content) {
                        // The chosen content must be numeric text. For example, "4" gives position
                        // 3, moves the highlight there and requests week "4".
                        position=Integer.valueOf(content)-1;
                        recyclerViewAdapter.setPosition(position);
                        getData(content);
                        // Dismisses only a popup that is still showing.
                        if (popupWindow.isShowing()){
                            popupWindow.dismiss();
                        }
                    }
                });
                break;
        }

    }
    /**
     * Sends a single "week" parameter to the presenter. The course data comes back to this view in
     * onSyllabusSucceed.
     */
    private void getData(String weekNumber) {
        HashMap<String, String> map = new HashMap<>();
        map.put("week", weekNumber);
        presenter.getNetworkData(map);
    }
    @Override
    public void onSyllabusSucceed(CourseBeanShy courseBean) {
        syllabusAdapter.update(courseBean);

    }

    @Override
    public void onFail(String tisMessage) {
        MyToast.showToast(tisMessage);
    }

    @Override
    public void onItemClick(RecyclerViewAdapter.MyViewHolder holder, int position) {
        recyclerViewAdapter.setSelectionTextColor(R.color.bg_bottom_text);
        recyclerViewAdapter.setTextColor(R.color.black);
        recyclerViewAdapter.setIsShowBg(false);
        recyclerViewAdapter.setLineBg(R.color.bg_bottom_text);
        recyclerViewAdapter.setPosition(position);
        // The zero-based tab index is turned back into a week number. For example, tapping the tab
        // at position 2 requests week "3".
        getData(String.valueOf(position+1));
        MyLog.e(TAG, " position = " + position);

    }
}

/*
 * Hosts the news section: a title bar above a ViewPager of news pages from NewsTextAdapter, with a
 * PagerSlidingTabStrip as its tabs. initView finds the views and sets the title. initListener
 * wires the two title-bar icons. initData attaches the adapter, binds and styles the tabs, and
 * needs the views from initView. onAttach keeps the host as ZzbyMainActivity, which
 * setOverflowShowingAlways uses as its context.
 */
package com.solvevik.zzby.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvevik.zzby.R;
import com.solvevik.zzby.activity.ZzbyMainActivity;
import com.solvevik.zzby.adapter.NewsTextAdapter;
import com.solvevik.zzby.base.BaseFragment;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.view.PagerSlidingTabStrip;

import java.lang.reflect.Field;

/**
 * 资讯列表
 */
public class NewsFragment extends BaseFragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private ImageView ivAdd;
    private ImageView ivReturns;
    private TextView tvTitle;
    private ImageView tvQq;

    private String mParam1;
    private String mParam2;
    /**
     * Set by a cast in onAttach, so the host must be a ZzbyMainActivity or attaching throws
     * ClassCastException.
     */
    private ZzbyMainActivity mContext;
    private LinearLayout llAllTitleBar;
    private ViewPager vpUserPager;
    private PagerSlidingTabStrip psTabs;
    private DisplayMetrics dm;




    public static NewsFragment newInstance(String param1, String param2) {
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public NewsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    @Override
    public void initListener() {

        //实现QQ添加
        tvQq.setOnClickListener(this);
        ivAdd.setOnClickListener(this);

    }

    @Override
    public void initView() {

        ivAdd = (ImageView) contentView.findViewById(R.id.iv_add);
        llAllTitleBar = (LinearLayout) contentView.findViewById(R.id.ll_all_titlebar);
        ivReturns = (ImageView) contentView.findViewById(R.id.iv_returns);
        // INVISIBLE hides the return icon but keeps its space, so the title stays in place.
        ivReturns.setVisibility(View.INVISIBLE);
        tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        tvTitle.setText(getResources().getText(R.string.news_title));
        tvQq = (ImageView) contentView.findViewById(R.id.iv_qq);

        vpUserPager = (ViewPager) contentView.findViewById(R.id.vp_user_pager);
        psTabs = (PagerSlidingTabStrip) contentView.findViewById(R.id.ps_tabs);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Hands off to Tools.openQQ with the host activity.
            case R.id.iv_qq:
                Tools.openQQ(getActivity());
                break;
            case R.id.iv_add:
                // The add icon only shows the expect_text toast; it takes no other action.
                MyToast.showToast(getString(R.string.expect_text));
                break;
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (ZzbyMainActivity) context;
    }

    @Override
    public void initData() {
        // The child fragment manager nests the pages inside this fragment, so their lifecycle
        // follows it.
        vpUserPager.setAdapter(new NewsTextAdapter(getChildFragmentManager()));
        vpUserPager.setCurrentItem(0);

        // Must be set before setTabsValue, which uses it for every dp and sp conversion.
        dm = getResources().getDisplayMetrics();

        // The strip reads its tab titles and selection from the pager, so the adapter must be set
        // first.
        psTabs.setViewPager(vpUserPager);
        setTabsValue();

        //调用强制溢出控件显示
        setOverflowShowingAlways();
    }

    /**
     * Sizes are converted from dp or sp to pixels and cast to int, which drops any fraction; 4 dp
     * at density 3 gives 12 px.
     */
    private void setTabsValue() {
        // 是否自动伸长以填充视图的全部宽度
        psTabs.setShouldExpand(true);
        // 设置Tab分割线(竖线)的颜色(透明色)
        psTabs.setDividerColor(Color.TRANSPARENT);
        // 设置Tab底部线的高度,在dip中
        psTabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, dm));
        // 设置Tab Indicator的高度
        psTabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, dm));
        // 设置Tab标题文字的大小
        psTabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));
        // 设置Tab Indicator的颜色(下划线)
        psTabs.setIndicatorColor(Color.parseColor("#ffffff"));
        // 设置选中Tab文字的颜色
        psTabs.setSelectedTextColor(Color.parseColor("#ffffff"));
    }

    /** 强制显示overflow菜单 */
    private void setOverflowShowingAlways() {
        // Sets the private static sHasPermanentMenuKey to false through reflection, so the
        // framework treats the device as having no hardware menu key and shows the overflow menu.
        // The field is static, so the change holds for the whole process. Any failure, such as the
        // field being absent, is only printed.
        try {
            ViewConfiguration config = ViewConfiguration.get(mContext);
            Field menuKeyField = ViewConfiguration.class
                    .getDeclaredField("sHasPermanentMenuKey");
            menuKeyField.setAccessible(true);
            menuKeyField.setBoolean(config, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ViewPagerItem监听类
     */
    private class ItemOnClicklistener implements View.OnClickListener {
        /**
         * Page index this listener switches the pager to when its view is clicked.
         */
        private int index=0;

        public ItemOnClicklistener(int item) {
            index = item;
        }

        @Override
        public void onClick(View v) {
            vpUserPager.setCurrentItem(index);
        }
    }
}

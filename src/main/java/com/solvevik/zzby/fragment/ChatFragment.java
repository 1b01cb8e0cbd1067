/*
 * Shows the chat screen: a tab strip over a pager of chat lists, with an auto-scrolling banner of
 * ad images above it. onAttach binds the host activity as both click listener and context,
 * onCreate starts NetworkStateService, and onDetach stops it along with the banner timer. initData
 * wires up the tabs, picks the first tab from param1 and asks BannerInfoPresenter for banner data.
 * The success callback, or the fallback for the no-ads failure message, builds one ImageView per
 * ad, installs the banner adapter and starts a scheduler that advances the page every three
 * seconds. The scheduler thread and the page listener share currentItem under a lock on the banner
 * pager.
 */
package com.solvevik.zzby.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevik.zzby.R;
import com.solvevik.zzby.activity.HomeBannerDetailsActivity;
import com.solvevik.zzby.activity.ZzbyMainActivity;
import com.solvevik.zzby.adapter.ChatTextAdapter;
import com.solvevik.zzby.base.BaseFragment;
import com.solvevik.zzby.core.Config;
import com.solvevik.zzby.core.NetworkStateService;
import com.solvevik.zzby.mvp.bean.BannerBean;
import com.solvevik.zzby.mvp.presenter.BannerInfoPresenter;
import com.solvevik.zzby.mvp.view.BannerInfoView;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.view.PagerSlidingTabStrip;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ChatFragment extends BaseFragment implements BannerInfoView, View.OnClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private ViewPager vpUserPager;
    private String mParam1;
    private String mParam2;
    private OnChatFragmentOnClickListener mListener;
    private ImageView ivReturns;
    private ImageView ivAdd;
    private ImageView ivQQ;
    private TextView tvTitle;
    private ViewPager adViewPager;
    private PagerSlidingTabStrip psTabs;
    private BannerInfoPresenter bannerInfoPresenter;
    private List<BannerBean.DataBean> adList; // 广告数据
    private ArrayList<ImageView> imageViews;// 滑动的图片集合
    private int currentItem = 0; // 当前图片的索引号
    /**
     * Set by startAd and shut down in onDetach; it stays null when no banner list was ever built.
     */
    private ScheduledExecutorService scheduledExecutorService;
    private DisplayMetrics dm; // 设置 Tab 上的标签文本的度量单位信息
    private Intent netWorkIntent;
    private ZzbyMainActivity mContext;
    private Intent intent;
    private Bundle bundle;


    /**
     * Stores both strings in the arguments bundle so they are restored when the fragment is
     * re-created; param1 picks the opening tab in initData and must not be null.
     */
    public static ChatFragment newInstance(String param1, String param2) {
        ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public ChatFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // The same intent object is passed to stopService in onDetach, so the service runs for as
        // long as the fragment is attached.
        netWorkIntent = new Intent(getActivity(), NetworkStateService.class);
        getActivity().startService(netWorkIntent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat, null, false);
        return view;
    }

    @Override
    public void initView() {
        ivReturns = (ImageView) contentView.findViewById(R.id.iv_returns);
        // The back icon is hidden but keeps its layout space, and initListener still registers a
        // click listener on it.
        ivReturns.setVisibility(View.INVISIBLE);
        ivQQ = (ImageView) contentView.findViewById(R.id.iv_qq);
        tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        tvTitle.setText(getResources().getText(R.string.chat_title));
        vpUserPager = (ViewPager) contentView.findViewById(R.id.vp_user_pager);
        ivAdd = (ImageView) contentView.findViewById(R.id.iv_add);
        psTabs = (PagerSlidingTabStrip) contentView.findViewById(R.id.ps_tabs);
        adViewPager = (ViewPager) contentView.findViewById(R.id.vp);
        // The presenter reports back through onGetBannerInfoSucced or onFail on this fragment.
        bannerInfoPresenter = new BannerInfoPresenter(this);
    }

    @Override
    public void initListener() {
        ivQQ.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        ivReturns.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_returns:
                // mListener is non-null only between onAttach and onDetach.
                mListener.onChatMenu();
                break;
            case R.id.iv_qq:
                Tools.openQQ(getActivity());
                break;
            case R.id.iv_add:
                MyToast.showToast(getString(R.string.expect_text));
                break;

        }
    }

    @Override
    public void initData() {

        // The child fragment manager ties the tab pages to this fragment rather than to the
        // activity.
        vpUserPager.setAdapter(new ChatTextAdapter(getChildFragmentManager()));

//         设置 Tab 上的标签文本的度量单位信息
        dm = getResources().getDisplayMetrics();

        psTabs.setViewPager(vpUserPager);
        // mParam1 must be non-null here; "hot" opens the first tab, "newEst" the second, and any
        // other value leaves the pager on its default page.
        if (mParam1.equals("hot")) {
            vpUserPager.setCurrentItem(0);
        }
        if (mParam1.equals("newEst")) {
            vpUserPager.setCurrentItem(1);
        }
        // setTabsValue converts sizes with dm, so it must run after dm is assigned above.
        setTabsValue();
        setOverflowShowingAlways();

        // The list must exist before the banner request goes out, because both callbacks fill it
        // through addDynamicView.
        imageViews = new ArrayList<ImageView>();
        // Requests banner group BID=2; the result arrives in onGetBannerInfoSucced or onFail.
        bannerInfoPresenter.getNetworkData(Tools.getParameterMap(new String[]{"BID"}, new String[]{"2"}));
    }

    // 获取广告信息  成功
    @Override
    public void onGetBannerInfoSucced(BannerBean bannerBean) {
        // With null data nothing is built and the timer never starts, so scheduledExecutorService
        // stays null.
        if (bannerBean.getData() != null) {
            adList = bannerBean.getData();
            addDynamicView();
            adViewPager.setAdapter(new MyAdapter());
            adViewPager.setOnPageChangeListener(new MyPageChangeListener());
            startAd();
        }
    }

    //  获取广告信息 失败
    @Override
    public void onFail(String msg) {
        // Only this exact no-ads message switches to the built-in list from getBannerAd; any other
        // failure leaves the banner empty.
        if ("暂无广告".equals(msg)) {
            adList = getBannerAd();
            addDynamicView();
            adViewPager.setAdapter(new MyAdapter());
            adViewPager.setOnPageChangeListener(new MyPageChangeListener());
            startAd();
        }

    }

    // 开始播放广告
    private void startAd() {
        // The first switch comes one second after start, then one every three seconds; each tick
        // runs ScrollTask on the scheduler's own thread, not the UI thread.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // 当Activity显示出来后，每3秒切换一次图片显示
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 3, TimeUnit.SECONDS);
    }

    // 动态加载广告
    private void addDynamicView() {
        // Builds imageViews index-aligned with adList, which MyAdapter relies on when it pairs a
        // page view with its ad by position; mContext must already be set by onAttach.
        for (int i = 0; i < adList.size(); i++) {
            ImageView imageView = new ImageView(mContext);
            String imgUrl = adList.get(i).getImgurl();
            // Absolute http or https URLs are used unchanged; anything else, for example a
            // relative name like a.jpg, is appended to Config.URL_GGIMAGES, and a null imgUrl is
            // appended as the text null.
            boolean absolute = imgUrl != null && (imgUrl.startsWith("http://") || imgUrl.startsWith("https://"));
            Tools.setImageViewRectangle(absolute ? imgUrl : Config.URL_GGIMAGES + imgUrl, imageView);
            // 设置图片的拉伸方式--等比拉伸
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageViews.add(imageView);
        }
    }

    // 初始化轮播图片
    public List<BannerBean.DataBean> getBannerAd() {
        // Fallback list of five entries that all carry the same ID; their URLs are absolute, so
        // addDynamicView uses them unchanged.
        List<BannerBean.DataBean> adList = new ArrayList<>();

        BannerBean.DataBean adDomain = new BannerBean.DataBean();
        adDomain.setID(108078);
        adDomain.setImgurl("http://img.example/UploadImage/ServiceIconImages/2016622913379417683.jpg");
        adList.add(adDomain);

        BannerBean.DataBean adDomain1 = new BannerBean.DataBean();
        adDomain1.setID(108078);
        adDomain1.setImgurl("http://img.example/UploadImage/ServiceIconImages/2016623154327596142.jpg");
        adList.add(adDomain1);


        BannerBean.DataBean adDomain2 = new BannerBean.DataBean();
        adDomain2.setID(108078);
        adDomain2.setImgurl("http://img.example/UploadImage/ServiceIconImages/20166229133975987341.jpg");
        adList.add(adDomain2);

        BannerBean.DataBean adDomain3 = new BannerBean.DataBean();
        adDomain3.setID(108078);
        adDomain3.setImgurl("http://img.example/UploadImage/ServiceIconImages/2016622913205344875.jpg");
        adList.add(adDomain3);


        BannerBean.DataBean adDomain4 = new BannerBean.DataBean();
        adDomain4.setID(108078);
        adDomain4.setImgurl("http://img.example/UploadImage/ServiceIconImages/201662218403991936451.jpg");
        adList.add(adDomain4);
        return adList;
    }

    /**
     * Needs dm from initData. Sizes are converted from dp or sp to pixels and truncated by the int
     * cast: at a density of 2.0 the 4dp indicator becomes 8 pixels, and the 0dp underline becomes
     * 0 pixels, so no underline shows.
     */
    private void setTabsValue() {
        // 设置Tab是自动填充满屏幕的
        psTabs.setShouldExpand(true);
        // 设置Tab的分割线是透明的
        psTabs.setDividerColor(Color.TRANSPARENT);
        // 设置Tab底部线的高度
        psTabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, dm));
        // 设置Tab Indicator的高度
        psTabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, dm));
        // 设置Tab标题文字的大小
        psTabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));
        // 设置Tab Indicator的颜色
        psTabs.setIndicatorColor(Color.parseColor("#ffffff"));
        // 设置选中Tab文字的颜色
        psTabs.setSelectedTextColor(Color.parseColor("#ffffff"));
    }

    /**
     * 隐藏menu上的那个 小三角
     */
    private void setOverflowShowingAlways() {
        // Uses reflection to set the private sHasPermanentMenuKey field of this ViewConfiguration
        // to false, so the device is treated as having no hardware menu key; if the field is
        // missing or cannot be written, the exception is only printed and nothing changes.
        try {
            ViewConfiguration config = ViewConfiguration.get(getActivity());
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            menuKeyField.setAccessible(true);
            menuKeyField.setBoolean(config, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        // shutdown stops future banner ticks, though a tick already running can still post one
        // last message.
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
        }
        // Stops the service started in onCreate, using the same intent.
        getActivity().stopService(netWorkIntent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement this interface and also be a ZzbyMainActivity; a host that
        // implements the interface but is of another class fails the second cast with
        // ClassCastException.
        if (context instanceof OnChatFragmentOnClickListener) {
            mListener = (OnChatFragmentOnClickListener) context;
            mContext = (ZzbyMainActivity) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnChatFragmentOnClickListener");
        }
    }

    /**
     * Implemented by the host activity; onChatMenu is called when the back icon is clicked.
     */
    public interface OnChatFragmentOnClickListener {
        void onChatMenu();
    }

    /**
     * 更换广告 图片
     */
    private Handler handler = new Handler() {
        // The Handler is built without an explicit Looper, so it binds to the thread that created
        // the fragment and setCurrentItem runs there rather than on the scheduler thread; it reads
        // currentItem at handling time, not from the message.
        public void handleMessage(android.os.Message msg) {
            adViewPager.setCurrentItem(currentItem);
        }

        ;
    };

    /**
     * 定义Adapter
     */
    private class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return adList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Reuses the ImageView that addDynamicView built for this index; destroyItem removes
            // it again, so it can be re-added when the page comes back.
            ImageView iv = imageViews.get(position);
            ((ViewPager) container).addView(iv);

            final BannerBean.DataBean adDomain = adList.get(position);
            // The listener is set again each time the page is instantiated, and it captures this
            // page's position and ad.
            iv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Every position opens HomeBannerDetailsActivity with that position's ad
                    // as "homepageBannerTag". Positions 4 and later share the last branch.
                    if (position == 0) { // 图片
                        intent = new Intent(mContext, HomeBannerDetailsActivity.class);
                        bundle = new Bundle();
                        bundle.putSerializable("homepageBannerTag", adDomain);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    if (1 == position) { // 图片
                        intent = new Intent(mContext, HomeBannerDetailsActivity.class);
                        bundle = new Bundle();
                        bundle.putSerializable("homepageBannerTag", adDomain);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    if (2 == position) { // 图片
                        intent = new Intent(mContext, HomeBannerDetailsActivity.class);
                        bundle = new Bundle();
                        bundle.putSerializable("homepageBannerTag", adDomain);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    if (3 == position) { // 图片
                        intent = new Intent(mContext, HomeBannerDetailsActivity.class);
                        bundle = new Bundle();
                        bundle.putSerializable("homepageBannerTag", adDomain);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    if (4 <= position) { // 图片
                        intent = new Intent(mContext, HomeBannerDetailsActivity.class);
                        bundle = new Bundle();
                        bundle.putSerializable("homepageBannerTag", adDomain);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                }
            });
            return iv;
        }

        /**
         * Only detaches the view from the pager; the ImageView stays in imageViews for later
         * reuse.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }
    }

    /**
     * 执行轮播图切换任务
     */
    private class ScrollTask implements Runnable {
        @Override
        public void run() {
            // The lock stops this update from interleaving with onPageSelected. The index wraps,
            // so with five images index 4 advances to 0; imageViews must be non-empty, since a
            // zero size makes the remainder throw and the scheduler then stops running the task.
            synchronized (adViewPager) {
                // 同步更换广告 图片
                currentItem = (currentItem + 1) % imageViews.size();
                handler.obtainMessage().sendToTarget(); // 通过Handler切换图片
            }
        }

    }

    /**
     * 监听广告切换
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        private int oldPosition = 0;

        public void onPageScrolled(int position, float arg1, int arg2) {
        }

        /**
         * Records pages the user swipes to, so the next timer tick continues from there: after a
         * swipe to page 2, the timer shows page 3.
         */
        public void onPageSelected(int position) {
            synchronized (adViewPager) {
                currentItem = position;
            }

            BannerBean.DataBean adDomain = adList.get(position);

            oldPosition = position;
        }

        public void onPageScrollStateChanged(int arg0) {

        }

    }

    /**
     * 广告集合
     *
     */
    private static class AdDomain {

        String id;
        String imgUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}

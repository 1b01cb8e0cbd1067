/*
 * Shows a refreshable list of posts loaded page by page through GetInterflowPresenter, with a
 * header ViewPager of banner images that advances on its own. initView finds the views,
 * initListener creates the presenters, and initData uses both, so the three must run in that
 * order. Presenter results come back through the view callbacks, which fill the adapter or build
 * the banner pages. Row actions reach the fragment as messages on handler, and STATIC_ACTION
 * broadcasts update the row last stored in data. onCreate registers the receiver and starts
 * NetworkStateService, and onDetach undoes both and stops the scroll executor.
 */
package com.solvevik.zzby.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.activity.AnalystSendLifeCircleActivity;
import com.solvevik.zzby.activity.ChatKindDetailsActivity;
import com.solvevik.zzby.activity.HomeBannerDetailsActivity;
import com.solvevik.zzby.activity.LoginActivity;
import com.solvevik.zzby.activity.ZzbyMainActivity;
import com.solvevik.zzby.adapter.NewestItemAdapter;
import com.solvevik.zzby.base.BaseFragment;
import com.solvevik.zzby.core.Config;
import com.solvevik.zzby.core.NetworkStateService;
import com.solvevik.zzby.mvp.bean.BannerBean;
import com.solvevik.zzby.mvp.bean.InterflowBean;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.presenter.ArticleClickLikesPresenter;
import com.solvevik.zzby.mvp.presenter.BannerInfoPresenter;
import com.solvevik.zzby.mvp.presenter.GetInterflowPresenter;
import com.solvevik.zzby.mvp.view.BannerInfoView;
import com.solvevik.zzby.mvp.view.IArticleClickLikesView;
import com.solvevik.zzby.mvp.view.IGetInterflowView;
import com.solvevik.zzby.umeng.ShareTools;
import com.solvevik.zzby.utils.ByIsReComment;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.view.DecoratorViewPager;
import com.solvevik.zzby.view.OnRefreshListener;
import com.solvevik.zzby.view.RefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link HotItemFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HotItemFragment extends BaseFragment implements View.OnClickListener,
        BannerInfoView,IGetInterflowView, IArticleClickLikesView {

    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    private RefreshListView listView;
    private NewestItemAdapter adapter;
    /**
     * The same Intent starts NetworkStateService in onCreate and stops it in onDetach.
     */
    private Intent netWorkIntent;
    private static final String TAG = "HotItemFragment";
    /**
     * Set in onAttach by a cast, so attaching to any other activity throws ClassCastException. It
     * is the Context for the banner ImageViews and the banner detail intents.
     */
    private ZzbyMainActivity mContext ;
    private ImageView iv_returns;
    private TextView tv_title;
    private TextView btnEdit;
    private ArticleClickLikesPresenter articleClickLikesPresenter;
    private GetInterflowPresenter getInterflowPresenter;
    private BannerInfoPresenter bannerInfoPresenter;
    /**
     * Rewritten on every getChatsData call, and set to "0" when no member ID is available.
     */
    private String memberId ;
    /**
     * Sent as the "ItemTag" extra with each detail intent this fragment starts.
     */
    public static final String HOT_ITEM_VALUE = "hotItemValue";
    /**
     * The broadcast action articleReceiver listens for; it is registered in onCreate.
     */
    public static final String STATIC_ACTION = "com.activity.chathot.receiver";
    /**
     * Compared against the CLICK_ITEM_NAME extra of an incoming broadcast.
     */
    public static final String CLICK_ITEM_VALUE = "clickValue";
    public static final String BROWSE_ITEM_VALUE = "browseValue";
    public static final  String  CLICK_ITEM_NAME="clickName";
    public static final  String  BROWSE_ITEM_NAME="browseName";
    /**
     * Holds the row last opened or shared. articleReceiver changes this object in place, so a
     * matching broadcast has to follow an open or a share.
     */
    private InterflowBean.DataBean data;
    private DecoratorViewPager adViewPager;     // 创建一个自定义的ViewPager
    private View headerView;                    // listview的头部布局（包含一个ViewPager）
    /**
     * Built by addDynamicView with one view per adList entry, in the same order, so index i of
     * both lists is the same banner.
     */
    private ArrayList<ImageView> imageViews;    // 装载islistview头部滚动广告的ImageView的集合
    /**
     * Filled from the server banner response, or from getBannerAd when onFail reports that there
     * are no ads.
     */
    private List<BannerBean.DataBean> adList;
    /**
     * Passed to ShareTools when a row is shared.
     */
    private LinearLayout llLayout;
    /**
     * Created by each startAd call; onDetach shuts down the one it currently holds.
     */
    private  ScheduledExecutorService scheduledExecutorService;
    /**
     * The bundle and intent fields are overwritten on every banner tap.
     */
    private  Bundle  bundle;
    private  Intent intent;
    /**
     * Row actions from NewestItemAdapter arrive here, because the adapter is given this handler in
     * initData. msg.arg1 is read as a position in the adapter. The like case stores the row in
     * likeData for the like callback; the other cases store it in data, and articleReceiver later
     * updates whatever row data holds at that moment.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.what selects the action: 0 likes the row, 1 opens its detail screen, and 2
            // shares it.
            switch (msg.what){
                //点赞
                case 0:
                    // The row is kept in likeData so that onArticleClickLikesSucceed marks this same
                    // row as liked when the request returns.
                    likeData = (InterflowBean.DataBean)adapter.getItem(msg.arg1);
                    // The request carries the current member ID and the post's StaID, each
                    // converted to text.
                    HashMap<String, String> map = Tools.getParameterMap(new String[]{"MemberID", "Staid"},
                            new String[] {
                                    App.getInstance().getMemberID(),//用户ID
                                    likeData.getStaID()+""//文章ID
                            });
                    // The reply arrives at onArticleClickLikesSucceed, or at onFail with the
                    // server message.
                    articleClickLikesPresenter.getNetworkData(map);

                    break;
                case 1:
                    Intent intent = new Intent(getActivity(), ChatKindDetailsActivity.class);
                    // Keeping the row in data lets a later broadcast from the detail screen update
                    // this same row.
                    data = (InterflowBean.DataBean) adapter.getItem(msg.arg1);
                    intent.putExtra("data",data);
                    intent.putExtra("ItemTag",HOT_ITEM_VALUE);
                    startActivity(intent);
                    break;
                //分享
                case 2:
                    data = (InterflowBean.DataBean) adapter.getItem(msg.arg1);
                    // The content is shared as a link only when it starts with "http" and ends
                    // with ".html". For example, "http…/a.html" is shared as it is, while plain
                    // text goes to the else branch.
                    if ((data.getEssayContent().contains(".html"))&&(data.getEssayContent().endsWith(".html")&&(data.getEssayContent().startsWith("http")))) {
                        ShareTools share = new ShareTools(getActivity(), llLayout, data.getEssayContent(), data.getSynopsis());
                        share.init();
                    }else{
                        // Otherwise a fixed page address is shared, with the post's StaID appended
                        // as the last query value.
                        ShareTools share = new ShareTools(getActivity(), llLayout, "http://app.example/DetailsList.html?&UID=YOUR_UID&PWD=YOUR_PASSWORD&a=" + data.getStaID() + "", data.getSynopsis());
                        share.init();
                    }
                    break;
            }
        }
    };

    /** banner条滚动到的位置 */
    private volatile int currentItem = 0;
    /**
     * This is the page number last loaded through BeginIndex, and it starts at 1. onGetInterflowSucceed uses
     * oilIndex == 1 to decide between replacing the list and appending to it.
     */
    private int oilIndex = 1;
    /**
     * The page of the request in flight. It is copied to oilIndex only on success, so a failed
     * load-more does not advance the page. For example, with oilIndex 2, a load-more asks for 3;
     * if it fails, the next load-more asks for 3 again.
     */
    private int loadingIndex = 1;
    /**
     * Written before the like request and read in onArticleClickLikesSucceed.
     */
    private InterflowBean.DataBean likeData;
    /**
     * A pull-to-refresh asks for page 1 again, and a load-more asks for one page past the last
     * page that succeeded.
     */
    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Reset here rather than on success, so after a failed refresh the next load-more asks
            // for page 2.
            oilIndex = 1;
            getChatsData(oilIndex);
        }

        @Override
        public void onLoadMoring() {
            getChatsData(oilIndex + 1);
        }
    };
    /**
     * The accumulated rows of all loaded pages, in sorted order.
     */
    private List<InterflowBean.DataBean> beanList = new ArrayList<InterflowBean.DataBean>();
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HotItemFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static HotItemFragment newInstance(String param1, String param2) {
        // The two strings go into the arguments bundle and are read back in onCreate.
        HotItemFragment fragment = new HotItemFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public HotItemFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are null when the fragment was built with the plain constructor.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(STATIC_ACTION);
        // Registered on the activity, and matched by unregisterReceiver in onDetach.
        getActivity().registerReceiver(articleReceiver, intentFilter); //注册

        netWorkIntent = new Intent(getActivity(), NetworkStateService.class);
        getActivity().startService(netWorkIntent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_hot_item, container, false);
    }

    @Override
    public void initView() {
        // contentView must already hold the inflated layout when this runs.
        listView = (RefreshListView) contentView.findViewById(R.id.lv_hot);
        llLayout = (LinearLayout) contentView.findViewById(R.id.ll_layout);
        // Inflated without a parent; initData adds it to the list as a header.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.viewpage_layout, null);
        adViewPager = (DecoratorViewPager) headerView.findViewById(R.id.vp);
        iv_returns = (ImageView)contentView.findViewById(R.id.iv_returns);
        tv_title = (TextView)contentView.findViewById(R.id.tv_title);
        btnEdit = (TextView) contentView.findViewById(R.id.btn_edit);
    }

    @Override
    public void initListener() {
        // The presenters are created here and used in initData, so initListener has to run first.
        articleClickLikesPresenter = new ArticleClickLikesPresenter(this);
        getInterflowPresenter = new GetInterflowPresenter(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ChatKindDetailsActivity.class);
               // position counts header rows, so the item is looked up through parent rather than
               // through adapter directly.
               data = (InterflowBean.DataBean) parent.getItemAtPosition(position);
                intent.putExtra("data",data);
                intent.putExtra("ItemTag",HOT_ITEM_VALUE);
                startActivity(intent);
            }
        });
        listView.setOnRefreshListener(onRefreshListener);
        bannerInfoPresenter = new BannerInfoPresenter(this);
        iv_returns.setVisibility(View.INVISIBLE);
        tv_title.setText("交流");
        btnEdit.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.drawable.edite);
        // setCompoundDrawables draws using the drawable's bounds, so without setBounds the icon
        // would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        btnEdit.setCompoundDrawables(drawable, null, null, null);
        btnEdit.setText("发帖");
        btnEdit.setOnClickListener(this);
        btnEdit.setTextSize(17);
        btnEdit.setTextColor(ContextCompat.getColor(getActivity(),R.color.main_bg));
    }

    @Override
    public void initData() {
        // The adapter starts empty and gets the handler, so row actions post messages to it.
        adapter = new NewestItemAdapter(getActivity(),handler ,new ArrayList<InterflowBean.DataBean>());
        listView.setAdapter(adapter);
        // Requests page 1; the reply replaces the adapter contents in onGetInterflowSucceed.
        getChatsData(oilIndex );
        // 实例化滚动广告的集合
        imageViews = new ArrayList<ImageView>();
        // 创建自定义ViewPager的时候，需要用到父类ViewGroup
        adViewPager.setNestedpParent((ViewGroup) adViewPager.getParent());
        //向ListView头添加内容
        listView.addHeaderView(headerView);
        //调用方法，创建网络请求，参数
        HashMap<String, String> map = Tools.getParameterMap(new String[]{"BID"},
                new String[] {
                        "2"
                });
        //开始请求
        bannerInfoPresenter.getNetworkData(map);
    }

    /**
     * The parameter shadows the field; only loadingIndex records it until a reply succeeds.
     */
    private void getChatsData(int oilIndex ) {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        loadingIndex = oilIndex;
        // A member ID that Tools.isNull rejects is sent as "0".
        if(Tools.isNull(App.getInstance().getMemberID())){
            memberId = "0";
        }else{
            memberId = App.getInstance().getMemberID();
        }
        paramsMap.put("MemberID",memberId);
        paramsMap.put("typeID","6");
        paramsMap.put("BeginIndex",String.valueOf(oilIndex));
        // EndIndex is sent as the fixed value 10 for every page.
        paramsMap.put("EndIndex","10");
        //开始请求
        getInterflowPresenter.getNetworkData(paramsMap);
    }
    /**
     * Called from both onGetInterflowSucceed and onFail, so the refresh indicator stops whatever
     * the outcome.
     */
    private void updateRefreshListView(RefreshListView listView) {
        listView.onRefreshFinish();
    }
    private BroadcastReceiver articleReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
                // Both the like case and the browse case are read from the CLICK_ITEM_NAME extra, and
                // a broadcast without it is ignored; BROWSE_ITEM_NAME is not read here.
                if(CLICK_ITEM_VALUE.equals(intent.getStringExtra(CLICK_ITEM_NAME))){
                        data .setLike(1);
                        adapter.notifyDataSetChanged();
                }else if(BROWSE_ITEM_VALUE.equals(intent.getStringExtra(CLICK_ITEM_NAME))){
                        int count =   data .getExamineCount();
                        count +=1;
                        data.setExamineCount(count);
                        adapter.notifyDataSetChanged();

                }
        }
    };
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast runs on each attach, before any view callback uses mContext.
        mContext = (ZzbyMainActivity) context;
    }
    @Override
    public void onDetach() {
        super.onDetach();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this relies on onCreate having run.
        getActivity().unregisterReceiver(articleReceiver);//注销
        getActivity().stopService(netWorkIntent);
        // Null until a banner has been set up.
        if(scheduledExecutorService != null){
            scheduledExecutorService.shutdown();
        }
    }
    @Override
    public void onGetInterflowSucceed(InterflowBean bean) {

        // When getData is null, the list does not change.
        if (bean.getData() != null) {
            MyLog.e(TAG, "InterflowBean bean size ="+bean.getData().size());
            // The requested page is now committed as the last loaded page.
            oilIndex = loadingIndex;
            // A page-1 reply replaces the list. For example, if refresh returns 10 rows, the
            // adapter shows those 10 sorted and beanList copies them. A page-2 reply of 10 then
            // grows beanList to 20 before the whole list is re-sorted.
            if(oilIndex == 1){
                Collections.sort(bean.getData(), new ByIsReComment());
                adapter.update(bean.getData());
                // Cleared only once the adapter holds the new page: after a load-more beanList is
                // the adapter's own list.
                beanList.clear();
                for (InterflowBean.DataBean item : bean.getData()) {
                    beanList.add(item);
                }
            }else{
                for (InterflowBean.DataBean item : bean.getData()) {
                    beanList.add(item);
                }
                MyLog.e(TAG, "InterflowBean bean size ="+bean.getData().size()+" beanList="+beanList.size());
                // The whole accumulated list is re-sorted, so ByIsReComment's order holds across
                // pages, not just within each one.
                Collections.sort(beanList, new ByIsReComment());
                adapter.update(beanList);
            }
            //刷新成功
        }
        // Runs even when getData is null, so the indicator still stops.
        updateRefreshListView(listView);
    }

    @Override
    public void onFail(String msg) {
        //提示失败信息
        if ("您已点赞!".equals(msg)) {
            MyToast.showToast(msg);
        }
        if ("暂无广告".equals(msg)) {
            // The fallback list is shown through the same path as a server banner.
            adList = getBannerAd();
            addDynamicView(); // 动态添加广告图片
            adViewPager.setAdapter(new MyAdapter());
            adViewPager.setOnPageChangeListener(new MyPageChangeListener());
            startAd();
        }
        //结束刷新
        updateRefreshListView(listView);
    }

    @Override
    public void onArticleClickLikesSucceed(NullDataBean bean) {
        // Shows the server's message before the row is updated.
        MyToast.showToast(bean.getMsg());
        // The local row is marked as liked, and the adapter is notified.
        likeData.setLike(1);
        adapter.notifyDataSetChanged();
    }

    /**
     * 判断数据回调
     *
     * @param bannerBean
     */
    @Override
    public void onGetBannerInfoSucced(BannerBean bannerBean) {
        //得到数据
        if (bannerBean.getData() != null) {
            // Each call builds ImageViews from adList, sets a new pager adapter and starts a new
            // scroll schedule; with null data the banner is left as it was.
            adList = bannerBean.getData();
            addDynamicView(); // 动态添加广告图片
            adViewPager.setAdapter(new MyAdapter());
            adViewPager.setOnPageChangeListener(new MyPageChangeListener());
            startAd();
        }
    }
    @Override
    public void onClick(View v) {
        // btn_edit is the only view handled here.
        switch (v.getId()){
            case R.id.btn_edit :// 发帖
                // A logged-in member goes to the posting screen; anyone else gets a toast and the
                // login screen.
                if (!Tools.isNull(App.getInstance().getMemberID())) {
                    Intent intent = new Intent(getActivity(), AnalystSendLifeCircleActivity.class);
                    startActivity(intent);
                } else {
                    //系统界面弹出轻量提示
                    MyToast.showToast("未登录，请先登录！");
                    Tools.intent(getActivity(), LoginActivity.class);
                }
                break;
        }
    }
    //***************************************自动滚动部分******************************************//
    private void startAd() {
        // The first scroll comes after 2 seconds and then every 4 seconds. ScrollTask runs off the
        // main thread, so it posts to adHandler instead of touching the pager.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 2,4, TimeUnit.SECONDS);
    }

    /**
     * Has one page per adList entry, and each page is the prebuilt ImageView at the same index.
     */
    private class MyAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View)object);
        }

        @Override
        public int getCount() {
            return  adList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int index = position; // 广告数据所在集合的位置
            ImageView iv = imageViews.get(index);
            ((ViewPager)container).addView(iv);
            final BannerBean.DataBean adDomain = adList.get(index); // 广告数据
            // 点击前五条广告时，跳转到广告详情页
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap opens the detail screen only when the banner has a url, and only for
                    // indexes 0 to 4. All five branches are identical, so taps on banners at index
                    // 5 or later do nothing.
                    if (!Tools.isNull(adDomain.getUrl())) {
                        if (index == 0) {
                            intent = new Intent(mContext, HomeBannerDetailsActivity.class);

                            bundle = new Bundle();

                            // The banner entry goes to HomeBannerDetailsActivity as a Serializable
                            // under "homepageBannerTag".
                            bundle.putSerializable("homepageBannerTag",adDomain);

                            intent.putExtras(bundle);

                            startActivity(intent);
                        }
                        if (1 == index) {
                            intent = new Intent(mContext, HomeBannerDetailsActivity.class);

                            bundle = new Bundle();

                            bundle.putSerializable("homepageBannerTag",adDomain);

                            intent.putExtras(bundle);

                            startActivity(intent);
                        }
                        if (2 == index) {
                            intent = new Intent(mContext, HomeBannerDetailsActivity.class);

                            bundle = new Bundle();

                            bundle.putSerializable("homepageBannerTag",adDomain);

                            intent.putExtras(bundle);

                            startActivity(intent);
                        }
                        if (3 == index) {
                            intent = new Intent(mContext, HomeBannerDetailsActivity.class);

                            bundle = new Bundle();

                            bundle.putSerializable("homepageBannerTag",adDomain);

                            intent.putExtras(bundle);

                            startActivity(intent);
                        }
                        if (4 == index) {
                            intent = new Intent(mContext, HomeBannerDetailsActivity.class);

                            bundle = new Bundle();

                            bundle.putSerializable("homepageBannerTag",adDomain);

                            intent.putExtras(bundle);

                            startActivity(intent);
                        }
                    }
                }
            });
            return iv;
        }
    }

    /**
     * Moves to the next banner and wraps around. For example, with 5 images, 4 goes to 0. With an
     * empty imageViews, % 0 throws ArithmeticException, and the executor then stops running the
     * task.
     */
    private class ScrollTask implements Runnable {
        @Override
        public void run() {
            // Takes the same lock as onPageSelected, so an auto-advance and a user swipe do not
            // overwrite each other's currentItem.
            synchronized (adViewPager) {
                currentItem = (currentItem+1)%imageViews.size();
                adHandler.obtainMessage().sendToTarget(); // 通过Handler切换图片
            }
        }
    }
    /**
     * Handler() binds to the looper of the thread that builds the fragment, so setCurrentItem runs
     * on that thread.
     */
    private Handler adHandler = new Handler() {
        public void handleMessage(Message msg) {
            adViewPager.setCurrentItem(currentItem); // 切换当前显示的图片
        };
    };
    /**
     * Copies each page the user settles on into currentItem, so auto-scroll continues from the
     * visible page. For example, after a swipe to 3, the next tick shows 4.
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        private int oldPosition = 0;
        @Override
        public void onPageScrollStateChanged(int state) {
        }
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
        @Override
        public void onPageSelected(int position) {
            synchronized (adViewPager) {
                currentItem = position;
            }
            // position always indexes adList, because the pager's count is adList.size().
            BannerBean.DataBean adDomain = adList.get(position);
            oldPosition = position;
        }

    }
    //*******************************广告部分*******************************//
    private void addDynamicView() {
        // Appends to imageViews in adList order, and must run before setAdapter, because
        // instantiateItem reads imageViews by index. For example, "a.jpg" loads from
        // Config.URL_GGIMAGES + "a.jpg". A null imgurl is not treated as absolute and is joined as
        // the text "null".
        for (int i = 0; i < adList.size(); i++) {
            ImageView imageView = new ImageView(mContext);
            // A relative imgurl is appended to Config.URL_GGIMAGES; a full address is used as it is.
            String imgUrl = adList.get(i).getImgurl();
            boolean absolute = imgUrl != null && (imgUrl.startsWith("http://") || imgUrl.startsWith("https://"));
            Tools.setImageViewRectangle(absolute ? imgUrl : Config.URL_GGIMAGES + imgUrl, imageView);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageViews.add(imageView);
        }
    }
    //虚拟数据
    public List<BannerBean.DataBean> getBannerAd() {
        // Builds five fixed entries with image addresses. Only the first gets an ID, and none sets
        // a url, so tapping a fallback banner opens nothing.
        List<BannerBean.DataBean> adList = new ArrayList<BannerBean.DataBean>();
        BannerBean.DataBean adDomain = new BannerBean.DataBean();
        adDomain.setID(108078);
        adDomain.setImgurl("http://appadmin.example/UploadImage/ServiceIconImages/2016622913379417683.jpg");
        adList.add(adDomain);

         adDomain  = new BannerBean.DataBean();
        adDomain.setImgurl("http://appadmin.example/UploadImage/ServiceIconImages/2016623154327596142.jpg");
        adList.add(adDomain);

         adDomain  = new BannerBean.DataBean();
        adDomain.setImgurl("http://appadmin.example/UploadImage/ServiceIconImages/20166229133975987341.jpg");
        adList.add(adDomain);
         adDomain  = new BannerBean.DataBean();
        adDomain.setImgurl("http://appadmin.example/UploadImage/ServiceIconImages/2016622913205344875.jpg");
        adList.add(adDomain);
         adDomain  = new BannerBean.DataBean();
        adDomain.setImgurl("http://appadmin.example/UploadImage/ServiceIconImages/201662218403991936451.jpg");
        adList.add(adDomain);
        return adList;
    }
    /**
     * A plain holder of two strings, with a getter and setter for each.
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

    /**
     * A value holder of twelve string fields, all set by the constructor and each exposed through
     * a getter and setter pair.
     */
    public static class TestUser {
        String userName;
        String userURL;
        String describe;
        String content;
        String contentImaA;
        String contentImagB;
        String contentImagC;
        String clickCount;
        String checkCount;
        String backCount;
        String date;
        String time;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserURL() {
            return userURL;
        }

        public void setUserURL(String userURL) {
            this.userURL = userURL;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContentImaA() {
            return contentImaA;
        }

        public void setContentImaA(String contentImaA) {
            this.contentImaA = contentImaA;
        }

        public String getContentImagB() {
            return contentImagB;
        }

        public void setContentImagB(String contentImagB) {
            this.contentImagB = contentImagB;
        }

        public String getContentImagC() {
            return contentImagC;
        }

        public void setContentImagC(String contentImagC) {
            this.contentImagC = contentImagC;
        }

        public String getClickCount() {
            return clickCount;
        }

        public void setClickCount(String clickCount) {
            this.clickCount = clickCount;
        }

        public String getCheckCount() {
            return checkCount;
        }

        public void setCheckCount(String checkCount) {
            this.checkCount = checkCount;
        }

        public String getBackCount() {
            return backCount;
        }

        public void setBackCount(String backCount) {
            this.backCount = backCount;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * The arguments are taken in the same order as the fields they fill.
         */
        public TestUser(String userName, String userURL, String describe, String content, String contentImaA, String contentImagB, String contentImagC,
                        String clickCount, String checkCount, String backCount, String date, String time) {
            this.userName = userName;
            this.userURL = userURL;
            this.describe = describe;
            this.content = content;
            this.contentImaA = contentImaA;
            this.contentImagB = contentImagB;
            this.contentImagC = contentImagC;
            this.clickCount = clickCount;
            this.checkCount = checkCount;
            this.backCount = backCount;
            this.date = date;
            this.time = time;
        }
    }

}

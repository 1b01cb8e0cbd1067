/*
 * Shows one paged list of interflow posts fetched with typeID 3, and lets the user like, open and
 * share its rows. initData builds the adapter and requests page 1; pull-to-refresh asks for page 1
 * again and load-more asks for the page after the last loaded one. onGetInterflowSucceed replaces
 * the rows for page 1 and appends later pages. Row buttons post to the Handler with the adapter
 * position in arg1. The broadcast receiver, registered in onCreate and removed in onDetach,
 * changes the like flag or view count of the row held in data.
 */
package com.solvevik.zzby.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.activity.ChatKindDetailsActivity;
import com.solvevik.zzby.adapter.NewestItemAdapter;
import com.solvevik.zzby.base.BaseFragment;
import com.solvevik.zzby.mvp.bean.InterflowBean;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.presenter.ArticleClickLikesPresenter;
import com.solvevik.zzby.mvp.presenter.GetInterflowPresenter;
import com.solvevik.zzby.mvp.view.IArticleClickLikesView;
import com.solvevik.zzby.mvp.view.IGetInterflowView;
import com.solvevik.zzby.umeng.ShareTools;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.view.OnRefreshListener;
import com.solvevik.zzby.view.RefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

public class NewRingItemFragment extends BaseFragment implements IGetInterflowView, IArticleClickLikesView {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Action the receiver listens for; its extras are read under CLICK_ITEM_NAME only and matched
     * with CLICK_ITEM_VALUE or BROWSE_ITEM_VALUE.
     */
    public static final String STATIC_ACTION = "com.activity.chatnewring.receiver";
    public static final String CLICK_ITEM_NAME = "clickName";
    public static final String CLICK_ITEM_VALUE = "clickValue";
    public static final String BROWSE_ITEM_NAME = "browseName";
    public static final String BROWSE_ITEM_VALUE = "browseValue";
    /**
     * Passed as the "ItemTag" extra whenever this list opens ChatKindDetailsActivity.
     */
    public static final String NEWRING_ITEM_VALUE = "newRingItemValue";

    private String mParam1;
    private String mParam2;


    private RefreshListView listViewNewRing;
    private NewestItemAdapter adapter;
    private String memberId;
    private FrameLayout llLayout;
    /**
     * The row last opened, liked or shared. The broadcast receiver changes this object, so it
     * must be set before the matching request or screen starts.
     */
    private InterflowBean.DataBean data;
    /**
     * The row of the last like request, marked when its reply arrives.
     */
    private InterflowBean.DataBean likedData;
    /***
     * Presenter
     **/
    private GetInterflowPresenter getInterflowPresenter;
    private ArticleClickLikesPresenter articleClickLikesPresenter;

    /**
     * Puts both strings into the arguments Bundle, which onCreate reads back.
     */
    public static NewRingItemFragment newInstance(String param1, String param2) {
        NewRingItemFragment fragment = new NewRingItemFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public NewRingItemFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(STATIC_ACTION);
        // Registering on the activity needs the fragment to be attached already; onDetach removes
        // the receiver from the same activity.
        getActivity().registerReceiver(articleReceiver, filter);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_new_ring_item, container, false);
    }

    @Override
    public void initView() {
        // contentView is inherited from BaseFragment and must be set before these lookups.
        listViewNewRing = (RefreshListView) contentView.findViewById(R.id.lv_newring);
        llLayout = (FrameLayout) contentView.findViewById(R.id.ll_layout);
    }


    @Override
    public void initListener() {
        /**
         * present
         */
        getInterflowPresenter = new GetInterflowPresenter(this);
        articleClickLikesPresenter = new ArticleClickLikesPresenter(this);


        listViewNewRing.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ChatKindDetailsActivity.class);
                // The row comes from the list view, so any header rows are allowed for; storing it
                // in data lets a later broadcast update this row.
                data = (InterflowBean.DataBean) parent.getItemAtPosition(position);
                intent.putExtra("data", data);
                intent.putExtra("ItemTag", NEWRING_ITEM_VALUE);
                startActivity(intent);
            }
        });

        // Every request after the first comes through this listener.
        listViewNewRing.setOnRefreshListener(onRefreshListener);
    }

    /**
     * Given to the adapter, so rows can post what 0 (like), 1 (open) or 2 (share) with the row
     * position in arg1.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:  //点赞
                    data = (InterflowBean.DataBean) adapter.getItem(msg.arg1);
                    // Uses App's member ID directly, not the "0" fallback of getChatsData,
                    // together with the row's StaID.
                    HashMap<String, String> map = Tools.getParameterMap(new String[]{"MemberID", "Staid"}, new String[]{App.getInstance().getMemberID(), data.getStaID() + ""});
                    // The reply comes back in onArticleClickLikesSucceed or onFail. The success
                    // path marks the row stored in likedData here.
                    likedData = data;
                    articleClickLikesPresenter.getNetworkData(map);
                    break;
                case 1:  //点击item
                    Intent intent = new Intent(getActivity(), ChatKindDetailsActivity.class);
                    data = (InterflowBean.DataBean) adapter.getItem(msg.arg1);
                    intent.putExtra("data", data);
                    intent.putExtra("ItemTag", NEWRING_ITEM_VALUE);
                    startActivity(intent);
                    break;
                case 2: //分享
                    ShareTools share = null;
                    data = (InterflowBean.DataBean) adapter.getItem(msg.arg1);
                    // A post whose EssayContent is an http link ending in ".html" is shared as is.
                    // Otherwise a detail-page link is built from StaID, so StaID 12 gives a link
                    // ending in "a=12".
                    if (data.getEssayContent().contains(".html") && data.getEssayContent().endsWith(".html") && data.getEssayContent().startsWith("http")) {
                        share = new ShareTools(getActivity(), llLayout,data.getEssayContent(), data.getSynopsis());
                    } else {
                        share = new ShareTools(getActivity(), llLayout,"http://app.example/DetailsList.html?&UID=YOUR_APP_UID&PWD=YOUR_APP_PASSWORD&a=" + data.getStaID(), data.getSynopsis());
                    }
                    share.init();
                    break;

            }
        }
    };
    /**
     * Page number of the last loaded page. 1 means the list is being replaced; higher values mean rows
     * are appended.
     */
    private int oilIndex = 1;
    /**
     * Page number of the request in flight.
     */
    private int loadIndex = 1;
    OnRefreshListener onRefreshListener = new OnRefreshListener() {

        @Override
        public void onRefresh() {
            // Both counters go back to 1 so the reply replaces the rows instead of appending.
            oilIndex = 1;
            loadIndex = 1;
            getChatsData(oilIndex);
        }

        @Override
        public void onLoadMoring() {
            // Asks for one page past the last loaded page: oilIndex 4 makes loadIndex 5. A failed
            // request leaves oilIndex at 4, so the next try asks for page 5 again.
            loadIndex = oilIndex + 1;
            getChatsData(loadIndex);
        }
    };

    @Override
    public void initData() {
        // The adapter starts with an empty list that the first reply fills.
        adapter = new NewestItemAdapter(getActivity(), handler, new ArrayList<InterflowBean.DataBean>());
        listViewNewRing.setAdapter(adapter);
        getChatsData(oilIndex);
    }

    /**
     * The parameter hides the field of the same name, so the page requested is whatever the caller
     * passes.
     */
    private void getChatsData(int oilIndex) {
        HashMap<String, String> paramsMap = new HashMap<>();
        if (!Tools.isNull(App.getInstance().getMemberID())) {
            memberId = App.getInstance().getMemberID();
        } else {
            // When there is no member ID the list is still fetched, with MemberID "0".
            memberId = "0";
        }

        paramsMap.put("MemberID", memberId);
        paramsMap.put("typeID", "3");
        // BeginIndex carries the page number; EndIndex is the page size, fixed at 10.
        paramsMap.put("BeginIndex", String.valueOf(oilIndex));
        //每页条数
        paramsMap.put("EndIndex", "10");

        getInterflowPresenter.getNetworkData(paramsMap);
    }

    private void updateRefreshListView(RefreshListView lstv) {
        lstv.onRefreshFinish();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getActivity().unregisterReceiver(articleReceiver);
    }

    @Override
    public void onGetInterflowSucceed(InterflowBean interflowBean) {
        // Null data changes neither oilIndex nor the rows. Otherwise oilIndex takes loadIndex, so
        // page 1 replaces the list and page 2 or higher appends to it.
        if (interflowBean.getData() != null) {
            oilIndex = loadIndex;
            if (oilIndex == 1) {
                adapter.update(interflowBean.getData());
            } else {
                adapter.add(interflowBean.getData());
            }
        }
        // Always ends the refresh state, even when the reply held no rows.
        updateRefreshListView(listViewNewRing);
    }

    @Override
    public void onFail(String msg) {
        // Only this one message is shown as a toast; every failure ends the refresh.
        if ("您已点赞!".equals(msg)) {
            MyToast.showToast(msg);
        }
        updateRefreshListView(listViewNewRing);
    }

    /**
     * 点赞接口回调
     **/
    @Override
    public void onArticleClickLikesSucceed(NullDataBean bean) {
        MyToast.showToast(bean.getMsg());
        // Flags the row whose like request was sent, not whichever row data points to now.
        likedData.setLike(1);//ArticleLike,点赞置为1
    }

    /**
     * 接收广播，通知本界面更新数据
     */
    private BroadcastReceiver articleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Returns until the adapter exists and some row has been opened, liked or shared.
            if (data == null || adapter == null) {
                return;
            }
            String clickName = intent.getStringExtra(CLICK_ITEM_NAME);
            if (CLICK_ITEM_VALUE.equals(clickName)) { //点赞广播接收
                data.setLike(1);//ArticleLike,点赞置为1
                adapter.notifyDataSetChanged();
            } else if (BROWSE_ITEM_VALUE.equals(clickName)) { //浏览广播接收
                // Adds one view to the last opened row, for example 9 becomes 10, and redraws the
                // list.
                data.setExamineCount(data.getExamineCount() + 1);
                adapter.notifyDataSetChanged();
            }

        }
    };

}

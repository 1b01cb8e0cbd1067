/*
 * Shows a paged, pull-to-refresh list of chat posts (typeID 2), lets the user like, open or share
 * a post, and updates like and view counts from broadcasts. initView finds the list and the frame
 * that anchors sharing. initListener creates both presenters and wires clicks and refresh.
 * initData sets an empty adapter and asks for the first page, so these three must run in that
 * order. The adapter posts taps to handler, with the action in what and the row position in arg1.
 * The row is kept in data, which the like callback and the receiver change. oilIndex is the page
 * being asked for and loadedIndex the last page that brought data, so load-more always asks for
 * the page after the last good one.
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

/**
 * 聊天
 */
public class NewestItemFragment extends BaseFragment implements IGetInterflowView, IArticleClickLikesView {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    private RefreshListView listViewNewest;
    private FrameLayout llLayout;
    /**
     * Sent as MemberID; it is "0" when the app's member id is empty.
     */
    private String memberId;  //memberId为空时赋值0

    private NewestItemAdapter adapter;

    /**
     * Action the receiver is registered for; like and browse updates both come through it.
     */
    public static final java.lang.String STATIC_ACTION = "com.activity.chatnewest.receiver";
    private GetInterflowPresenter getInterflowPresenter;

    /**
     * CLICK_ITEM_NAME is the extra key the receiver reads; CLICK_ITEM_VALUE and BROWSE_ITEM_VALUE
     * are the two values it acts on.
     */
    public final static String CLICK_ITEM_NAME = "clickName";
    public final static String BROWSE_ITEM_NAME = "browseName";
    public final static String CLICK_ITEM_VALUE = "clickValue";
    public final static String BROWSE_ITEM_VALUE = "browseValue";
    /**
     * Sent as the ItemTag extra so the details screen knows this list opened it.
     */
    public static final String NEWEST_ITEM_VALUE = "newestItemValue";
    /**
     * Last row acted on; the receiver and onArticleClickLikesSucceed change this row, not the one
     * on screen.
     */
    private InterflowBean.DataBean data;


    private ArticleClickLikesPresenter articleClickLikesPresenter;


    /**
     * handler处理UI
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://点赞
                    // Unlike the strategy list, no liked check happens here; a repeat like comes
                    // back through onFail with the already-liked message.
                    data = (InterflowBean.DataBean) adapter.getItem(msg.arg1);
                    HashMap<String, String> map = Tools.getParameterMap(new String[]{"MemberID", "Staid"}, new String[]{App.getInstance().getMemberID(), data.getStaID() + ""});
                    articleClickLikesPresenter.getNetworkData(map);
                    break;
                case 1:
                    Intent intent = new Intent(getActivity(), ChatKindDetailsActivity.class);
                    data = (InterflowBean.DataBean) adapter.getItem(msg.arg1);
                    intent.putExtra("data", data);
                    intent.putExtra("ItemTag", NEWEST_ITEM_VALUE);
                    startActivity(intent);
                    break;
                case 2://分享
                    data = (InterflowBean.DataBean) adapter.getItem(msg.arg1);
                    if (data.getEssayContent().contains(".html") && data.getEssayContent().endsWith(".html") && data.getEssayContent().startsWith("http")) {
                        ShareTools share = new ShareTools(getActivity(), llLayout, data.getEssayContent(), data.getSynopsis());
                        share.init();
                    } else {
                        ShareTools share = new ShareTools(getActivity(), llLayout, "http://app.example/DetailsList.html?&UID=UID_PLACEHOLDER&PWD=PWD_PLACEHOLDER&a" + "=" + data.getStaID(), data.getSynopsis());
                        share.init();
                    }
                    break;
            }
        }
    };


    private int oilIndex = 1;//页数
    /**
     * Changed only when a page brings data, so failed or empty pages never move it.
     */
    private int loadedIndex = 1;

    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            //获取数据
            oilIndex = 1;
            getChatsData(oilIndex);
        }

        @Override
        public void onLoadMoring() {
            //获取数据
            oilIndex = loadedIndex + 1;
            getChatsData(oilIndex);
        }
    };

    /**
     * 点击、浏览广播接收者
     */
    private BroadcastReceiver articleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both branches read the CLICK_ITEM_NAME extra: one for a like, the other for a view.
            // A broadcast without it is ignored.
            if (CLICK_ITEM_VALUE.equals(intent.getStringExtra(CLICK_ITEM_NAME))) {
                data.setLike(1);
                adapter.notifyDataSetChanged();
            } else if (BROWSE_ITEM_VALUE.equals(intent.getStringExtra(CLICK_ITEM_NAME))) {
                // A view adds one to the stored row's examine count, for example 5 becomes 6, and
                // then redraws.
                int count = data.getExamineCount();
                data.setExamineCount(++count);
                adapter.notifyDataSetChanged();
            }
        }
    };


    public static NewestItemFragment newInstance(String param1, String param2) {
        NewestItemFragment fragment = new NewestItemFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public NewestItemFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);

        }

        //注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(STATIC_ACTION);
        // Registered on the host activity here and removed in onDetach.
        getActivity().registerReceiver(articleReceiver, intentFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_newest_item, container, false);
    }

    @Override
    public void initView() {
        listViewNewest = (RefreshListView) contentView.findViewById(R.id.lv_newest);
        llLayout = (FrameLayout) contentView.findViewById(R.id.ll_layout);
    }

    @Override
    public void initListener() {
        getInterflowPresenter = new GetInterflowPresenter(this);

        articleClickLikesPresenter = new ArticleClickLikesPresenter(this);

        listViewNewest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ChatKindDetailsActivity.class);
                // Kept in data so like or view broadcasts sent back from the details screen update
                // this row.
                data = (InterflowBean.DataBean) parent.getItemAtPosition(position);
                intent.putExtra("data", data);
                intent.putExtra("ItemTag", NEWEST_ITEM_VALUE);
                startActivity(intent);
            }
        });
        listViewNewest.setOnRefreshListener(onRefreshListener);
    }

    @Override
    public void initData() {
        adapter = new NewestItemAdapter(getActivity(), handler, new ArrayList<InterflowBean.DataBean>());
        listViewNewest.setAdapter(adapter);
        // The adapter exists before the request starts, so a callback always finds it.
        getChatsData(oilIndex);
    }

    private void getChatsData(int oilIndex) {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        if (Tools.isNull(App.getInstance().getMemberID())) {
            memberId = "0";
        } else {
            memberId = App.getInstance().getMemberID();
        }

        paramsMap.put("MemberID", memberId);
        paramsMap.put("typeID", "2");
        // BeginIndex carries the page number, while EndIndex is always "10"; page 3 sends
        // BeginIndex "3", EndIndex "10".
        paramsMap.put("BeginIndex", String.valueOf(oilIndex));
        paramsMap.put("EndIndex", "10");

        getInterflowPresenter.getNetworkData(paramsMap);
    }

    /**
     * 加载、刷新完成后时间更新
     *
     * @param listView
     */
    private void updateRefreshListView(RefreshListView listView) {
        listView.onRefreshFinish();

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();

        //解除广播
        getActivity().unregisterReceiver(articleReceiver);
    }


    @Override
    public void onGetInterflowSucceed(InterflowBean interflowBean) {
        // With null data the list doesn't change; the refresh indicator is finished either way.
        if (interflowBean.getData() != null) {
            // Only a page with data becomes loadedIndex; page 1 replaces the rows and later pages
            // append.
            loadedIndex = oilIndex;
            if (oilIndex == 1) {
                adapter.update(interflowBean.getData());
            } else {
                adapter.add(interflowBean.getData());
            }

        }
        updateRefreshListView(listViewNewest);
    }

    @Override
    public void onFail(String errorMsg) {
        // Failures from either presenter land here; only the exact already-liked message is shown,
        // the rest are silent, and the indicator stops in every case.
        if ("您已点赞!".equals(errorMsg)) {
            MyToast.showToast(errorMsg);
        }
        updateRefreshListView(listViewNewest);
    }

    @Override
    public void onArticleClickLikesSucceed(NullDataBean nullDataBean) {
        MyToast.showToast(nullDataBean.getMsg());
        // The row is marked only in memory; the list shows it on its next redraw.
        data.setLike(1);
    }

}

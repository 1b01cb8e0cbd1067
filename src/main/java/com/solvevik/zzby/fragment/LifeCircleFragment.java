/*
 * Shows a paged, pull-to-refresh list of life-circle posts and lets the user open, like or share
 * an item. initData builds an empty NewestItemAdapter and asks GetInterflowPresenter for page 1.
 * onGetInterflowSucceed then replaces the list for page 1 and appends for later pages, with
 * pageIndex and loadedIndex tracking the page asked for and the page last received. Messages sent
 * to the handler, which is handed to the adapter, carry an adapter position in arg1 and choose
 * like, open or share, and likes go through ArticleClickLikesPresenter. A receiver registered in
 * onCreate and unregistered in onDetach updates the last opened item when a like or view is
 * reported.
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
import com.solvevik.zzby.mvp.bean.InterflowBean.DataBean;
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
 * 生活圈
 *
 */
public class LifeCircleFragment extends BaseFragment implements IArticleClickLikesView, IGetInterflowView {
	
    private ArticleClickLikesPresenter articleClickLikesPresenter;
    private String mParam1;
	private String mParam2;
	private RefreshListView listView;
	private NewestItemAdapter adapter;
	private FrameLayout llLayout;
	private GetInterflowPresenter getInterflowPresenter;
	/**
	 * Broadcast action the receiver listens for; a sender must use exactly this action for a like
	 * or view update to reach this fragment.
	 */
	public static final String STATIC_ACTION = "com.activity.chatlifecircle.receiver";
	private String memberId;

	public static final String LIFECIRCLE_ITEM_VALUE = "lifeCircleItemValue";
	public static final String CLICK_ITEM_VALUE = "clickValue";
	public static final String BROWSE_ITEM_VALUE = "browseValue";
	public static final String CLICK_ITEM_NAME = "clickName";
	public static final String BROWSE_ITEM_NAME = "browseName";
	
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";
	
	/**
	 * Item most recently opened, liked or shared; the receiver applies like and view updates to
	 * this object, and it stays null until one of those paths has run.
	 */
	private DataBean data;
	/**
	 * The item of the last like request, marked when its reply arrives.
	 */
	private DataBean likedData;
    public LifeCircleFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment LifeCircleFragment.
     */
    public static LifeCircleFragment newInstance(String param1, String param2) {
    	LifeCircleFragment fragment = new LifeCircleFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(STATIC_ACTION);
        // This registration is undone in onDetach, so the two must move together; unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        getActivity().registerReceiver(articleReceiver, mFilter);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
     	return inflater.inflate(R.layout.fragment_life_circle, container, false);
    }

	@Override
	public void initView() {
		// contentView comes from BaseFragment; both presenters built here must exist before
		// initData calls getChatsData.
		listView = (RefreshListView) contentView.findViewById(R.id.lv_life_circle);
		llLayout = (FrameLayout) contentView.findViewById(R.id.ll_layout);
		getInterflowPresenter = new GetInterflowPresenter(this);
		articleClickLikesPresenter = new ArticleClickLikesPresenter(this);
	}

	@Override
	public void initListener() {
		listView.setOnRefreshListener(onRefreshListener);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), ChatKindDetailsActivity.class);
				// The row object itself is sent to the details screen and also kept in data, so a
				// later broadcast updates this same object.
				data = (DataBean) parent.getItemAtPosition(position);
				intent.putExtra("data", data);
				intent.putExtra("ItemTag", LIFECIRCLE_ITEM_VALUE);
				startActivity(intent);
			}
		});
	}

	@Override
	public void initData() {
		// The handler goes to the adapter so row actions come back as messages to the handler
		// below.
		adapter = new NewestItemAdapter(getActivity(), handler, new ArrayList<DataBean>());
		listView.setAdapter(adapter);
		getChatsData(pageIndex);
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			ShareTools share;
			// msg.what picks the action: 0 sends a like, 1 opens the details screen, 2 shares; any
			// other value is ignored.
			switch (msg.what) {
			case 0:
				// The liked item is kept in likedData, which onArticleClickLikesSucceed marks when
				// the reply arrives.
				data = (DataBean) adapter.getItem(msg.arg1);
				likedData = data;
				// The like request sends the member ID and the item's StaID, both as strings.
				HashMap<String, String> map = Tools.getParameterMap(new String[]{"MemberID", "Staid"}, new String[]{App.getInstance().getMemberID(), data.getStaID() + ""});
				articleClickLikesPresenter.getNetworkData(map);
				break;
			case 1:
				Intent intent = new Intent(getActivity(), ChatKindDetailsActivity.class);
				data = (DataBean) adapter.getItem(msg.arg1);
				intent.putExtra("data", data);
				intent.putExtra("ItemTag", LIFECIRCLE_ITEM_VALUE);
				startActivity(intent);
				break;
			case 2:
				data = (DataBean) adapter.getItem(msg.arg1);
				if (data.getEssayContent().contains(".html") && data.getEssayContent().endsWith(".html") && data.getEssayContent().startsWith("http")) {
					share = new ShareTools(getActivity(), llLayout, data.getEssayContent(), data.getSynopsis());
					share.init();
				} else {
					share = new ShareTools(getActivity(), llLayout, "http://app.example/DetailsList.html?&UID=YOUR_UID&PWD=YOUR_PASSWORD&a=" + data.getStaID(), data.getSynopsis());
					share.init();
				}
				break;
			}
		}
	};
	/**
	 * pageIndex is the page last requested and loadedIndex the page last received with data; both
	 * start at 1, matching the first request from initData.
	 */
	private int pageIndex = 1;
	private int loadedIndex = 1;
	OnRefreshListener onRefreshListener = new OnRefreshListener() {

		@Override
		public void onRefresh() {
			// Resetting to page 1 makes the reply replace the list instead of appending to it.
			pageIndex = 1;
			getChatsData(pageIndex);
		}

		@Override
		public void onLoadMoring() {
			// The page after the last loaded one is asked for, so after pages 1 and 2 the next
			// load asks for page 3, also when an earlier load-more failed.
			getChatsData(pageIndex = loadedIndex + 1);
		}
	};
	
	/**
	 * 获取聊天数据
	 */
	private void getChatsData(int pageIndex) {
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		// A missing member ID is sent as 0, so the list can still be requested without one.
		if (Tools.isNull(App.getInstance().getMemberID()))
			memberId = "0";
		else
			memberId = App.getInstance().getMemberID();
		paramsMap.put("MemberID", memberId);
		paramsMap.put("typeID", "5");
		// The parameter, not the field, is sent: BeginIndex carries the page number, and EndIndex
		// stays 10 for every page.
		paramsMap.put("BeginIndex", String.valueOf(pageIndex));
		paramsMap.put("EndIndex", "10");
		paramsMap.put("Type", "0");
		getInterflowPresenter.getNetworkData(paramsMap);
	}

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
        // getActivity() must still return the host here, because the receiver was registered on
        // that activity.
        getActivity().unregisterReceiver(articleReceiver);
    }

    @Override
    public void onGetInterflowSucceed(InterflowBean bean) {
		// When the data is null, the list is left unchanged; the refresh indicator is finished
		// either way.
		if (bean.getData() != null) {
			// loadedIndex changes only when data arrives, so onLoadMoring never skips a page that
			// came back empty.
			loadedIndex = pageIndex;
			if (pageIndex == 1) {
				// Page 1 replaces the adapter's items; any later page is appended after them.
				adapter.update(bean.getData());
			} else {
				adapter.add(bean.getData());
			}
		}
		updateRefreshListView(listView);
    }

    @Override
    public void onFail(String msg) {
		// Only a failure message equal to exactly this text is shown to the user; every other
		// failure only ends the refresh indicator.
		if ("您已点赞!".equals(msg)) {
			MyToast.showToast(msg);
		}
		updateRefreshListView(listView);
    }

	@Override
	public void onArticleClickLikesSucceed(NullDataBean bean) {
		MyToast.showToast(bean.getMsg());
		// likedData is the item captured when the like was sent, so opening or sharing another row
		// before the reply, which changes data, does not move the mark.
		likedData.setLike(1);
	}
	private BroadcastReceiver articleReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Both branches read the CLICK_ITEM_NAME extra; a broadcast without it is ignored. A
			// like or view reported from the details screen is applied to the last item stored in
			// data and then redrawn.
			if (CLICK_ITEM_VALUE.equals(intent.getStringExtra(CLICK_ITEM_NAME))) {
				data.setLike(1);
				adapter.notifyDataSetChanged();
			} else if (BROWSE_ITEM_VALUE.equals(intent.getStringExtra(CLICK_ITEM_NAME))) {
				// The view count of that item goes up by one for each browse broadcast.
				data.setExamineCount(data.getExamineCount() + 1);
				adapter.notifyDataSetChanged();
			}
		}
	};
}

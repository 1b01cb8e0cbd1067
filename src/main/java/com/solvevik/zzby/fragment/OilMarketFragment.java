/*
 * Shows YSPL news items from GetOilCommentInfoPresenter in a refreshable, pageable list, with
 * like, open and a placeholder share per row. The handler given to NewsKindItemAdapter stores the
 * row at msg.arg1 in data. It then sends a like through NewsArticleClickLikesPresenter (keeping
 * the row in likedData), opens NewsKindDetailsActivity, or shows the expect_text toast. oilIndex
 * is the page last requested and loadedIndex the last page that arrived; page 1 replaces the
 * adapter rows and later pages append. A receiver registered from onCreate to onDetach marks data
 * liked whenever STATIC_ACTION is broadcast.
 */
package com.solvevik.zzby.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.activity.NewsKindDetailsActivity;
import com.solvevik.zzby.adapter.NewsKindItemAdapter;
import com.solvevik.zzby.base.BaseFragment;
import com.solvevik.zzby.mvp.bean.NewsOilInterfaceBean;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.presenter.GetOilCommentInfoPresenter;
import com.solvevik.zzby.mvp.presenter.NewsArticleClickLikesPresenter;
import com.solvevik.zzby.mvp.view.IArticleClickLikesView;
import com.solvevik.zzby.mvp.view.IGetOilCommentInfoView;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.view.OnRefreshListener;
import com.solvevik.zzby.view.RefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

public class OilMarketFragment extends BaseFragment implements IArticleClickLikesView, IGetOilCommentInfoView {
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";
	/**
	 * Any intent with this action marks the row in data as liked; no extras are read.
	 */
	public static final String STATIC_ACTION = "com.activity.newsmarket.receiver";
	private String mParam1;
	private String mParam2;
	private RefreshListView listView;
	private NewsKindItemAdapter adapter;
	private GetOilCommentInfoPresenter getOilCommentInfoPresenter;
	private NewsArticleClickLikesPresenter articleClickLikesPresenter;
	/**
	 * Row of the latest handler message or item click; the broadcast receiver updates this object.
	 */
	private NewsOilInterfaceBean.DataBean data;
	/**
	 * Row of the last like request, marked liked when the like reply arrives.
	 */
	private NewsOilInterfaceBean.DataBean likedData;

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Read before the switch, so every message, whatever its what, changes which row the
			// receiver will update.
			data = (NewsOilInterfaceBean.DataBean) adapter.getItem(msg.arg1);
			super.handleMessage(msg);
			switch (msg.what) {
				case 0://点赞
					// The like carries the member ID, the YSPL type code and the item's ID.
					HashMap<String, String> map = Tools.getParameterMap(new String[]{"MemberID", "TypeAbbreviation", "ID"},
							new String[]{App.getInstance().getMemberID(), "YSPL", "" + data.getID()});
					likedData = data;
					articleClickLikesPresenter.getNetworkData(map);
					break;
				case 1://点击条目
					Intent intent = new Intent(getActivity(), NewsKindDetailsActivity.class);
					intent.putExtra("data", data);
					intent.putExtra("typeAbbreviation", "YSPL");
					startActivity(intent);
					break;
				// Case 2 has no share action here; it only shows the expect_text string.
				case 2:
					MyToast.showToast(getString(R.string.expect_text));
					break;
			}

		}
	};

	/**
	 * oilIndex is the page of the latest request, and loadedIndex is the last page that reached
	 * the adapter.
	 */
	private int oilIndex = 1;
	private int loadedIndex = 1;

	OnRefreshListener onRefreshListener = new OnRefreshListener() {
		@Override
		public void onRefresh() {
			// Refresh leaves loadedIndex alone; the page 1 reply sets it back to 1 through
			// onOilCommentInfoSucceed.
			oilIndex = 1;
			getOilNewsData(oilIndex);
		}

		@Override
		public void onLoadMoring() {
			// Set to the page after the last loaded one before the request, so the first load-more asks for page 2.
			oilIndex = loadedIndex + 1;
			getOilNewsData(oilIndex);
		}
	};

	private BroadcastReceiver articleReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			data.setLike(1);
			adapter.notifyDataSetChanged();
		}
	};

	public OilMarketFragment() {
		// Required empty public constructor
	}

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @param param1 Parameter 1.
	 * @param param2 Parameter 2.
	 * @return A new instance of fragment OilMarketFragment.
	 */
	public static OilMarketFragment newInstance(String param1, String param2) {
		OilMarketFragment fragment = new OilMarketFragment();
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
		IntentFilter filter = new IntentFilter();
		filter.addAction(STATIC_ACTION);
		getActivity().registerReceiver(articleReceiver, filter);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent and not attached; the base fragment works with the returned
		// view.
		return inflater.inflate(R.layout.fragment_oil_market, null, false);
	}

	@Override
	public void initView() {
		listView = (RefreshListView) contentView.findViewById(R.id.lv_list);
		getOilCommentInfoPresenter = new GetOilCommentInfoPresenter(this);
		articleClickLikesPresenter = new NewsArticleClickLikesPresenter(this);
	}

	@Override
	public void initListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), NewsKindDetailsActivity.class);
				data = (NewsOilInterfaceBean.DataBean) parent.getItemAtPosition(position);
				intent.putExtra("data", data);
				intent.putExtra("typeAbbreviation", "YSPL");
				startActivity(intent);
			}
		});
		listView.setOnRefreshListener(onRefreshListener);
	}

	@Override
	public void initData() {
		adapter = new NewsKindItemAdapter(getActivity(), handler, new ArrayList<>());
		listView.setAdapter(adapter);
		getOilNewsData(oilIndex);
	}

	/**
	 * Builds one page request: type YSPL, the current member ID, BeginIndex as the page number and
	 * EndIndex always "10".
	 */
	private void getOilNewsData(int index) {
		HashMap<String, String> paramsMap = new HashMap<>();
		paramsMap.put("TypeAbbreviation", "YSPL");
		paramsMap.put("MemberID", App.getInstance().getMemberID());
		paramsMap.put("BeginIndex", String.valueOf(index));
		paramsMap.put("EndIndex", "10");
		getOilCommentInfoPresenter.getNetWorkData(paramsMap);
	}

	private void updateRefreshListView(RefreshListView listView) {
		listView.onRefreshFinish();
	}

	@Override
	public void onOilCommentInfoSucceed(NewsOilInterfaceBean bean) {
		if (bean != null) {
			// Example: with loadedIndex 2, load-more requests page 3; when it arrives loadedIndex
			// becomes 3, the rows are appended, and the next load-more asks for page 4.
			loadedIndex = oilIndex;
			if (oilIndex == 1) {
				adapter.update(bean.getData());
			} else {
				adapter.add(bean.getData());
			}
			updateRefreshListView(listView);
		}
	}

	@Override
	public void onFail(String msg) {
		// Every failure from either presenter is toasted and ends the refresh indicator.
		MyToast.showToast(msg);
		updateRefreshListView(listView);
	}

	@Override
	public void onArticleClickLikesSucceed(NullDataBean bean) {
		MyToast.showToast(bean.getMsg());
		// Marks the item that handler case 0 stored in likedData when the like was sent.
		likedData.setLike(1);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Removes the receiver that onCreate registered on the same activity.
		getActivity().unregisterReceiver(articleReceiver);
	}
}

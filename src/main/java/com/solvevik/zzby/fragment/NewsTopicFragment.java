/*
 * Shows a refreshable, pageable list of posts fetched through GetInterflowPresenter, and lets the
 * user like, open or share any row. The handler is given to HotItemAdapter and acts on msg.what,
 * using msg.arg1 as the adapter position. It keeps the chosen row in data, and in likeData when
 * liking, then calls the like presenter, starts ChatKindDetailsActivity or opens ShareTools.
 * getChatsData requests a page. onGetInterflowSucceed replaces the rows for page 1 and appends
 * later pages, advancing oilIndex only when a load-more reply arrives. A receiver registered in
 * onCreate and unregistered in onDetach updates data when a details screen broadcasts
 * STATIC_ACTION.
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
import com.solvevik.zzby.adapter.HotItemAdapter;
import com.solvevik.zzby.base.BaseFragment;
import com.solvevik.zzby.mvp.bean.InterflowBean;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.presenter.ArticleClickLikesPresenter;
import com.solvevik.zzby.mvp.presenter.GetInterflowPresenter;
import com.solvevik.zzby.mvp.view.IArticleClickLikesView;
import com.solvevik.zzby.mvp.view.IGetInterflowView;
import com.solvevik.zzby.umeng.ShareTools;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.view.OnRefreshListener;
import com.solvevik.zzby.view.RefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

public class NewsTopicFragment extends BaseFragment implements IGetInterflowView, IArticleClickLikesView{

	private static final String TAG = "NewsTopicFragment";
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";
	/**
	 * Broadcast action the receiver listens for; the intent's CLICK_ITEM_NAME extra chooses
	 * between marking the row liked and counting a view.
	 */
	public static final String STATIC_ACTION = "com.activity.chatnewstopic.receiver";
	/**
	 * Sent as the ItemTag extra so the details activity can tell the intent came from this list.
	 */
	public final static String NEWSTOPIC_ITEM_VALUE="newstopicItemValue";
	public static final String CLICK_ITEM_NAME = "clickName";
	public static final String BROWSE_ITEM_NAME = "browseName";
	public static final String CLICK_ITEM_VALUE = "clickValue";
	public static final String BROWSE_ITEM_VALUE = "browseValue";
	private String mParam1;
	private String mParam2;
	private HotItemAdapter adapter;
	private RefreshListView listView;
	private GetInterflowPresenter getInterflowPresenter;
	private ArticleClickLikesPresenter articleClickLikesPresenter;
	private FrameLayout llLayout;
	/**
	 * The item most recently liked, opened or shared. The broadcast receiver updates this object,
	 * not a list position.
	 */
	private InterflowBean.DataBean data;
	/**
	 * The item of the last like request, marked liked when its reply arrives.
	 */
	private InterflowBean.DataBean likeData;
	/**
	 * Member ID sent with the most recent list request, set to "0" when the app reports none.
	 */
	private String memberId;
	/**
	 * Row actions are picked by msg.what: 0 likes, 1 opens and 2 shares the row at adapter
	 * position msg.arg1.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what){
				case 0://点赞
					// Kept in likeData so that onArticleClickLikesSucceed marks this same item
					// liked when the request returns.
					data = (InterflowBean.DataBean) adapter.getItem(msg.arg1);
					likeData = data;
					// The like request carries the current member ID and the item's StaID as
					// Staid.
					HashMap<String, String> map=Tools.getParameterMap(new String[]{"MemberID","Staid"},
							new String[]{App.getInstance().getMemberID(),""+data.getStaID()});
					articleClickLikesPresenter.getNetworkData(map);
					break;
				case 1://点击条目
					Intent intent=new Intent(getActivity(),ChatKindDetailsActivity.class);
					data=(InterflowBean.DataBean) adapter.getItem(msg.arg1);
					intent.putExtra("data", data);
					intent.putExtra("ItemTag",NEWSTOPIC_ITEM_VALUE);
					startActivity(intent);
					break;
				case 2://分享
					data = (InterflowBean.DataBean) adapter.getItem(msg.arg1);
					if(data.getEssayContent().contains(".html")&&data.getEssayContent().endsWith(".html")&&data.getEssayContent().startsWith("http")){
						//内容以 http 开头、.html 结尾时，内容本身就是分享链接
						ShareTools share=new ShareTools(getActivity(),llLayout,
								data.getEssayContent(),data.getSynopsis());
						share.init();
					}else{
						// Any other content is shared through a details page address built from
						// the item's StaID, with the synopsis as the share text.
						ShareTools share=new ShareTools(getActivity(),llLayout,
								"http://app.example/DetailsList.html?&UID=YOUR_UID&PWD=YOUR_PASSWORD&a="
										+data.getStaID(),data.getSynopsis());
						share.init();
					}
					break;
			}

		}
	};

	/**
	 * Number of the last page merged into the adapter; 1 means the list holds only the first page.
	 */
	private int  oilIndex = 1;
	/**
	 * True while a load-more request is pending, so the success callback knows whether to advance
	 * oilIndex.
	 */
	private boolean loadingMore = false;

	OnRefreshListener onRefreshListener = new OnRefreshListener() {
		@Override
		public void onRefresh() {
			// A pull-to-refresh starts over at page 1 and clears loadingMore, so its reply
			// replaces the list instead of advancing the counter.
			oilIndex = 1;
			loadingMore = false;
			getChatsData(oilIndex);
		}
		@Override
		public void onLoadMoring() {
			// Asks for the next page, so the first load-more asks for page 2 and the next for
			// page 3; the counter moves only once that page arrives.
			loadingMore = true;
			getChatsData(oilIndex + 1);
		}
	};
	/**
	 * When the extra is CLICK_ITEM_VALUE the row in data is marked liked. When it is
	 * BROWSE_ITEM_VALUE, read from the same CLICK_ITEM_NAME extra, its view count goes up by one,
	 * so 5 becomes 6. Any other value changes nothing.
	 */
	private BroadcastReceiver articleReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getStringExtra(CLICK_ITEM_NAME);
			if(CLICK_ITEM_VALUE.equals(action)){
				data.setLike(1);
				adapter.notifyDataSetChanged();
				MyLog.e(TAG, "CLICK_ITEM_NAME =");
			}else if(BROWSE_ITEM_VALUE.equals(intent.getStringExtra(CLICK_ITEM_NAME))){
				int count  = data.getExamineCount();
				count++;
				data.setExamineCount(count);
				adapter.notifyDataSetChanged();
				MyLog.e(TAG, "count ="+count);
			}

		}
	};


	public NewsTopicFragment() {
		// Required empty public constructor
	}

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @param param1 Parameter 1.
	 * @param param2 Parameter 2.
	 * @return A new instance of fragment NewsTopicFragment.
	 */
	public static NewsTopicFragment newInstance(String param1, String param2) {
		NewsTopicFragment fragment = new NewsTopicFragment();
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
		// Registered on the hosting activity in onCreate and removed in onDetach, so broadcasts
		// are received for the fragment's whole attachment, not just while its view exists.
		getActivity().registerReceiver(articleReceiver, filter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_news_topic, container,false);
	}

	@Override
	public void initView() {
		// The presenters are built with this fragment as their view. initData must therefore run
		// after initView, because it uses listView and getInterflowPresenter.
		listView = (RefreshListView) contentView.findViewById(R.id.lv_newtopic);
		llLayout = (FrameLayout) contentView.findViewById(R.id.ll_layout);
		getInterflowPresenter=new GetInterflowPresenter(this);
		articleClickLikesPresenter=new ArticleClickLikesPresenter(this);
	}

	@Override
	public void initListener() {
		listView.setOnRefreshListener(onRefreshListener);
		// Does the same thing as handler case 1, but takes the row from the list view's position
		// instead of from a message.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent=new Intent(getActivity(),ChatKindDetailsActivity.class);
				data=(InterflowBean.DataBean) parent.getItemAtPosition(position);
				intent.putExtra("data", data);
				intent.putExtra("ItemTag",NEWSTOPIC_ITEM_VALUE);
				startActivity(intent);
			}
		});
	}
	@Override
	public void initData() {
		// The adapter starts empty and is given the handler, so row buttons reach handleMessage;
		// page 1 fills it through onGetInterflowSucceed.
		adapter=new HotItemAdapter(getActivity(),handler,new ArrayList<>());
		listView.setAdapter(adapter);
		getChatsData(oilIndex);
	}

	/**
	 * Requests one page of type 1 posts: BeginIndex is the page number passed in, and EndIndex is
	 * always "10". The member ID falls back to "0" when Tools.isNull reports it empty.
	 */
	private void getChatsData(int index){
		HashMap<String,String> paramsMap=new HashMap<>();
		if(Tools.isNull(App.getInstance().getMemberID())){
			memberId = "0";
		}else {
			memberId = App.getInstance().getMemberID();
		}
		paramsMap.put("MemberID", memberId);
		paramsMap.put("typeID","1");
		paramsMap.put("BeginIndex", String.valueOf(index));
		paramsMap.put("EndIndex","10");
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
		// Pairs with the registration in onCreate; both use the hosting activity.
		getActivity().unregisterReceiver(articleReceiver);
	}

	/**
	 * 成功
	 * @param bean
	 */
	@Override
	public void onGetInterflowSucceed(InterflowBean bean) {
		if(bean.getData() != null){
			// Example: with oilIndex 1, load-more asks for page 2; this reply sets oilIndex to 2,
			// the rows are appended, and the next load-more asks for page 3.
			if(loadingMore){
				oilIndex++;
				loadingMore = false;
			}
			// Page 1 replaces the adapter contents, and later pages are appended after the
			// existing rows. The refresh indicator is finished whether or not getData() is null.
			if(oilIndex==1){
				adapter.update(bean.getData());
			}else {
				adapter.add(bean.getData());
			}
		}
		updateRefreshListView(listView);
	}
	/**
	 * 失败
	 * @param msg
	 */
	@Override
	public void onFail(String msg) {
		// Only the already-liked message is toasted; other failures just end the refresh
		// indicator.
		if("您已点赞!".equals(msg)){
			MyToast.showToast(msg);
		}
		updateRefreshListView(listView);
	}
	/**
	 * 成功
	 * @param bean
	 */
	@Override
	public void onArticleClickLikesSucceed(NullDataBean bean) {
		MyToast.showToast(bean.getMsg());
		// Uses likeData rather than data, because data may point at another row, after an open or
		// share, by the time this reply arrives.
		likeData.setLike(1);
		adapter.notifyDataSetChanged();
	}

}

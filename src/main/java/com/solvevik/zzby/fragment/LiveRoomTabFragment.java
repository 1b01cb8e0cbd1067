/*
 * Shows the live-room tab: a list of live-chat teams with a header button that opens
 * SyllabusActivity. The team list is requested through GetLiveChatTeamInfoPresenter each time the
 * fragment resumes. A successful reply both fills the adapter and is kept in dataBean for the
 * row-click fallback. Tapping a row needs a member ID: a row whose IsZB is not 0 opens
 * LiveRoomActivitySecond with the row serialized under TAG_BEAN, and a row with 0 shows a dialog
 * that can jump to the first row with IsZB 1. NetworkStateService runs from onCreate until
 * onDetach.
 */
package com.solvevik.zzby.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.activity.LiveRoomActivitySecond;
import com.solvevik.zzby.activity.LoginActivity;
import com.solvevik.zzby.activity.SyllabusActivity;
import com.solvevik.zzby.adapter.LiveRoomTeamAdapter;
import com.solvevik.zzby.base.BaseFragment;
import com.solvevik.zzby.core.NetworkStateService;
import com.solvevik.zzby.mvp.bean.LiveChatTeamListBean;
import com.solvevik.zzby.mvp.bean.LiveChatTeamListBean.DataBean;
import com.solvevik.zzby.mvp.presenter.GetLiveChatTeamInfoPresenter;
import com.solvevik.zzby.mvp.view.IGetLiveChatTeamInfoView;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.view.IDialogView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 直播间
 *
 */
public class LiveRoomTabFragment extends BaseFragment implements View.OnClickListener, IGetLiveChatTeamInfoView {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "LiveRoomTabFragment";
    private String mParam1;
    private String mParam2;
    private ImageView ivReturns;
    private TextView tvTitle;
    private TextView btnEdit;
    private ListView listView;
    private LiveRoomTeamAdapter mAdapter;
    private GetLiveChatTeamInfoPresenter getLiveChatTeamInfoPresenter;
    /**
     * Last successful team-list reply; the dialog fallback searches it, and before the first reply
     * it is null, so the fallback then does nothing.
     */
    private LiveChatTeamListBean dataBean;
	/**
	 * Shared between a row click and its dialog callback: the callback fills and starts the intent
	 * and bundle made by the click that showed the dialog.
	 */
	private Intent intent;
	private Bundle bundle;
	private Intent netWorkIntent;
	public static final String TAG_BEAN = "LiveChatTeamListBean";
    public LiveRoomTabFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment LiveRoomTabFragment.
     */
    public static LiveRoomTabFragment newInstance(String param1, String param2) {
    	LiveRoomTabFragment fragment = new LiveRoomTabFragment();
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
        netWorkIntent = new Intent(getActivity(), NetworkStateService.class);
        // The service runs until onDetach stops it with this same intent.
        getActivity().startService(netWorkIntent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
    	return inflater.inflate(R.layout.fragment_live_room_tab, container, false);
    }
    @Override
    public void initView() {
		ivReturns = (ImageView) contentView.findViewById(R.id.iv_returns);
		// INVISIBLE rather than GONE hides the return arrow but keeps its space in the title bar.
		ivReturns.setVisibility(View.INVISIBLE);
		tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
		tvTitle.setText(getString(R.string.live_room_name));
		btnEdit = (TextView) contentView.findViewById(R.id.btn_edit);
		btnEdit.setText(getString(R.string.live_courses_list));
		btnEdit.setTextSize(17);
		btnEdit.setTextColor(this.getResources().getColor(R.color.main_bg));
		listView = (ListView) contentView.findViewById(R.id.lv_listview);
		getLiveChatTeamInfoPresenter = new GetLiveChatTeamInfoPresenter(this);
	}

	@Override
	public void initListener() {
		btnEdit.setOnClickListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A missing member ID counts as logged out and sends the user to LoginActivity
				// instead.
				if (!Tools.isNull(App.getInstance().getMemberID())) {
					intent = new Intent(getActivity(), LiveRoomActivitySecond.class);
					bundle = new Bundle();
					final DataBean data = (DataBean) parent.getItemAtPosition(position);
					// An IsZB of 0 shows the dialog; any other value opens this row's room
					// directly, while the fallback only picks a row whose IsZB is 1.
					if (data.getIsZB() == 0) {
						showMyDialog("温馨提示", "讲师未直播，是否前往其他老师直播间！", true, true, new IDialogView() {
							@Override
							public void onPositiveClick() {
								hideDialog();
								if (dataBean != null) {
									// Searches the list from the last reply, not the adapter, and
									// stops at the first match; for rows with IsZB 0, 1, 1 the
									// second row is opened.
									for (DataBean data : dataBean.getData()) {
										if (data.getIsZB() == 1) {
											bundle.putSerializable(TAG_BEAN, data);
											intent.putExtras(bundle);
											startActivity(intent);
											MyLog.e(TAG ,"for data.getIsZB()=" + data.getIsZB());
											return;
										}
									}
									// Reached only when dataBean has rows and none of them has
									// IsZB 1; with no reply yet, the dialog just closes.
									MyToast.showToast("此时段暂无老师直播！");
								}
							}

							@Override
							public void onNegativeClick() {
								hideDialog();
							}
						});
					} else {
						bundle.putSerializable(TAG_BEAN, data);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				} else {
					MyToast.showToast("未登录，请先登录！");
					Intent intent = new Intent(getActivity(), LoginActivity.class);
					startActivity(intent);
				}
			}
		});
	}

	@Override
	public void initData() {
		// Starts empty; rows arrive only after onResume calls setData.
		mAdapter = new LiveRoomTeamAdapter(getActivity(), new ArrayList<LiveChatTeamListBean.DataBean>());
		listView.setAdapter(mAdapter);
	}
	private void setData() {
		// Unlike the row click, this request is sent whether or not a member ID is set.
		HashMap<String, String> paramsMap = Tools.getParameterMap(new String[]{"MemberID"}, new String[] { App.getInstance().getMemberID() });
		getLiveChatTeamInfoPresenter.getNetworkData(paramsMap);
	}
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        getActivity().stopService(netWorkIntent);
    }
    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_edit:
			Intent intent = new Intent(getActivity(), SyllabusActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onGetLiveChatTeamInfoSuccess(LiveChatTeamListBean bean) {
		// A null reply is ignored, keeping both the list and dataBean from the last success.
		if (bean != null) {
			this.dataBean = bean;
			mAdapter.update(bean.getData());
		}
	}

	/**
	 * A failure changes nothing: the list and dataBean keep their earlier contents.
	 */
	@Override
	public void onFail(String msg) {
		
	}
	@Override
	public void onResume() {
		super.onResume();
		// Requesting on every resume reloads the list when the user comes back from login, a live
		// room or the syllabus screen.
		setData();
	}
}

/*
 * Shows the member's followed analysts and lets the member change a follow from a row. Each
 * onResume builds a new empty MeFollowAdapter and requests the list; onMyFollowSucceed fills it. A
 * row posts a what-0 message to handler, which sends a follow update for that row's teacher.
 * onUpdataFollowSubscribeSucceed rebuilds the adapter and reloads the list, and onFail shows the
 * message and reloads too. getNetWorkData uses myFollowPresenter, which initListener creates, so
 * it must not run before initListener.
 */
package com.solvevik.zzby.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.activity.AnalystActivitySecond;
import com.solvevik.zzby.adapter.MeFollowAdapter;
import com.solvevik.zzby.base.BaseFragment;
import com.solvevik.zzby.mvp.bean.MyFollowBean;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.presenter.MyFollowPresenter;
import com.solvevik.zzby.mvp.presenter.UpdataFollowSubscribePresenter;
import com.solvevik.zzby.mvp.view.IMyFollowView;
import com.solvevik.zzby.mvp.view.IUpdataFollowSubscribeView;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;

import java.util.HashMap;

/**
 * 关注：我的关注列表
 */
public class FollowItemFragment extends BaseFragment implements IUpdataFollowSubscribeView, IMyFollowView {

    private ListView lvFollowTeacher;
    private MeFollowAdapter meFollowAdapter;
    private UpdataFollowSubscribePresenter updataFollowSubscribePresenter;
    /**
     * Row from the last follow update request, taken from the adapter by position.
     */
    private MyFollowBean.DataBean dataBean;
    private MyFollowPresenter myFollowPresenter;


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Passed to every MeFollowAdapter built here; a what-0 message carries the row position in
     * arg1 and the value sent as Type in arg2.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    dataBean = (MyFollowBean.DataBean) meFollowAdapter.getItem(msg.arg1);
                    // AttentionId is the row's teacher id, Type is arg2 as text, and Difference is
                    // always "1".
                    HashMap<String, String> map = Tools.getParameterMap(new String[]{"MemberID", "AttentionId", "Type", "Difference"},
                            new String[]{App.getInstance().getMemberID(), String.valueOf(dataBean.getTeacherid()), String.valueOf(msg.arg2), "1"});
                    updataFollowSubscribePresenter.getNetworkData(map);
                    break;
            }
        }
    };

    public FollowItemFragment() {
        // Required empty public constructor
    }

    public static FollowItemFragment newInstance(String param1, String param2) {
        FollowItemFragment fragment = new FollowItemFragment();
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
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_follow_item, container, false);
        return view;
    }

    @Override
    public void initView() {
        lvFollowTeacher = (ListView) contentView.findViewById(R.id.lv_follow_teacher);
        updataFollowSubscribePresenter = new UpdataFollowSubscribePresenter(this);
    }

    @Override
    public void initListener() {
        // This presenter is created here rather than in initView, and getNetWorkData depends on
        // it.
        myFollowPresenter = new MyFollowPresenter(this);
        lvFollowTeacher.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), AnalystActivitySecond.class);
                Bundle bundle = new Bundle();
                // This local dataBean hides the field, so a click does not change the row the
                // handler stored.
                MyFollowBean.DataBean dataBean = (MyFollowBean.DataBean) meFollowAdapter.getItem(position);
                bundle.putSerializable("followAnalyst", dataBean);
                intent.putExtras(bundle);
                // The analyst screen gets the serialized row, the teacher id as a string, the list
                // position and the flag "followAnalyst".
                intent.putExtra("teacherId", String.valueOf(dataBean.getTeacherid()));
                intent.putExtra("position", position);
                intent.putExtra("flag", "followAnalyst");
                // The row's follow tag is set to true on the object held by the adapter before the
                // new screen starts.
                dataBean.setFollowTag(true);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * The only parameter is the current MemberID.
     */
    public void getNetWorkData() {
        HashMap<String, String> map = Tools.getParameterMap(new String[]{"MemberID"}, new String[]{App.getInstance().getMemberID()});
        myFollowPresenter.getNetworkData(map);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new adapter each time means the list is empty until the reply reaches
        // onMyFollowSucceed.
        meFollowAdapter = new MeFollowAdapter(getActivity(), handler);
        lvFollowTeacher.setAdapter(meFollowAdapter);
        getNetWorkData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onMyFollowSucceed(MyFollowBean bean) {
        // The whole reply bean is handed to the adapter.
        meFollowAdapter.update(bean);
    }

    @Override
    public void onMyFollowFailed(String msg) {
        MyToast.showToast(msg);
    }

    @Override
    public void onFail(String msg) {
        MyToast.showToast(msg);
        // After a failure the list is requested again.
        getNetWorkData();
    }

    @Override
    public void onUpdataFollowSubscribeSucceed(NullDataBean bean) {
        MyToast.showToast(bean.getMsg());
        // A successful update starts over with a new adapter and a fresh request, as onResume
        // does.
        meFollowAdapter = new MeFollowAdapter(getActivity(), handler);
        lvFollowTeacher.setAdapter(meFollowAdapter);
        getNetWorkData();
    }
}

/*
 * Shows the comment list for one item and lets a signed-in member post a new comment on it. The id
 * from the arguments (mParam1) is sent as XLLID to load the list and as xid when posting. After a
 * successful post, the input is cleared, the list is requested again and a new adapter is set. The
 * adapter gets the fragment's handler; a message with what 0 opens the analyst screen with arg1 as
 * its "position" extra.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.activity.AnalystActivity;
import com.solvevik.zzby.activity.LoginActivity;
import com.solvevik.zzby.adapter.AppraiseItemAdapter;
import com.solvevik.zzby.base.BaseFragment;
import com.solvevik.zzby.mvp.bean.ActivityPLBean;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.bean.StudyCommentBean;
import com.solvevik.zzby.mvp.presenter.GetActivityPLPresenter;
import com.solvevik.zzby.mvp.presenter.GetStudyCommentListPresenter;
import com.solvevik.zzby.mvp.presenter.StudyAddCommentInfoPresenter;
import com.solvevik.zzby.mvp.view.IGetActivityPLView;
import com.solvevik.zzby.mvp.view.IGetStudyCommentListView;
import com.solvevik.zzby.mvp.view.IStudyAddCommentInfoView;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;

import java.util.HashMap;

/**
 * 评价item
 */
public class AppraiseItemFragment extends BaseFragment implements IGetStudyCommentListView, IStudyAddCommentInfoView, IGetActivityPLView {
    /**
     * Bundle keys used by newInstance and onCreate for the two string arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * All three presenters are created in initView, and initData and the send button use them, so
     * initView must run first.
     */
    private StudyAddCommentInfoPresenter studyAddCommentInfoPresenter;
    private GetActivityPLPresenter getActivtyPLPresenter;
    private GetStudyCommentListPresenter getStudyCommentListPresenter;
    // 评价列表
    private ListView listView;
    // 评论输入框
    private EditText etText;
    private Button btSend;
    // 传入的id
    private String mParam1;
    private String mParam2;
    /**
     * Replaced after each successful post; list results always go to whichever adapter instance is
     * current.
     */
    private AppraiseItemAdapter adapter;

    public static AppraiseItemFragment newInstance(String param1, String param2) {
        AppraiseItemFragment fragment = new AppraiseItemFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public AppraiseItemFragment() {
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_appraise_item, container, false);
    }

    @Override
    public void initView() {
        listView = contentView.findViewById(R.id.lv_appraise);
        etText = contentView.findViewById(R.id.et_text);
        btSend = contentView.findViewById(R.id.bt_send);
        getActivtyPLPresenter = new GetActivityPLPresenter(this);
        studyAddCommentInfoPresenter = new StudyAddCommentInfoPresenter(this);
        getStudyCommentListPresenter = new GetStudyCommentListPresenter(this);

    }

    @Override
    public void initListener() {
        btSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting needs a non-empty member ID; the typed text is sent exactly as entered,
                // an empty string included.
                if (!Tools.isNull(App.getInstance().getMemberID())) {
                    showLoading();
                    HashMap<String, String> map = Tools.getParameterMap(new String[]{"xid", "memberID", "Comment"}
                            , new String[]{mParam1, App.getInstance().getMemberID(), etText.getText().toString()});
                    studyAddCommentInfoPresenter.getNetworkData(map);
                } else {
                    MyToast.showToast("未登录，请先登录！");
                    Tools.intent(getActivity(), LoginActivity.class);
                }

            }
        });
    }

    @Override
    public void initData() {
        // The loading indicator is hidden again in onStudyCommentListSucceed or onFail.
        showLoading();
        HashMap<String, String> map = Tools.getParameterMap(new String[]{"XLLID"}, new String[]{mParam1});
        getStudyCommentListPresenter.getNetworkData(map);
        // The handler is given to the adapter so taps on a row can post messages back to this
        // fragment.
        adapter = new AppraiseItemAdapter(getActivity(), handler);
        listView.setAdapter(adapter);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onActivityPLSucceed(ActivityPLBean activityPLBean) {

    }


    /**
     * Receives failures from every presenter; it hides loading and shows the server message.
     */
    @Override
    public void onFail(String msg) {
        hideLoading();
        MyToast.showToast(msg);
    }

    @Override
    public void onAddCommentInfoSucceed(NullDataBean addStudyCommentInfoBean) {
        hideLoading();
        // A null result leaves the typed text in place and skips the reload.
        if (addStudyCommentInfoBean != null) {
            MyToast.showToast(addStudyCommentInfoBean.getMsg());
            etText.setText("");
            // The reload runs without showLoading, and the new, empty adapter is filled only when
            // onStudyCommentListSucceed calls update.
            HashMap<String, String> map = Tools.getParameterMap(new String[]{"XLLID"}, new String[]{mParam1});
            getStudyCommentListPresenter.getNetworkData(map);
            adapter = new AppraiseItemAdapter(getActivity(), handler);
            listView.setAdapter(adapter);

        }
    }

    @Override
    public void onStudyCommentListSucceed(StudyCommentBean studyCommentBean) {
        hideLoading();
        // Passes the whole response to the current adapter.
        adapter.update(studyCommentBean);
    }

    /**
     * Built with no Looper argument, so it uses the looper of the thread that creates the
     * fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 点击头像，进入分析师主页
                case 0:
                    // arg1 from the message is shown in a toast and then passed on as the
                    // "position" extra.
                    Toast.makeText(getActivity(), "handler----> msg.arg1=" + msg.arg1, Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getActivity(), AnalystActivity.class);
                    intent.putExtra("position", msg.arg1);
                    startActivity(intent);
                    break;

                default:
                    break;
            }
        }
    };
}

/*
 * Lists the course materials for one course ID and starts downloads from that list. initData sends
 * the ID from param1 to GetCoursePresenter and installs a CourseWareItemAdapter that is given this
 * fragment's handler; onCourseSucceed fills the adapter when the data arrives. Messages to the
 * handler use what to choose the action and arg1 as the adapter position: 0 sends the item's rdid
 * to the download-count presenter, and 1 asks for confirmation and then starts DownloadService
 * with the item's download URL and name. The host activity must be a VIPBigCustomerActivity.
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

import com.solvevik.zzby.R;
import com.solvevik.zzby.activity.VIPBigCustomerActivity;
import com.solvevik.zzby.adapter.CourseWareItemAdapter;
import com.solvevik.zzby.base.BaseFragment;
import com.solvevik.zzby.core.DownloadService;
import com.solvevik.zzby.mvp.bean.CourseBean;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.presenter.GetCoursePresenter;
import com.solvevik.zzby.mvp.presenter.GetCourseWareDownLoadCountInfoPresenter;
import com.solvevik.zzby.mvp.view.GetCourseWareDownLoadCountInfoView;
import com.solvevik.zzby.mvp.view.IGetCourseView;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.view.IDialogView;

import java.util.HashMap;

/**
 * 资料课件
 *
 */

public class CourseWareFragment extends BaseFragment implements   GetCourseWareDownLoadCountInfoView, IGetCourseView {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "CourseWareFragment";
    private String mParam1;
    private String mParam2;

    private VIPBigCustomerActivity bindActivity;

    private ListView listViewCourseware;
    private CourseWareItemAdapter adapter;
    private GetCourseWareDownLoadCountInfoPresenter getCourseWareDownLoadCountInfoPresenter;
    private GetCoursePresenter getCoursePresenter;

    public CourseWareFragment() {
        // Required empty public constructor
    }
    /**
     * param1 becomes the TID request parameter in initData.
     */
    public static CourseWareFragment newInstance(String param1, String param2) {
        CourseWareFragment fragment = new CourseWareFragment();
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
        return inflater.inflate(R.layout.fragment_course_ware, container, false);
    }

    @Override
    public void initView() {
        listViewCourseware = (ListView) contentView.findViewById(R.id.lv_courseware);
        getCoursePresenter = new GetCoursePresenter(this);
        getCourseWareDownLoadCountInfoPresenter = new GetCourseWareDownLoadCountInfoPresenter(this);
    }

    @Override
    public void initListener() {
        listViewCourseware.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    @Override
    public void initData() {
        // mParam1 is sent as TID; the result arrives in onCourseSucceed or onFail.
        HashMap<String, String> map = Tools.getParameterMap(new String[]{"TID"}, new String[]{mParam1});
        getCoursePresenter.getNetworkData(map);

        // The adapter is given the handler below, whose messages look items up again in this same
        // adapter by position.
        adapter = new CourseWareItemAdapter(getActivity(), handler);
        listViewCourseware.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        // The cast runs before super.onAttach, so any other host type fails here with
        // ClassCastException.
        bindActivity = (VIPBigCustomerActivity) context;
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /*
               [[           下载事件      ]]
     */

    //获取下载次数成功
    @Override
    public void onGetCourseWareDownLoadCountInfoSucceed(NullDataBean bean) {

    }

    //课件数据获取成功
    @Override
    public void onCourseSucceed(CourseBean bean) {
        // Null data leaves the list as it was.
        if (bean.getData() != null) {
            adapter.update(bean);
        }
    }

    //课件数据 获取失败
    @Override
    public void onFail(String msg) {
        // The failure message is shown to the user unchanged as a toast.
        MyToast.showToast(msg);
    }

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0: //下载文件
                    // arg1 is the adapter position; the item's rdid goes to the download-count
                    // presenter as a string.
                    final CourseBean.DataBean bean = (CourseBean.DataBean) adapter.getItem(msg.arg1);
                    getCourseWareDownLoadCountInfoPresenter.getNetworkData(Tools.getParameterMap(new String[]{"rdid"}, new String[]{"" + bean.getRdid()}));
                    break;
                case 1: //提示
                    // Only the positive button of this dialog starts a download.
                    final CourseBean.DataBean dataBean = (CourseBean.DataBean) adapter.getItem(msg.arg1);
                    showMyDialog("提示", "立即下载！", true,
                            true,  new IDialogView() {
                                @Override
                                public void onPositiveClick() {
                                    // Starts DownloadService only when the item has a name,
                                    // passing its download URL as Url and its name as title.
                                    if (dataBean.getKjName() != null) {
                                        MyLog.e(TAG,dataBean.getKjDownload());
                                        Intent intent = new Intent(getActivity(), DownloadService.class);
                                        intent.putExtra("Url", dataBean.getKjDownload());
                                        intent.putExtra("title", dataBean.getKjName());
                                        getActivity().startService(intent);
                                    }
                                }

                                @Override
                                public void onNegativeClick() {
                                    // Dismisses the dialog without starting a download.
                                    hideDialog();
                                }
                            });
                    break;
                default:
                    break;
            }
        }
    };
}

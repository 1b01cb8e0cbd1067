/*
 * Fragment that lists the archive items of the teacher id passed as param1. initView binds an
 * empty SecretArchivesItemAdapter to the list, and initData asks GetMajesticPresenter for entries
 * 1 to 10. The presenter answers through the IGetMajesticView callbacks: onMajesticSucceed hands
 * the data to the adapter, and onFail shows the message as a toast.
 */
package com.solvevik.zzby.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.solvevik.zzby.R;
import com.solvevik.zzby.adapter.SecretArchivesItemAdapter;
import com.solvevik.zzby.base.BaseFragment;
import com.solvevik.zzby.mvp.bean.MajesticBean;
import com.solvevik.zzby.mvp.presenter.GetMajesticPresenter;
import com.solvevik.zzby.mvp.view.IGetMajesticView;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;

import java.util.ArrayList;

/**
 * 秘档: the archives of the teacher passed as param1, first page of 10, as AnalystActivitySecond's
 * archive tab loads them.
 */
public class SecretArchivesFragment extends BaseFragment implements IGetMajesticView {
    private static final String ARG_PARAM1 = "param1";
    private SecretArchivesItemAdapter adapter;

    /**
     * param2 is accepted but not stored.
     */
    public static SecretArchivesFragment newInstance(String param1, String param2) {
        SecretArchivesFragment fragment = new SecretArchivesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_secret_archives, container, false);
    }

    @Override
    public void initView() {
        // Starts with an empty list so the view is bound before any data arrives;
        // onMajesticSucceed relies on this field already being set.
        adapter = new SecretArchivesItemAdapter(getActivity(), new Handler(), new ArrayList<MajesticBean.DataBean>());
        ((ListView) contentView.findViewById(R.id.lv_archives)).setAdapter(adapter);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        // The map pairs keys with values by position: tid gets the teacher id, and BeginIndex 1
        // with EndIndex 10 asks for the first ten entries.
        new GetMajesticPresenter(this).getNetworkData(Tools.getParameterMap(new String[]{"tid", "BeginIndex", "EndIndex"},
                new String[]{getArguments().getString(ARG_PARAM1), "1", "10"}));
    }

    @Override
    public void onMajesticSucceed(MajesticBean majesticBeans) {
        adapter.update(majesticBeans.getData());
    }

    @Override
    public void onFail(String msg) {
        MyToast.showToast(msg);
    }
}

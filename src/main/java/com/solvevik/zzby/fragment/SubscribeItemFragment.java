/*
 * Fragment that lists, as plain text rows, the titles of the articles the signed-in member
 * subscribes to. initData sends the member id from App to MySubscribePresenter, which calls back
 * onMySubscribeSucceed or onFail. On success the ArrayAdapter set up in initView is cleared and
 * filled again.
 */
package com.solvevik.zzby.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.base.BaseFragment;
import com.solvevik.zzby.mvp.bean.MySubscribeBean;
import com.solvevik.zzby.mvp.presenter.MySubscribePresenter;
import com.solvevik.zzby.mvp.view.IMySubscribeView;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;

/**
 * 我的订阅: the titles of the member's subscribed articles, from MySubscribePresenter.
 */
public class SubscribeItemFragment extends BaseFragment implements IMySubscribeView {
    private ArrayAdapter<String> adapter;

    /**
     * Both parameters are ignored; the fragment needs no arguments.
     */
    public static SubscribeItemFragment newInstance(String param1, String param2) {
        return new SubscribeItemFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_subscribe_item, container, false);
    }

    @Override
    public void initView() {
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        ((ListView) contentView.findViewById(R.id.lv_subscribe)).setAdapter(adapter);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        new MySubscribePresenter(this).getNetworkData(Tools.getParameterMap(new String[]{"MemberID"},
                new String[]{App.getInstance().getMemberID()}));
    }

    @Override
    public void onMySubscribeSucceed(MySubscribeBean mySubscribeBean) {
        // Clearing first means a repeated reply replaces the rows instead of adding duplicates.
        adapter.clear();
        for (MySubscribeBean.DataBean bean : mySubscribeBean.getData()) {
            // Each add notifies the list by default, so a reply of n items can redraw it up to n
            // times.
            adapter.add(bean.getTitle());
        }
    }

    @Override
    public void onFail(String msg) {
        MyToast.showToast(msg);
    }
}

package com.solvevik.zzby.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvevik.zzby.R;
import com.solvevik.zzby.activity.LiveRoomActivitySecond;
import com.solvevik.zzby.base.BaseFragment;
import com.solvevik.zzby.mvp.bean.LiveChatTeamListBean;

/**
 * 老师介绍: the live room team, its main teacher and its introduction, from the team bean that
 * LiveRoomActivitySecond hands on under BEAN_TAG.
 */
public class TeacherIntroducesFragment extends BaseFragment {

    private TextView tvTeamName;
    private TextView tvName;
    private TextView tvIntroduces;

    public TeacherIntroducesFragment() {
        // Required empty public constructor
    }

    /**
     * The host replaces the arguments with the team bean, so the parameters are not kept.
     */
    public static TeacherIntroducesFragment newInstance(String param1, String param2) {
        return new TeacherIntroducesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_teacher_introduces, container, false);
    }

    @Override
    public void initView() {
        tvTeamName = (TextView) contentView.findViewById(R.id.tv_team_name);
        tvName = (TextView) contentView.findViewById(R.id.tv_name);
        tvIntroduces = (TextView) contentView.findViewById(R.id.tv_team_introduces);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        LiveChatTeamListBean.DataBean bean = (LiveChatTeamListBean.DataBean) getArguments().getSerializable(LiveRoomActivitySecond.BEAN_TAG);
        tvTeamName.setText(bean.getTeatherTeamName());
        tvName.setText(bean.getMainTeacherName());
        tvIntroduces.setText(bean.getTeatherTeamSynopsis());
    }
}

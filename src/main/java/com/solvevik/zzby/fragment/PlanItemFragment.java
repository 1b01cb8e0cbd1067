/*
 * Fragment that shows one text passed in its arguments: newInstance stores param1 and drops
 * param2, and initView puts the text into tv_plan.
 */
package com.solvevik.zzby.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvevik.zzby.R;
import com.solvevik.zzby.base.BaseFragment;

/**
 * 课程计划: shows the course's plan text (PlanSM), handed over as param1.
 */
public class PlanItemFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";

    public static PlanItemFragment newInstance(String param1, String param2) {
        PlanItemFragment fragment = new PlanItemFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        // Arguments survive recreation of the fragment, so the text is still there after a
        // configuration change.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to container itself.
        return inflater.inflate(R.layout.fragment_plan_item, container, false);
    }

    @Override
    public void initView() {
        ((TextView) contentView.findViewById(R.id.tv_plan)).setText(getArguments().getString(ARG_PARAM1));
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }
}

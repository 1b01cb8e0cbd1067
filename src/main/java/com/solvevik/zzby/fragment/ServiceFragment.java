/*
 * Shows a fixed service menu list whose rows open other screens, and keeps NetworkStateService
 * running from onCreate until onDetach. initView must run before initListener and initData,
 * because both use the views and the presenter it sets up. initData shows a loading indicator and
 * asks the presenter for serve data filtered by PTypeID "1". The presenter answers through
 * onServeSucceed, which feeds the ServeBean to the adapter, or through onFail; both hide the
 * indicator. The header's return button is forwarded to the host activity, which onAttach requires
 * to implement OnServiceFragmentOnClickListener.
 */
package com.solvevik.zzby.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solvevik.zzby.R;
import com.solvevik.zzby.activity.ActiveOrCourseActivity;
import com.solvevik.zzby.activity.ComplaintAndAdciesActivity;
import com.solvevik.zzby.activity.OnLineCustomerActivity;
import com.solvevik.zzby.adapter.ServicesAdapter;
import com.solvevik.zzby.base.BaseFragment;
import com.solvevik.zzby.core.NetworkStateService;
import com.solvevik.zzby.mvp.bean.ListInforBean;
import com.solvevik.zzby.mvp.bean.ServeBean;
import com.solvevik.zzby.mvp.presenter.GetListInforPresenter;
import com.solvevik.zzby.mvp.view.IGetListInforView;
import com.solvevik.zzby.utils.Tools;

import java.util.HashMap;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ServiceFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ServiceFragment extends BaseFragment implements IGetListInforView, View.OnClickListener {
    /**
     * Bundle keys shared by newInstance, which writes the two arguments, and onCreate, which reads
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private ListView listView;
    private ServicesAdapter servicesAdapter;

    private TextView tvTitle;
    private ImageView ivReturns;
    private ImageView ivQQ;

    private GetListInforPresenter getListInforPresenter;

    /**
     * Set in onAttach and cleared in onDetach, so the return-button click relies on the fragment
     * being attached.
     */
    private OnServiceFragmentOnClickListener mListener;
    /**
     * Kept so that onDetach stops the same service that onCreate started.
     */
    private Intent netWorkIntent;

    public ServiceFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments go into a Bundle rather than constructor parameters, so they survive the
     * framework recreating the fragment through the empty constructor.
     */
    public static ServiceFragment newInstance(String param1, String param2) {
        ServiceFragment fragment = new ServiceFragment();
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
        // getActivity() is available here because onCreate runs after onAttach.
        netWorkIntent = new Intent(getActivity(), NetworkStateService.class);
        getActivity().startService(netWorkIntent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no parent passed, the layout root's layout attributes are not resolved against
        // container; the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_service, null, false);
    }

    @Override
    public void initView() {
        ivReturns = (ImageView) contentView.findViewById(R.id.iv_returns);
        // An INVISIBLE view takes no touches, so the listener attached in initListener does not
        // fire while it stays hidden.
        ivReturns.setVisibility(View.INVISIBLE);
        ivQQ = (ImageView) contentView.findViewById(R.id.iv_qq);
        tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        tvTitle.setText(getResources().getText(R.string.services_title));
        listView = (ListView) contentView.findViewById(R.id.lv_services);
        getListInforPresenter = new GetListInforPresenter(this);

    }

    @Override
    public void initListener() {
        ivQQ.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Actions are tied to fixed positions 0 to 3, so they depend on the adapter
                // listing its entries in that order; a tap on any later row does nothing.
                if (0 == position) {
                    Intent intent = new Intent(getActivity(), ActiveOrCourseActivity.class);
                    startActivity(intent);
                } else if (1 == position) {
                    Intent intent = new Intent(getContext(), OnLineCustomerActivity.class);
                    startActivity(intent);
                } else if (2 == position) {
                    Tools.openQQ(getActivity());
                } else if (3 == position) {
                    Intent intent = new Intent(getActivity(), ComplaintAndAdciesActivity.class);
                    startActivity(intent);
                }

            }
        });
        ivReturns.setOnClickListener(this);
    }

    @Override
    public void initData() {
        showLoading();
        // The request carries a single PTypeID of "1"; the second argument 1 is passed to the
        // presenter unchanged.
        HashMap<String, String> map = Tools.getParameterMap(new String[]{"PTypeID"}, new String[]{"1"});
        getListInforPresenter.getNetworkData(map, 1);


        // onServeSucceed writes into this adapter, so it must exist before the presenter delivers
        // a result.
        servicesAdapter = new ServicesAdapter(getActivity());

        listView.setAdapter(servicesAdapter);

    }

    @Override
    public void onClick(View v) {
        // Both header buttons share this listener and are told apart by view id.
        switch (v.getId()) {
            case R.id.iv_returns:
                mListener.onClickServiceMenu();
                break;
            case R.id.iv_qq:
                Tools.openQQ(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail(String msg) {
        // Only the loading indicator is hidden; the list keeps its current contents and msg is not
        // shown.
        hideLoading();
    }

    @Override
    public void onListInforSucceed(ListInforBean bean) {

    }

    @Override
    public void onServeSucceed(ServeBean bean) {
        hideLoading();
        servicesAdapter.update(bean);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the NetworkStateService started in onCreate before the listener reference is
        // dropped.
        getActivity().stopService(netWorkIntent);
        mListener = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface fails at attach time, so mListener is set
        // whenever the fragment is attached.
        if (context instanceof OnServiceFragmentOnClickListener) {
            mListener = (OnServiceFragmentOnClickListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnServiceFragmentOnClickListener");
        }
    }


    /**
     * A message with what 0 shows a short toast; every other code is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Toast.makeText(getActivity(), "ServiceFragment handler---->" + "活动 ", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Implemented by the host activity to react to the header's return button.
     */
    public interface OnServiceFragmentOnClickListener {
        void onClickServiceMenu();
    }

}

/*
 * Shows the WYZB course list. initView builds the list adapter and the presenter before
 * BaseActivity calls initData, which opens the loading dialog and asks for the data with an empty
 * parameter map. Either callback closes the dialog: success fills the adapter and failure shows
 * the message as a toast. The handler is given to the adapter, so a row can start the QQ chat
 * through it.
 */
package com.solvevik.zzby.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solvevik.zzby.R;
import com.solvevik.zzby.adapter.IndicatorItemAdapter;
import com.solvevik.zzby.base.BaseActivity;
import com.solvevik.zzby.mvp.bean.WYZBBean;
import com.solvevik.zzby.mvp.presenter.GetWYZBPresenter;
import com.solvevik.zzby.mvp.view.IGetWYZBView;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;

import java.util.HashMap;

/**
 * The big-customer list's first row: the WYZB courses from GetWYZBPresenter in an
 * IndicatorItemAdapter; a row's "申请" opens the QQ chat with the service account.
 */
public class IndicatorItemActivity extends BaseActivity implements IGetWYZBView, View.OnClickListener {
    private IndicatorItemAdapter adapter;
    private GetWYZBPresenter getWYZBPresenter;

    /**
     * Only a message with what 0 opens QQ; any other what is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Tools.openQQ(IndicatorItemActivity.this);
            }
        }
    };

    @Override
    public void initView() {
        setContentView(R.layout.activity_indicator_item);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.vip_title);
        adapter = new IndicatorItemAdapter(this, handler);
        ((ListView) findViewById(R.id.lv_indicator)).setAdapter(adapter);
        getWYZBPresenter = new GetWYZBPresenter(this);
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_returns).setOnClickListener(this);
        findViewById(R.id.iv_qq).setOnClickListener(this);
    }

    @Override
    public void initData() {
        showLoading();
        getWYZBPresenter.getNetworkData(new HashMap<String, String>());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_returns) {
            finish();
        } else {
            // Any view other than the back icon, which means the QQ icon, opens the chat.
            Tools.openQQ(this);
        }
    }

    @Override
    public void onWYZBSucceed(WYZBBean wYZBBeans) {
        hideLoading();
        adapter.update(wYZBBeans);
    }

    @Override
    public void onFail(String msg) {
        hideLoading();
        MyToast.showToast(msg);
    }
}

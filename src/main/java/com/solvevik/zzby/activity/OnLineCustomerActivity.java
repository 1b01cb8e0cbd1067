package com.solvevik.zzby.activity;

import android.view.View;
import android.widget.TextView;

import com.solvevik.zzby.R;
import com.solvevik.zzby.base.BaseActivity;
import com.solvevik.zzby.utils.Tools;

/**
 * 在线客服: the contact page that the service list, the live room, the analyst pages and the
 * personal centre open; its button starts a QQ chat with the service account.
 */
public class OnLineCustomerActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void initView() {
        setContentView(R.layout.activity_on_line_customer);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.ll_customer_service);
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_returns).setOnClickListener(this);
        findViewById(R.id.bt_contact).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_returns) {
            finish();
        } else {
            Tools.openQQ(this);
        }
    }
}

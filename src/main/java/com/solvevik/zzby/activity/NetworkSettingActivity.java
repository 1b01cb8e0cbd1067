/*
 * Screen with back and QQ buttons, plus a button that calls Tools.setNetWork and then closes this
 * screen; all three buttons are handled in one onClick switch.
 */
package com.solvevik.zzby.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevik.zzby.R;
import com.solvevik.zzby.base.BaseActivity;
import com.solvevik.zzby.utils.Tools;

public class NetworkSettingActivity extends BaseActivity implements View.OnClickListener{
    private ImageView ivReturns;
    private ImageView ivQQ;
    private TextView tvTitle;
    private Button btnSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_network_setting);
        ivReturns = (ImageView) findViewById(R.id.iv_returns);
        ivQQ = (ImageView) findViewById(R.id.iv_qq);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("设置网络");

        btnSetting = (Button) findViewById(R.id.btn_setting);
    }

    @Override
    public void initListener() {
        // All three buttons share this activity's onClick, which picks the action by view id.
        ivReturns.setOnClickListener(this);
        ivQQ.setOnClickListener(this);
        btnSetting.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_returns:
                finish();
                break;
            case R.id.iv_qq:
                Tools.openQQ(this);
                break;
            case R.id.btn_setting:
                Tools.setNetWork(this);
                // Finishing right after Tools.setNetWork removes this screen from the back stack,
                // so the user does not come back to it.
                finish();
                break;
        }
    }
}

/*
 * Shows the screen for a finished password reset: back closes it, and the login button opens
 * LoginActivity and then closes this screen. initView looks up the views and sets the title, and
 * initListener makes this activity the click handler for both buttons.
 */
package com.solvevik.zzby.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevik.zzby.R;
import com.solvevik.zzby.base.BaseActivity;

/**
 * --- 描述 --- <br />
 * 修改密码结果页面
 */
public class ResetPasswordResultActivity extends BaseActivity implements View.OnClickListener {

    private Button btnLogin;
    private ImageView ivReturns, ivQQ;
    private TextView tvTetle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_reset_password_result);
        tvTetle = (TextView) findViewById(R.id.tv_title);
        tvTetle.setText(getResources().getText(R.string.reset_finish_title));
        ivReturns = (ImageView) findViewById(R.id.iv_returns);
        ivQQ = (ImageView) findViewById(R.id.iv_qq);
        ivQQ.setVisibility(View.INVISIBLE);
        // The login button is found under the btn_result id, the same id the registration result
        // screen uses for its login button.
        btnLogin = (Button) findViewById(R.id.btn_result);
    }

    @Override
    public void initListener() {
        ivReturns.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_returns://返回
                finish();
                break;
            case R.id.btn_result://我要登录
                startActivity(new Intent(ResetPasswordResultActivity.this, LoginActivity.class));
                // Finishing takes this screen off the back stack, so pressing back from login does
                // not return to it.
                finish();
                break;
        }
    }
}

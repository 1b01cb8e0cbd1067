/*
 * Shows the screen for a finished registration, with three actions: back closes it, the result
 * button opens LoginActivity and closes it, and an underlined help link calls Tools.openQQ.
 * initView looks up the views and sets the title, and initListener makes this activity the click
 * handler for all three.
 */
package com.solvevik.zzby.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevik.zzby.R;
import com.solvevik.zzby.base.BaseActivity;
import com.solvevik.zzby.utils.Tools;

/**
 * --- 描述 --- <br />
 * 注册结果页面
 */
public class RegisterResultActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivReturns, ivQQ;
    private TextView vtTitle, tvHelp;
    private Button btnResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_register_result);
        vtTitle = (TextView) findViewById(R.id.tv_title);
        vtTitle.setText(getResources().getText(R.string.register_finish_title));
        ivReturns = (ImageView) findViewById(R.id.iv_returns);
        ivQQ = (ImageView) findViewById(R.id.iv_qq);
        ivQQ.setVisibility(View.INVISIBLE);
        btnResult = (Button) findViewById(R.id.btn_result);
        tvHelp = (TextView) findViewById(R.id.result_assistant);
        // Paint.setFlags replaces the whole flag set, so the underline flag ends up as the only
        // flag on this paint.
        tvHelp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void initListener() {
        ivReturns.setOnClickListener(this);
        btnResult.setOnClickListener(this);
        tvHelp.setOnClickListener(this);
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
                startActivity(new Intent(RegisterResultActivity.this, LoginActivity.class));
                // Finishing after starting login takes this screen off the back stack, so pressing
                // back from login does not return here.
                finish();
                break;
            case R.id.result_assistant://打开QQ帮助
                Tools.openQQ(this);
                break;
        }
    }
}

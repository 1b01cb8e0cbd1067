/*
 * Final registration step: takes a new password twice, requires both entries to have at least six
 * characters and to match, then sends the phone, nickname and password through RegPresenter. The
 * phone and nickname come from intent extras read in initData, so the caller must supply them
 * under PHONE_TAG and NICK_TAG. A watcher on the confirmation field restyles the next button.
 * Success opens RegisterResultActivity and closes this screen, while failure only shows the
 * message.
 */
package com.solvevik.zzby.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevik.zzby.R;
import com.solvevik.zzby.base.BaseActivity;
import com.solvevik.zzby.mvp.bean.RegBean;
import com.solvevik.zzby.mvp.presenter.RegPresenter;
import com.solvevik.zzby.mvp.view.IRegView;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;

import java.util.HashMap;

/**
 * 注册设置密码页面
 */
public class RegisterSetPasswordActivity extends BaseActivity implements IRegView, View.OnClickListener {

    /**
     * Extra keys read in initData; a caller must use exactly these strings or userPhone and
     * nickName stay null.
     */
    public static final String PHONE_TAG = "phone_number";
    public static final String NICK_TAG = "nick_number";
    private RegPresenter regPresenter;
    private Button btnNext;
    private ImageView ivReturns, ivQQ;
    private EditText edNewPassWord, edNotarize;
    private TextView tvTetle;
    private String userPhone, nickName, deNotPassword, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_register_set_password);
        tvTetle = (TextView) findViewById(R.id.tv_title);
        tvTetle.setText(getResources().getText(R.string.register));
        ivReturns = (ImageView) findViewById(R.id.iv_returns);
        ivQQ = (ImageView) findViewById(R.id.iv_qq);
        ivQQ.setVisibility(View.INVISIBLE);
        btnNext = (Button) findViewById(R.id.btn_next);
        edNewPassWord = (EditText) findViewById(R.id.et_new_password);
        edNotarize = (EditText) findViewById(R.id.et_notarize);
        regPresenter = new RegPresenter(this);
    }

    @Override
    public void initListener() {
        ivReturns.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        edNotarize.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the confirmation field drives the button style, so a filled confirmation
                // with an empty first field still shows the active background.
                deNotPassword = edNotarize.getText().toString();
                if (!Tools.isNull(deNotPassword)) {
                    btnNext.setBackgroundResource(R.drawable.btn_registered_nextstep_trigger);
                } else {
                    btnNext.setBackgroundResource(R.drawable.btn_registered_nextstep);
                }

            }
        });
    }

    @Override
    public void initData() {
        userPhone = getIntent().getStringExtra(PHONE_TAG);
        nickName = getIntent().getStringExtra(NICK_TAG);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_returns://返回
                finish();
                break;
            case R.id.btn_next://下一步
                password = edNewPassWord.getText().toString();
                deNotPassword = edNotarize.getText().toString();
                // Both fields must pass Tools.isNull before the other checks run; otherwise only
                // the empty-password message is shown.
                if (!Tools.isNull(password) && !Tools.isNull(deNotPassword)) {
                    // Length is checked before equality, so a password of "abcdef" with a
                    // confirmation of "abc" gets the invalid-password message, not the mismatch
                    // message.
                    if (!isPasswordValid(password) || !isPasswordValid(deNotPassword)) {
                        MyToast.showToast(getString(R.string.error_invalid_password));
                        return;
                    }
                    if (!password.equals(deNotPassword)) {
                        MyToast.showToast("两次密码不一致！");
                        return;
                    }
                    // Only the phone goes through Tools.encryptionPWD; the nickname and password
                    // are sent as they are.
                    HashMap<String, String> map = Tools.getParameterMap(new String[]
                            {"UserName", "nickname", "password"}, new String[]{Tools.encryptionPWD(userPhone), nickName, password});
                    regPresenter.getNetworkData(map);
                } else {
                    MyToast.showToast(getString(R.string.error_null_password));
                }
                break;
        }
    }

    /**
     * Validity depends on length alone, six characters or more, with no check of which characters
     * are used.
     */
    private boolean isPasswordValid(String password) {
        return password.length() >= 6;
    }

    @Override
    public void onRegSucceed(RegBean bean) {
        // The RegBean is not read; reaching this callback is enough to move on to the result
        // screen.
        Intent intent = new Intent(RegisterSetPasswordActivity.this, RegisterResultActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onFail(String msg) {
        MyToast.showToast(msg);
    }

}

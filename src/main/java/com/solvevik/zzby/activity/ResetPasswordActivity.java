/*
 * Sets a new password for the phone number given in the "phone" extra. The user types the password
 * and a confirmation, and onClick checks that both are entered and match. It then shows a loading
 * indicator and sends the phone and password through FindPassWordInfoPresenter. Each result
 * callback hides the indicator first, then either opens ResetPasswordResultActivity and closes
 * this screen or shows the failure message.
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
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.presenter.FindPassWordInfoPresenter;
import com.solvevik.zzby.mvp.view.IFindPassWordInfoView;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;

import java.util.HashMap;

/**
 * --- 描述 --- <br />
 * 修改密码页面
 */
public class ResetPasswordActivity extends BaseActivity implements IFindPassWordInfoView, View.OnClickListener {

    private Button btnReset;
    private ImageView ivReturns, ivQQ;
    private EditText etPassword, etNotarize;
    private TextView tvTetle;
    private FindPassWordInfoPresenter findPassWordInfoPresenter;
    /**
     * Read from the "phone" extra in initData and sent with the new password; stays null if the
     * caller leaves that extra out.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_reset_password);
        tvTetle = (TextView) findViewById(R.id.tv_title);
        tvTetle.setText(getResources().getText(R.string.set_new_password_title));
        ivReturns = (ImageView) findViewById(R.id.iv_returns);
        ivQQ = (ImageView) findViewById(R.id.iv_qq);
        ivQQ.setVisibility(View.INVISIBLE);
        btnReset = (Button) findViewById(R.id.btn_reset);
        etPassword = (EditText) findViewById(R.id.et_new_password);
        etNotarize = (EditText) findViewById(R.id.et_notarize);
        findPassWordInfoPresenter = new FindPassWordInfoPresenter(this);
    }

    @Override
    public void initListener() {
        ivReturns.setOnClickListener(ResetPasswordActivity.this);
        btnReset.setOnClickListener(this);
        etNotarize.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the confirmation field affects the button background, and the button
                // responds to clicks whatever its style.
                String notarize = etNotarize.getText().toString();
                if (!Tools.isNull(notarize)) {
                    btnReset.setBackgroundResource(R.drawable.btn_registered_nextstep_trigger);
                } else {
                    btnReset.setBackgroundResource(R.drawable.btn_registered_nextstep);
                }
            }
        });
    }

    @Override
    public void initData() {
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_returns:
                finish();
                break;
            case R.id.btn_reset:
                String password = etPassword.getText().toString();
                String notarize = etNotarize.getText().toString();
                // Both empty checks always run and each failing one shows a toast, so with both
                // fields empty both toasts are requested; cancel records whether any check failed.
                boolean cancel = false;
                // Check that the new password was entered.
                if (Tools.isNull(password)) {
                    MyToast.showToast(getString(R.string.error_field_required));
                    cancel = true;
                }
                // Check that the confirmation was entered.
                if (Tools.isNull(notarize)) {
                    MyToast.showToast(getString(R.string.error_field_required));
                    cancel = true;
                }
                // The match test is skipped once cancel is set, so equals runs only after both
                // fields passed Tools.isNull.
                if (!cancel && !password.equals(notarize)) {
                    MyToast.showToast(getString(R.string.error_password_inconformity));
                    cancel = true;
                }
                if (!cancel) {
                    // The indicator is shown before the request, and each result callback hides
                    // it, so the request must end in onFindPassWordInfoSucceed or onFail to clear
                    // it.
                    showLoading();
                    // The phone goes through Tools.encryptionPWD while the password is sent as
                    // typed, under the keys UserName and PassWord.
                    HashMap<String, String> map = Tools.getParameterMap(new String[]{"UserName", "PassWord"}
                            , new String[]{Tools.encryptionPWD(phone), password});
                    findPassWordInfoPresenter.getNetworkData(map);
                }
                break;
        }
    }


    @Override
    public void onFindPassWordInfoSucceed(NullDataBean bean) {
        hideLoading();
        MyToast.showToast(bean.getMsg());
        startActivity(new Intent(this, ResetPasswordResultActivity.class));
        finish();
    }

    @Override
    public void onFail(String msg) {
        hideLoading();
        MyToast.showToast(msg);
    }
}

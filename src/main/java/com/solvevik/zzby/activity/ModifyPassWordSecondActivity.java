/*
 * Second step of a password change: the user types the new password twice. The pair is checked
 * locally, then the member ID and new password go through UpdataPasswordPresenter, which answers
 * via onUpdataPasswordSucceed or onFail. Only on success is the password held by App replaced and
 * the result screen opened. A text watcher on the confirmation field swaps the reset button's
 * background.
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

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.base.BaseActivity;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.presenter.UpdataPasswordPresenter;
import com.solvevik.zzby.mvp.view.IUpdataPasswordView;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;

import java.util.HashMap;

/**
 * 修改密码（重置密码）
 */
public class ModifyPassWordSecondActivity extends BaseActivity implements IUpdataPasswordView,View.OnClickListener {

    private Button btnReset;
    private TextView tvTetle;
    private ImageView ivReturns,ivQQ;
    private EditText etPassword,etNotarize;
    private UpdataPasswordPresenter upDatapasswordPresenter;
    private String password,notarize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_modify_pass_word_second);
        tvTetle = (TextView) findViewById(R.id.tv_title);
        tvTetle.setText(getResources().getText(R.string.modify_password));
        ivReturns = (ImageView) findViewById(R.id.iv_returns);
        ivQQ = (ImageView) findViewById(R.id.iv_qq);
        ivQQ.setVisibility(View.INVISIBLE);
        btnReset = (Button) findViewById(R.id.btn_reset);
        etPassword = (EditText) findViewById(R.id.et_new_password);
        etNotarize = (EditText) findViewById(R.id.et_notarize);
        upDatapasswordPresenter = new UpdataPasswordPresenter(this);
    }

    @Override
    public void initListener() {
        ivReturns.setOnClickListener(this);
        btnReset.setOnClickListener(this);
        // Only the confirmation field drives the button background; the new-password field has no
        // watcher.
        etNotarize.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                notarize = etNotarize.getText().toString();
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

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_returns:
                finish();
                break;
            case R.id.btn_reset:
                password = etPassword.getText().toString();
                notarize = etNotarize.getText().toString();
                // Checks run in order: empty new password, empty confirmation, mismatch, then
                // length. The first that fails shows a toast and returns, so no request is sent.
                if(Tools.isNull(password)){
                    MyToast.showToast(getString(R.string.error_field_required));
                    return ;
                }
                if(Tools.isNull(notarize)){
                    MyToast.showToast(getString(R.string.error_field_required));
                    return ;
                }
                // Exact, case-sensitive match between the two fields.
                if(!password.equals(notarize)){
                    MyToast.showToast(getString(R.string.error_password_inconformity));
                    return ;
                }
                if (!isPasswordValid(password)) {
                    MyToast.showToast(getString(R.string.error_invalid_password));
                    return;
                }
                // The key and value arrays are paired by position: MemberID with the logged-in
                // member's ID, PassWord with the new password.
                HashMap<String, String > map = Tools.getParameterMap(new String[]{"MemberID", "PassWord"}, new String[]{App.getInstance().getMemberID(), password});
                upDatapasswordPresenter.getNetworkData(map);
                break;
        }
    }

    /**
     * The only strength rule is length: "12345" is rejected and "123456" accepted.
     */
    private boolean isPasswordValid(String password) {
        return password.length() >= 6;
    }


    @Override
    public void onUpdataPasswordSucceed(NullDataBean bean) {
        MyToast.showToast("修改成功！");
        // Stores the password read at the click, so the first step's check compares against the
        // new password from now on.
        App.getInstance().setPWD(password);
        startActivity(new Intent(this,ResetPasswordResultActivity.class));
        finish();
    }

    @Override
    public void onFail(String msg) {
        // The server message is not shown, and the stored password stays unchanged.
        MyToast.showToast("修改失败！");
    }
}

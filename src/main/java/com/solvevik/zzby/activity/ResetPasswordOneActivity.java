/*
 * First step of password recovery: takes a phone number, trims it and checks it. Once the user
 * confirms a dialog, it asks GetForgetPasswordCodeInfoPresenter for a code. On success, the phone
 * and the code from the response go to ForgetPasswordActivity under the "email" and "code" extras
 * and this screen closes; on failure the message is shown with a wrong-mark icon. The phone field
 * is written by the text watcher and the click handler and read by the dialog callback and the
 * success callback.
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
import com.solvevik.zzby.mvp.presenter.GetForgetPasswordCodeInfoPresenter;
import com.solvevik.zzby.mvp.view.IGetForgetPasswordCodeInfoView;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.view.IDialogView;

import java.util.HashMap;

/**
 * --- 描述 --- <br />
 * 重新填写账号页面
 */
public class ResetPasswordOneActivity extends BaseActivity implements IGetForgetPasswordCodeInfoView, View.OnClickListener {

    private Button btnNext;
    private ImageView ivReturns, ivQQ, ivRight;
    private EditText etPhone;
    private TextView tvTetle;
    private GetForgetPasswordCodeInfoPresenter getForgetPasswordCodeInfoPresenter;
    /**
     * code is set only from a successful response and is forwarded straight away to the next
     * screen.
     */
    private String phone, code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_reset_password_one);
        tvTetle = (TextView) findViewById(R.id.tv_title);
        tvTetle.setText(getResources().getText(R.string.forget_password_title));
        ivReturns = (ImageView) findViewById(R.id.iv_returns);
        ivQQ = (ImageView) findViewById(R.id.iv_qq);
        ivQQ.setVisibility(View.INVISIBLE);
        // The phone is read from the view with id email; the same value is later sent on under the
        // "email" extra.
        etPhone = (EditText) findViewById(R.id.email);
        btnNext = (Button) findViewById(R.id.btn_next);
        ivRight = (ImageView) findViewById(R.id.iv_right);
        getForgetPasswordCodeInfoPresenter = new GetForgetPasswordCodeInfoPresenter(this);
    }

    @Override
    public void initListener() {
        ivReturns.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming here and in onClick keeps leading and trailing spaces out of the style
                // check, the validation and the request.
                phone = etPhone.getText().toString().trim();
                if (!Tools.isNull(phone)) {
                    btnNext.setBackgroundResource(R.drawable.btn_registered_nextstep_trigger);
                } else {
                    btnNext.setBackgroundResource(R.drawable.btn_registered_nextstep);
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
            case R.id.iv_returns://返回
                finish();
                break;
            case R.id.btn_next://下一步
                phone = etPhone.getText().toString().trim();
                if (Tools.isNull(phone)) {
                    MyToast.showToast(getString(R.string.error_field_required));
                    return;
                }
                // The length is tested after trimming, so 11 digits with a space on each side pass
                // this check.
                if (phone.length() != 11) {
                    MyToast.showToast(getString(R.string.error_phone_lengt));
                    return;
                }
                if (!Tools.isMobileNO(phone)) {
                    MyToast.showToast("手机号不正确！");
                    return;
                }
                showMyDialog("提示", "我们将会发送一个验证码到：" + phone, true, true, new IDialogView() {
                    @Override
                    public void onPositiveClick() {
                        // Only the phone, passed through Tools.encryptionPWD, is sent, under the
                        // UserName key.
                        HashMap<String, String> map = Tools.getParameterMap(new String[]{"UserName"}
                                , new String[]{Tools.encryptionPWD(phone)});
                        getForgetPasswordCodeInfoPresenter.getNetworkData(map);
                    }

                    @Override
                    public void onNegativeClick() {
                        hideDialog();
                    }
                });
                break;
        }
    }


    @Override
    public void onGetForgetPasswordCodeInfoSucceed(NullDataBean bean) {
        MyToast.showToast(bean.getMsg());
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setBackgroundResource(R.drawable.icon_registered_prompt_right);
        // The response data is taken as the code and passed on unchanged.
        code = bean.getData();
        Intent intent = new Intent(ResetPasswordOneActivity.this, ForgetPasswordActivity.class);
        intent.putExtra("email", phone);
        intent.putExtra("code", code);
        startActivity(intent);
        finish();
    }

    @Override
    public void onFail(String msg) {
        MyToast.showToast(msg);
        // The wrong-mark icon stays visible until a later result replaces it; the user can edit
        // the number and try again.
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setBackgroundResource(R.drawable.icon_registered_prompt_wrong);
    }
}

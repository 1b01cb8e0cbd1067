/*
 * Collects a phone number for registration, checks it and, once the user confirms a dialog, asks
 * GetRegCodeInfoPresenter to request a code for it. initView looks up the views and creates the
 * presenter. initListener wires the back button, the next button and a watcher that restyles the
 * next button as text is typed, and initData reads the nickname passed in. On success,
 * onGetRegCodeInfoSucceed hands the phone, the returned code and the nickname to
 * RegisterGetCodeActivity and closes this screen; onFail shows the message with a wrong-mark icon.
 * The userPhone field is shared by the watcher, the click handler, the dialog callback and the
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
import com.solvevik.zzby.mvp.presenter.GetRegCodeInfoPresenter;
import com.solvevik.zzby.mvp.view.IGetRegCodeInfoView;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.view.IDialogView;

import java.util.HashMap;

/**
 * --- 描述 --- <br />
 * 注册页面获取手机号码
 */
public class RegisterPhoneActivity extends BaseActivity implements IGetRegCodeInfoView, View.OnClickListener {
    /**
     * Extra key under which the caller passes the nickname; it is read in initData and forwarded
     * to the next screen.
     */
    public static final String NICK_TAG = "nick_name";
    private GetRegCodeInfoPresenter getRegCodeInfoPresenter;
    private Button btnNext;
    private EditText etPhone;
    private ImageView ivReturns, ivQQ, ivRight;
    private TextView tvTetle;
    private String userPhone;
    private String nickName;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_register_phone);
        tvTetle = (TextView) findViewById(R.id.tv_title);
        tvTetle.setText(getResources().getText(R.string.register));
        ivReturns = (ImageView) findViewById(R.id.iv_returns);
        ivQQ = (ImageView) findViewById(R.id.iv_qq);
        ivQQ.setVisibility(View.INVISIBLE);
        etPhone = (EditText) findViewById(R.id.et_phone);
        btnNext = (Button) findViewById(R.id.btn_next);
        ivRight = (ImageView) findViewById(R.id.iv_right);
        // The presenter is built with this activity as its view, so request results come back
        // through onGetRegCodeInfoSucceed or onFail.
        getRegCodeInfoPresenter = new GetRegCodeInfoPresenter(this);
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
                // Only the background changes here and the button stays clickable when the field
                // is empty, so onClick repeats the empty check itself.
                userPhone = etPhone.getText().toString();
                if (!Tools.isNull(userPhone)) {
                    btnNext.setBackgroundResource(R.drawable.btn_registered_nextstep_trigger);
                } else {
                    btnNext.setBackgroundResource(R.drawable.btn_registered_nextstep);
                }
            }
        });
    }

    @Override
    public void initData() {
        nickName = getIntent().getStringExtra(NICK_TAG);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_returns://返回
                finish();
                break;
            case R.id.btn_next://下一步
                userPhone = etPhone.getText().toString();
                if (Tools.isNull(userPhone)) {
                    MyToast.showToast(getString(R.string.error_null_phone));
                    return;
                }
                // Length is checked before Tools.isMobileNO, so a 10-digit entry gets the length
                // message rather than the generic wrong-number toast.
                if (userPhone.length() != 11) {
                    MyToast.showToast(getString(R.string.error_phone_lengt));
                    return;
                }
                if (!Tools.isMobileNO(userPhone)) {
                    MyToast.showToast("手机号不正确！");
                    return;
                }
                showMyDialog("提示", "我们将会发送一个验证码到：" + userPhone, true, true, new IDialogView() {
                    @Override
                    public void onPositiveClick() {
                        // The request carries one parameter, UserName, whose value is the phone
                        // passed through Tools.encryptionPWD; the number as typed stays in
                        // userPhone for the next screen.
                        HashMap<String, String> map = Tools.getParameterMap(new String[]{"UserName"}, new String[]{Tools.encryptionPWD(userPhone)});
                        getRegCodeInfoPresenter.getNetworkData(map);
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
    public void onGetRegCodeInfoSucceed(NullDataBean bean) {
        MyToast.showToast(bean.getMsg());
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setBackgroundResource(R.drawable.icon_registered_prompt_right);
        // The response data is taken as the code and passed on unchanged, together with the phone
        // and nickname under the extra keys below.
        code = bean.getData();
        Intent intent = new Intent(RegisterPhoneActivity.this, RegisterGetCodeActivity.class);
        intent.putExtra("phone_number", userPhone);
        intent.putExtra("code_number", code);
        intent.putExtra("nick_text", nickName);
        startActivity(intent);
        finish();
    }

    @Override
    public void onFail(String msg) {
        MyToast.showToast(msg);
        // The input is left as it is, so the user can correct the number and press next again.
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setBackgroundResource(R.drawable.icon_registered_prompt_wrong);
    }
}

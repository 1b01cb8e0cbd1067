/*
 * First step of linking a third-party account to a phone number. It validates the typed phone
 * (non-empty, 11 characters, Tools.isMobileNO) and, after the user confirms in a dialog, requests
 * a verification code for it. On success it shows the check icon and passes the phone, the code
 * from the response's data, type and openID to FillInInformationActivity, then finishes. On
 * failure it shows the error icon and the message.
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
 * 完善信息页
 */

public class FillInInformationFirstActivity extends BaseActivity implements IGetRegCodeInfoView, View.OnClickListener {

    private Button btnNext;
    private TextView tvTetle;
    private ImageView ivReturns;
    private ImageView ivRight;
    private ImageView ivQQ;

    private EditText etPhone;
    /**
     * Updated on every edit and again on click, so the value forwarded after the code arrives is
     * whatever the field holds at that moment.
     */
    private String userPhone;
    /**
     * Code returned by the server; the next screen compares the user's entry against it.
     */
    private String code;

    private String type;
    private String openID;

    //获取手机验证码
    private GetRegCodeInfoPresenter getRegCodeInfoPresenter;

    /**
     * Keys under which the caller passes the login type and openID; both values are forwarded
     * unchanged.
     */
    public static final String TAG_TYPE = "type";
    public static final String TAG_OPENID = "openID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_fill_in_information_first);

        tvTetle = (TextView) findViewById(R.id.tv_title);
        tvTetle.setText("登录");
        ivReturns = (ImageView) findViewById(R.id.iv_returns);
        ivQQ = (ImageView) findViewById(R.id.iv_qq);
        ivQQ.setVisibility(View.INVISIBLE);
        etPhone = (EditText) findViewById(R.id.et_phone);
        //下一个
        btnNext = (Button) findViewById(R.id.btn_next);
        ivRight = (ImageView) findViewById(R.id.iv_right);
        // The presenter reports to this activity through onGetRegCodeInfoSucceed and onFail.
        getRegCodeInfoPresenter = new GetRegCodeInfoPresenter(this);
    }

    @Override
    public void initListener() {

        ivReturns.setOnClickListener(this);
        btnNext.setOnClickListener(this);

        // Only the Next button's background changes with the phone text; validation happens on
        // click.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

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
        Intent intent = getIntent();
        //类型
        type = intent.getStringExtra(TAG_TYPE);
        //标识
        openID = intent.getStringExtra(TAG_OPENID);
    }

    @Override
    public void onGetRegCodeInfoSucceed(NullDataBean bean) {

        MyToast.showToast(bean.getMsg());
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setBackgroundResource(R.drawable.icon_registered_prompt_right);

        // The code is taken from the response's data field and passed on through an extra.
        code = bean.getData();
        Intent intent = new Intent(FillInInformationFirstActivity.this, FillInInformationActivity.class);
        intent.putExtra(FillInInformationActivity.PHONE_TAG, userPhone);
        intent.putExtra(FillInInformationActivity.CODE_TAG, code);
        // The nickname extra receives the text of the key constant itself; this screen never reads
        // a nickname.
        intent.putExtra(FillInInformationActivity.TAG_NICKNAME, FillInInformationActivity.TAG_NICKNAME);
        intent.putExtra(FillInInformationActivity.TAG_TYPE, type);
        intent.putExtra(FillInInformationActivity.TAG_OPENID, openID);
        startActivity(intent);
        // Finishing here means going back from the next screen skips this one.
        finish();
    }

    @Override
    public void onFail(String msg) {
        MyToast.showToast(msg);
        ivRight.setVisibility(View.VISIBLE);
        // The error icon replaces the check icon; the user can edit the number and press Next
        // again.
        ivRight.setBackgroundResource(R.drawable.icon_registered_prompt_wrong);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_returns:
                finish();
                break;
            case R.id.btn_next:

                userPhone = etPhone.getText().toString();
                if (Tools.isNull(userPhone)) {

                    // Checks run in order and stop at the first failure. For example, a 10-digit
                    // number shows the length error and never reaches isMobileNO.
                    MyToast.showToast(getString(R.string.error_null_phone));

                } else if (userPhone.length() != 11) {
                    MyToast.showToast(getString(R.string.error_phone_lengt));

                } else if (!Tools.isMobileNO(userPhone)) {
                    MyToast.showToast("手机号不正确！");

                } else {

                    showMyDialog("提示",
                            "我们将会发送一个验证码到：" + userPhone,
                            true, true, new IDialogView() {
                                @Override
                                public void onPositiveClick() {

                                    // UserName is the phone passed through Tools.encryptionPWD,
                                    // the same form the binding step later sends.
                                    HashMap<String, String> map = Tools.getParameterMap(
                                            new String[]{"UserName"},
                                            new String[]{Tools.encryptionPWD(userPhone)});
                                    getRegCodeInfoPresenter.getNetworkData(map);
                                }

                                @Override
                                public void onNegativeClick() {
                                    // Dismissing the dialog sends nothing, and the phone field
                                    // keeps its text.
                                    hideDialog();
                                }
                            });

                }
                break;
        }
    }
}

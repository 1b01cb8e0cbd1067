/*
 * First registration step: the user picks a nickname, which is checked with the server as it is
 * typed. Each text change with non-empty input sends the name through ExistsNickNameInfoPresenter;
 * onExistsNickNameInfoSucced marks it usable and enables the next button, while onFail marks it
 * unusable and disables the button. onClick checks again that the name is non-empty and not all
 * digits before handing it to RegisterPhoneActivity.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvevik.zzby.R;
import com.solvevik.zzby.base.BaseActivity;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.presenter.ExistsNickNameInfoPresenter;
import com.solvevik.zzby.mvp.view.ExistsNickNameInfoView;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;

import java.util.HashMap;
import java.util.regex.Matcher;

/**
 * 注册  昵称
 */
public class RegisterNickActivity extends BaseActivity implements ExistsNickNameInfoView, View.OnClickListener {

    private TextView tvTetle;
    private ImageView ivReturns;
    private ImageView ivQQ;
    private EditText etName;
    private Button btnNext;
    private String name;
    private ExistsNickNameInfoPresenter existsNickNameInfoPresenter;
    private ImageView ivRight;
    /**
     * Prompt made visible by onFail and hidden by onExistsNickNameInfoSucced.
     */
    private LinearLayout llExists;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_register_nick);
        tvTetle = (TextView) findViewById(R.id.tv_title);
        tvTetle.setText(getResources().getText(R.string.register));
        ivReturns = (ImageView) findViewById(R.id.iv_returns);
        ivQQ = (ImageView) findViewById(R.id.iv_qq);
        ivQQ.setVisibility(View.INVISIBLE);
        etName = (EditText) findViewById(R.id.et_name);
        btnNext = (Button) findViewById(R.id.btn_next);

        ivRight = (ImageView) findViewById(R.id.iv_right);
        llExists = (LinearLayout) findViewById(R.id.ll_exists);

        existsNickNameInfoPresenter = new ExistsNickNameInfoPresenter(this);
    }

    @Override
    public void initListener() {
        ivReturns.setOnClickListener(this);
        btnNext.setOnClickListener(this);

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so typing a five-character name can send up to five checks;
                // the icon and button end up in whatever state the last reply to arrive sets.
                name = etName.getText().toString();

                // Clearing the field disables the button and hides the icon without asking the
                // server.
                if (Tools.isNull(name)) {
                    MyToast.showToast("昵称不能为空！");
                    btnNext.setEnabled(false);
                    btnNext.setBackgroundResource(R.drawable.btn_registered_nextstep);
                    ivRight.setVisibility(View.GONE);
                } else {
                    //验证昵称是否可用
                    HashMap<String, String> paramsMap = Tools.getParameterMap(new String[]{"NIckName"}, new String[]{name});
                    existsNickNameInfoPresenter.getNetworkData(paramsMap);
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
            case R.id.btn_next:
                // Availability is not checked again here; the button being enabled by the last
                // successful check stands for it, and only the empty and all-digit rules are
                // applied.
                name = etName.getText().toString();
                if (Tools.isNull(name)) {
                    MyToast.showToast("昵称不能为空！");
                } else {

                    //判断是否是纯数字
                    java.util.regex.Pattern p = java.util.regex.Pattern.compile("[0-9]*");
                    Matcher m = p.matcher(name);
                    if (m.matches()) {
                        MyToast.showToast("昵称不能为纯数字，请重新输入！");
                    } else
                    {
                        //跳转到填写手机号
                        Intent intent = new Intent(this, RegisterPhoneActivity.class);
                        // The nickname is passed on under "nick_name", and this screen finishes so
                        // going back skips it.
                        intent.putExtra("nick_name", name);
                        startActivity(intent);
                        finish();
                    }

                }
                break;
        }
    }

    @Override
    public void onExistsNickNameInfoSucced(NullDataBean bean) {
        // A successful check shows the right-mark icon, enables and restyles the next button and
        // hides the exists prompt.
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setBackgroundResource(R.drawable.icon_registered_prompt_right);
        btnNext.setEnabled(true);
        btnNext.setBackgroundResource(R.drawable.btn_registered_nextstep_trigger);
        llExists.setVisibility(View.GONE);
    }

    @Override
    public void onFail(String msg) {
        // Every failure, whether the name is unavailable or the request itself failed, disables
        // the button and shows the exists prompt, so both cases look the same to the user.
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setBackgroundResource(R.drawable.icon_registered_prompt_wrong);
        btnNext.setEnabled(false);
        btnNext.setBackgroundResource(R.drawable.btn_registered_nextstep);
        llExists.setVisibility(View.VISIBLE);
    }
}

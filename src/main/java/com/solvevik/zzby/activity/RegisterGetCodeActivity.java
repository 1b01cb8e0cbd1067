/*
 * Checks the verification code typed during registration against the code passed in the intent
 * and, on a match, moves on to RegisterSetPasswordActivity. initData reads the phone, expected
 * code and nickname extras; the text watcher only restyles the next button, and the actual check
 * happens in onClick.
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
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;

/**
 * 提交验证码
 */
public class RegisterGetCodeActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTetle;
    private ImageView ivReturns;
    private ImageView ivQQ;
    private EditText etCode;
    private Button btnNext;
    private String getCode;
    private String userPhone;

    /**
     * Expected code from the intent under CODE_TAG; the typed text must equal it exactly, with no
     * trimming.
     */
    private String code; //存储 验证码
    /**
     * Extra keys this screen reads; the nickname arrives under NICK_TAG but is passed on under a
     * different key.
     */
    public static final String PHONE_TAG = "phone_number";
    public static final String NICK_TAG = "nick_text";
    public static final String CODE_TAG = "code_number";
    private String nickName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_register_get_code);
        tvTetle = (TextView) findViewById(R.id.tv_title);
        tvTetle.setText(getResources().getText(R.string.register));
        ivReturns = (ImageView) findViewById(R.id.iv_returns);
        ivQQ = (ImageView) findViewById(R.id.iv_qq);
        ivQQ.setVisibility(View.INVISIBLE);

        etCode = (EditText) findViewById(R.id.et_code);
        btnNext = (Button) findViewById(R.id.btn_next);

    }

    @Override
    public void initListener() {
        ivReturns.setOnClickListener(this);
        btnNext.setOnClickListener(this);

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the button background follows the text; the button stays clickable when the
                // field is empty, so onClick repeats the empty check.
                getCode = etCode.getText().toString();

                if (!Tools.isNull(getCode)) {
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
        code = getIntent().getStringExtra(CODE_TAG);
        nickName = getIntent().getStringExtra(NICK_TAG);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_returns:
                finish();
                break;
            case R.id.btn_next:

                getCode = etCode.getText().toString().toString();
                // Empty input and a wrong code each show a toast and keep the user on this step;
                // for example expected "1234" and typed "1234 " counts as wrong.
                if (Tools.isNull(getCode)) {
                    MyToast.showToast("验证码不能为空！");
                } else if (!getCode.equals(code)) {
                    MyToast.showToast("验证码错误！");
                } else {  //验证码正确，跳转到设置密码
                    // Passes the phone and nickname on under "phone_number" and "nick_number",
                    // then finishes so going back does not return to this step.
                    Intent intent = new Intent(this, RegisterSetPasswordActivity.class);
                    intent.putExtra("phone_number", userPhone);
                    intent.putExtra("nick_number", nickName);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

}

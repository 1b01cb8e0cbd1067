/*
 * Lets a user ask for a verification code by phone, type it, and move on to ResetPasswordActivity.
 * initData takes a phone number and an expected code from the launching intent, and a send-code
 * tap may replace the phone with what the user typed. onGetForgetPasswordCodeInfoSucceed stores
 * the code returned by the server and starts a background countdown that disables the send button
 * for 60 seconds. The next button only proceeds when the typed code equals the stored code. The
 * countdown thread and the Handler it posts to are shared state that onDestroy tears down.
 */
package com.solvevik.zzby.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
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

/**
 * 功能描述：忘记密码
 */

public class ForgetPasswordActivity extends BaseActivity implements IGetForgetPasswordCodeInfoView, View.OnClickListener {
    private EditText etPhone, etCode;
    private TextView tvSendCode;
    private Button btnNext;
    private TextView tvTetle;
    private ImageView ivReturns;
    private ImageView ivQQ;
    public static final String EMAIL_TAG = "email";
    private String phone;
    public static final String CODE_TAG = "code";
    private String code;
    private GetForgetPasswordCodeInfoPresenter getForgetPasswordCodeInfoPresenter;
    /**
     * Seconds left on the countdown; volatile because the countdown thread decrements it while the
     * UI thread resets it to 60 before starting a new thread.
     */
    private volatile int time = 60;
    private Handler handler = new Handler();
    // 验证码倒计时，结束后恢复发送按钮
    private final Runnable countdown = new Runnable() {
        @Override
        public void run() {
            try {
                // Each pass sleeps one second, then pushes the new value to the UI thread, because
                // the TextView may only be touched there; a run from 60 shows 59, 58, … down to 0.
                while (time > 0) {
                    Thread.sleep(1000);
                    // Pre-decrement so the first value shown is 59 and the last is 0; copied into
                    // a final local so the posted Runnable captures this tick's value rather than
                    // the live field.
                    final int shown = --time;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            tvSendCode.setText(String.valueOf(shown));
                        }
                    });
                }
                // Runs once the loop reaches zero and restores the send button's text, enabled
                // state and colour.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        tvSendCode.setText(getString(R.string.send_code));
                        tvSendCode.setEnabled(true);
                        tvSendCode.setBackgroundColor(ContextCompat.getColor(ForgetPasswordActivity.this, R.color.yellow_F9671E));
                    }
                });
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Created once with the activity in the NEW state; the success callback starts it, or replaces
     * it after it has TERMINATED.
     */
    Thread thread = new Thread(countdown);
    private EditText etNotarize;
    private EditText etPassword;
    private View resetView;
    private View forgetView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Stops a countdown still sleeping, then drops any UI updates already posted, so none of
        // them runs after the activity is destroyed.
        thread.interrupt();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_forget_password);
        forgetView = findViewById(R.id.layout_forget_password);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etCode = (EditText) findViewById(R.id.forget_et_code);
        tvSendCode = (TextView) findViewById(R.id.tv_send_code);
        btnNext = (Button) findViewById(R.id.btn_forget);
        tvTetle = (TextView) findViewById(R.id.tv_title);
        tvTetle.setText(getResources().getText(R.string.forget_password_title));
        ivReturns = (ImageView) findViewById(R.id.iv_returns);
        ivQQ = (ImageView) findViewById(R.id.iv_qq);
        ivQQ.setVisibility(View.INVISIBLE);
        // The presenter reports back to this activity through onGetForgetPasswordCodeInfoSucceed
        // or onFail.
        getForgetPasswordCodeInfoPresenter = new GetForgetPasswordCodeInfoPresenter(this);

    }

    @Override
    public void initListener() {
        btnNext.setOnClickListener(this);
        ivReturns.setOnClickListener(this);
        tvSendCode.setOnClickListener(this);
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = etCode.getText().toString();
                if (!Tools.isNull(code)) {
                    btnNext.setBackgroundResource(R.drawable.btn_registered_nextstep_trigger);
                }else{
                    btnNext.setBackgroundResource(R.drawable.btn_registered_nextstep);
                }
            }
        });
    }

    @Override
    public void initData() {

        // The value stored under EMAIL_TAG is used as the phone number, and CODE_TAG gives the
        // code to check against until a new code is fetched.
        phone = getIntent().getStringExtra(EMAIL_TAG);
        code = getIntent().getStringExtra(CODE_TAG);
    }



    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_returns:
                finish();
                break;
            case R.id.btn_forget:
                String strCode = etCode.getText().toString();
                boolean cancel = false;
                // Both checks always run, so an empty field can show two toasts. If no code was
                // ever set, every entry fails the equality check.
                if (Tools.isNull(strCode)) {
                    MyToast.showToast(getString(R.string.error_field_required));
                    cancel = true;
                }
                if (!strCode.equals(code)) {
                    MyToast.showToast("验证码不正确");
                    cancel = true;
                }
                if (!cancel) {
                    // Only the phone number is passed on, under the "phone" key.
                    Intent intent = new Intent(this, ResetPasswordActivity.class);
                    intent.putExtra("phone", phone);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.tv_send_code:
                // From LoginActivity the phone is typed here; from ResetPasswordOneActivity it comes along.
                if (!Tools.isNull(etPhone.getText().toString())) {
                    // The typed number, trimmed, replaces any number that came with the intent.
                    phone = etPhone.getText().toString().trim();
                }
                if (!Tools.isMobileNO(phone)) {
                    MyToast.showToast("手机号不正确！");
                    break;
                }
                showLoading();
                // Sends one parameter, "UserName", holding the phone number after
                // Tools.encryptionPWD.
                getForgetPasswordCodeInfoPresenter.getNetworkData(Tools.getParameterMap(new String[]{"UserName"},
                        new String[]{Tools.encryptionPWD(phone)}));
                break;
            default:
                break;
        }

    }

    /**
     * MVP——————》忘记密码验证码接口
     */
    @Override
    public void onGetForgetPasswordCodeInfoSucceed(NullDataBean nullDataBean) {
        hideLoading();
        MyToast.showToast(nullDataBean.getMsg());
        // The server's code replaces the one from the intent and becomes the value the next button
        // checks against.
        code = nullDataBean.getData();
        // Restarts only from TERMINATED or NEW. A success that arrives while the countdown is
        // still running updates the code but leaves the timer alone. Example: a first success
        // starts the thread, and a second one 20 seconds later skips both branches.
        if (thread.getState() == Thread.State.TERMINATED) {
            time = 60;
            thread = new Thread(countdown);
        }
        if (thread.getState() == Thread.State.NEW) {
            thread.start();
            // The button stays disabled and grey until the countdown's final post re-enables it.
            tvSendCode.setEnabled(false);
            tvSendCode.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
        }
    }

    @Override
    public void onFail(String str) {
        hideLoading();
        MyToast.showToast(str);
    }
}

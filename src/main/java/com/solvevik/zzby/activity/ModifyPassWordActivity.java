/*
 * First step of a password change: the current password the user types must match the one App
 * holds. Only on a match does onClick open ModifyPassWordSecondActivity and finish this screen. A
 * text watcher swaps the button between an active and an inactive background as the field becomes
 * non-empty or empty. onClick also handles the back arrow.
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
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;

/**
 * 修改密码
 */
public class ModifyPassWordActivity extends BaseActivity implements View.OnClickListener {

    private Button btnNext;
    private TextView tvTetle;
    private ImageView ivReturns,ivQQ;
    private EditText etPassword;
    /**
     * Holds the latest field text; the watcher rewrites it and onClick reads the field again
     * before checking.
     */
    private String passWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_modify_pass_word);

        tvTetle = (TextView) findViewById(R.id.tv_title);
        tvTetle.setText(getResources().getText(R.string.modify_password));
        ivReturns = (ImageView) findViewById(R.id.iv_returns);
        ivQQ = (ImageView) findViewById(R.id.iv_qq);
        ivQQ.setVisibility(View.INVISIBLE);
        etPassword = (EditText) findViewById(R.id.et_password);
        btnNext = (Button) findViewById(R.id.btn_next);
    }

    @Override
    public void initListener() {
        ivReturns.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole text is read on each edit, so the background follows the field:
                // deleting the last character brings back the inactive look.
                passWord = etPassword.getText().toString();
                if (!Tools.isNull(passWord)) {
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
            case R.id.btn_next:
                passWord = etPassword.getText().toString();
                // The inactive background does not disable the button, so the empty case is
                // checked here as well.
                if(Tools.isNull(passWord)){
                    MyToast.showToast(getString(R.string.error_field_required));
                    return;
                }
                // Plain String.equals, so the match is exact and case-sensitive.
                if(!App.getInstance().getPWD().equals(passWord)){
                    MyToast.showToast("原始密码不正确！");
                    return;
                }
                Intent intent = new Intent(this, ModifyPassWordSecondActivity.class);
                startActivity(intent);
                // Finishing here means going back from the second step skips this check screen.
                finish();
                break;
            case R.id.iv_returns:
                finish();
                break;
            default:
                break;
        }
    }
}

/*
 * Collects phone, name, email and message for a complaint or suggestion, checks them in onClick,
 * and sends them through AddLiuYanInfoPresenter. Success shows the server's message and closes the
 * screen; failure shows the message and keeps the form. The presenter is created in initListener
 * while click handlers are attached in initData, so both must have run before a submit tap.
 */
package com.solvevik.zzby.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvevik.zzby.R;
import com.solvevik.zzby.base.BaseActivity;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.presenter.AddLiuYanInfoPresenter;
import com.solvevik.zzby.mvp.view.IAddLiuYanInfoView;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;

import java.util.HashMap;

/**
 * <p>
 * 类 描 述：投诉与建议界面
 */

public class ComplaintAndAdciesActivity extends BaseActivity implements IAddLiuYanInfoView,View.OnClickListener {
    private ImageView ivReturns, ivQQ;//标题栏
    private TextView tvTitle;//标题栏
    private EditText etPhone;//手机号码
    private EditText etName;// name
    private EditText etAccount;//邮箱
    private EditText etContent;//文本内容
    private LinearLayout llCommit;//提交按钮


    /**
     * Created in initListener and used only by the submit branch of onClick.
     */
    private AddLiuYanInfoPresenter addLiuYanInforPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public void initView() {
        setContentView(R.layout.activity_complaint_and_adcies);
        ivReturns = (ImageView) findViewById(R.id.iv_returns);
        ivQQ = (ImageView) findViewById(R.id.iv_qq);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(getResources().getText(R.string.complaint_adcies));

        etPhone = (EditText) findViewById(R.id.et_phone);//手机号码
        etName  = (EditText) findViewById(R.id.et_name);// name
        etAccount = (EditText) findViewById(R.id.et_account);//邮箱
        etContent = (EditText) findViewById(R.id.et_content);//文本内容

        llCommit= (LinearLayout) findViewById(R.id.ll_commit);//提交按钮

    }

    @Override
    public void initListener() {
        addLiuYanInforPresenter = new AddLiuYanInfoPresenter(this);
    }

    @Override
    public void initData() {
        // All three views route to onClick, which tells them apart by id.
        ivReturns.setOnClickListener(this);
        ivQQ.setOnClickListener(this);
        llCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_commit://提交建议按钮
                String phone =etPhone.getText().toString().trim();
                String name = etName.getText().toString().trim();
                String account = etAccount.getText().toString().trim();
                String content = etContent.getText().toString().trim();

                // Checks run in a fixed order and stop at the first failure, showing one toast per
                // tap; e.g. a 10-digit phone with an empty name reports the length, not the name.
                if (Tools.isNull(phone)) {
                    MyToast.showToast("手机号不能为空！");
                } else   if (phone.length() != 11) {
                    MyToast.showToast(getString(R.string.error_phone_lengt));
                } else if (Tools.isNull(name)) {
                    MyToast.showToast("姓名或昵称不能为空！");
                } else if (Tools.isNull(content)) {
                    MyToast.showToast("内容不能为空！");
                }else if (!Tools.isMobileNO(phone)) {
                    MyToast.showToast("手机号不正确！");
                }
                else if (Tools.isNull(account)) {
                    MyToast.showToast("邮箱不能为空！");
                } else if (!Tools.isEmail(account)) {
                    MyToast.showToast("邮箱不正确！");
                }
                else {
                    // The loading view is hidden again in both onAddLiuYanInfoSucceed and onFail.
                    showLoading();
                    // The phone is passed through Tools.encryptionPWD and sent as UserName; the
                    // email goes out twice, as Account and as Email, and TypeID is fixed at 0.
                    HashMap<String, String> map = Tools.getParameterMap(
                            new String[]{"TypeID", "UserName", "Name", "Account", "Content",
                                    "Email"},
                            new String[]{"0", Tools.encryptionPWD(phone), name, account,content, account});
                    addLiuYanInforPresenter.getNetworkData(map);
                }

                break;
            case R.id.iv_returns:
                this.finish();
                break;
            case R.id.iv_qq:
                Tools.openQQ(ComplaintAndAdciesActivity.this);
                break;
        }
    }


    /*****留言提交成功*****/
    @Override
    public void onAddLiuYanInfoSucceed(NullDataBean bean) {
        hideLoading();
        MyToast.showToast(bean.getMsg());
        // After success the screen closes; on failure onFail leaves the fields filled so the user
        // can submit again.
        finish();
    }

    /*****错误消息*****/
    @Override
    public void onFail(String msg) {
        hideLoading();
        MyToast.showToast(msg);
    }

}

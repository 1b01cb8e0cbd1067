/*
 * Second step of linking a third-party account to a phone number. It reads the login type, openID,
 * phone and expected verification code from the intent extras, then checks the typed code against
 * the expected one when Next is pressed. A match sends a binding request. A successful binding
 * triggers openLogin, which logs in with type and openID, and loginResult copies the returned
 * profile into App and opens the main screen.
 */
package com.solvevik.zzby.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.base.BaseActivity;
import com.solvevik.zzby.mvp.bean.LoginBean;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.presenter.BindingThirdPresenter;
import com.solvevik.zzby.mvp.presenter.ThirdLoginPresenter;
import com.solvevik.zzby.mvp.view.BindingThirdView;
import com.solvevik.zzby.mvp.view.ThirdLoginView;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;

import java.util.HashMap;

/**
 * 信息填写界面
 */

public class FillInInformationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra keys shared with FillInInformationFirstActivity, which fills them before starting this
     * screen.
     */
    public final static String CODE_TAG = "code_number";
    public final static String PHONE_TAG = "phone_number";

    public static final String TAG_TYPE = "type";
    public static final String TAG_OPENID = "openID";
    public static final String TAG_NICKNAME = "nickName";

    private Button btnNext;
    private TextView tvTetle;
    private ImageView ivReturns;
    private ImageView ivQQ;


    private EditText etName;
    private EditText etPhone;
    private EditText etCode;

    private String code;
    private String userPhone;
    /**
     * Text currently typed into the code field, refreshed on each edit and again on click.
     */
    private String getCode;

    private String type;
    private String openID;
    private String nickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        //去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_fillininformation);
        etName = (EditText) findViewById(R.id.information_nickname);
        etPhone = (EditText) findViewById(R.id.information_phone);
        tvTetle = (TextView) findViewById(R.id.tv_title);
        tvTetle.setText("登录");
        ivReturns = (ImageView) findViewById(R.id.iv_returns);
        ivQQ = (ImageView) findViewById(R.id.iv_qq);
        ivQQ.setVisibility(View.INVISIBLE);
        etCode = (EditText) findViewById(R.id.et_code);
        //下一个
        btnNext = (Button) findViewById(R.id.btn_next);
    }

    @Override
    public void initListener() {

        findViewById(R.id.btn_information).setOnClickListener(this);
        ivReturns.setOnClickListener(this);
        btnNext.setOnClickListener(this);
    }

    @Override
    public void initData() {
        //获取第三方数据
        Intent intent = getIntent();
        //类型
        type = intent.getStringExtra(TAG_TYPE);
        //标识
        openID = intent.getStringExtra(TAG_OPENID);
        //昵称
        nickName = intent.getStringExtra(TAG_NICKNAME);
        //手机号
        userPhone = intent.getStringExtra(PHONE_TAG);
        //获取验证码
        code = intent.getStringExtra(CODE_TAG);
        ivReturns.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        // Swaps the Next button's background depending on whether the code field is empty; this is
        // only visual, and the button stays clickable either way.
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                getCode = etCode.getText().toString();

                if (!Tools.isNull(getCode)) {

                    btnNext.setBackgroundResource(R.drawable.btn_registered_nextstep_trigger);
                } else {
                    btnNext.setBackgroundResource(R.drawable.btn_registered_nextstep);
                }
            }
        });


    }

    //第三方登录绑定手机号
    BindingThirdView bindingThirdView = new BindingThirdView() {

        // The returned bean is not inspected; any success callback goes straight to the
        // third-party login.
        @Override
        public void onBindingThirdSucceed(NullDataBean bean) {


            openLogin();
        }

        @Override
        public void onFail(String msg) {
            MyToast.showToast(msg);
        }
    };


    /**
     * 第三方登录
     */
    private void openLogin() {

        // A new presenter with its own anonymous view is built for each call, so login results
        // come back to that view rather than to this activity.
        ThirdLoginPresenter thirdLoginPresenter;

        thirdLoginPresenter=new ThirdLoginPresenter(new ThirdLoginView() {
            @Override
            public void onThirdLoginSucceed(LoginBean bean) {

                // Login type and openID are stored only after the login request succeeds.
                App.getInstance().setLoginType(type);
                App.getInstance().setOpenID(openID);
                loginResult(bean);

            }

            @Override
            public void onFail(String msg) {
                hideLoading();
                MyToast.showToast(msg);
            }
        });
        HashMap<String, String> map = Tools.getParameterMap(
                new String[]{"Type", "OpenID"},
                new String[]{type, openID});

        thirdLoginPresenter.getNetworkData(map);
    }

    /**
     * 登录数据处理
     */
    private void loginResult(LoginBean bean) {

        hideLoading();

        // Success requires code "0", and only the first element of data is read, so a successful
        // response must carry at least one entry.
        if (null != bean && "0".equals(bean.getCode())) {

            String memberID = String.valueOf(bean.getData().get(0).getMemberID());
            // Registers the member ID with the Umeng analytics SDK as the signed-in account.
            MobclickAgent.onProfileSignIn(memberID);
            App.getInstance().setMemberID(memberID);
            App.getInstance().setUserIdentity(String.valueOf(bean.getData().get(0).getIdentitys()));
            App.getInstance().setPhone(bean.getData().get(0).getPhone());
            // The stored password is the fixed value that the toast below tells the user to
            // change.
            App.getInstance().setPWD("123456");
            App.getInstance().setNickName(bean.getData().get(0).getNickName());
            App.getInstance().setUserIntro(bean.getData().get(0).getIntro());
            App.getInstance().setAttentionCount(String.valueOf(bean.getData().get(0).getAttentionCount()));
            App.getInstance().setSubscriptionCount(String.valueOf(bean.getData().get(0).getSubscriptionCount()));
            App.getInstance().setUserGrade(String.valueOf(bean.getData().get(0).getMemberGrade()));
            App.getInstance().setUserIcon(bean.getData().get(0).getUserIcon());
            App.getInstance().setUserEmail(bean.getData().get(0).getEmail());
            App.getInstance().setUserSex(String.valueOf(bean.getData().get(0).getSex()));
            App.getInstance().setPersonalized(bean.getData().get(0).getPersonalized());//设置个性标签
            App.getInstance().setNewAttention(String.valueOf(bean.getData().get(0).getNewAttention()));//设置是否有新动态
            App.getInstance().setNewMessage(String.valueOf(bean.getData().get(0).getNewMessage()));//设置我的信息
            App.getInstance().setNewFans(String.valueOf(bean.getData().get(0).getNewFans()));//是否有新粉丝
            App.getInstance().setTeacherId(bean.getData().get(0).getTeacherID());//老师ID
            App.getInstance().setLCMemberID(bean.getData().get(0).getLCMemberID());
            App.getInstance().setLCMemberLevelID(bean.getData().get(0).getLCLevel());
            App.getInstance().setLCPassWord(bean.getData().get(0).getLCPassWord());
            App.getInstance().setLCNickName(bean.getData().get(0).getLCNickName());


            // The main screen is opened only when a phone number came in the extras; either way
            // this screen then finishes. FLAG_ACTIVITY_CLEAR_TOP clears any activities above an
            // existing ZzbyMainActivity in the task.
            if (!Tools.isNull(userPhone)) {

                Intent intent = new Intent(this, ZzbyMainActivity.class);
                intent.putExtra("flag", "default");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            MyToast.showToast("默认密码是（123456），请及时修改！");
            finish();
        } else {
            // Covers both a null bean and any code other than "0".
            MyToast.showToast("登录失败");
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_next:
                // The comparison is an exact, case-sensitive equals with no trimming. If the code
                // extra was missing, code is null, so any typed value reports "验证码错误".
                getCode = etCode.getText().toString().toString();
                if (Tools.isNull(getCode)) {

                    MyToast.showToast("验证码不能为空！");
                } else {

                    if (!getCode.equals(code)) {
                        MyToast.showToast("验证码错误！");
                    } else {

                        //第三方登录绑定手机号
                        BindingThirdPresenter bindingThirdPresenter;
                        bindingThirdPresenter = new BindingThirdPresenter(bindingThirdView);

                        // The binding request sends type, the phone passed through
                        // Tools.encryptionPWD as UserName, and openID.
                        HashMap<String, String> map = Tools.getParameterMap(
                                new String[]{"Type", "UserName", "OpenID"},
                                new String[]{type, Tools.encryptionPWD(userPhone), openID});

                        bindingThirdPresenter.getNetworkData(map);
                    }
                }
                break;

            case R.id.iv_returns:
                finish();
                break;


        }
    }
}

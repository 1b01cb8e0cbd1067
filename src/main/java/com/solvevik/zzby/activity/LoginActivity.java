/*
 * Runs the login screen: phone-and-password login, registration with a server-issued verification
 * code, and third-party login through WeChat and QQ. Each network request is preceded by
 * showLoading. It is answered by a view callback (onLoginSucceed, onRegSucceed,
 * onGetRegCodeInfoSucceed, onGetWxDataSucceed or a fail method), and these hide the indicator
 * again. Both third-party paths store a login type and open id in fields and then call openLogin.
 * Phone login and successful third-party login both end in loginResult, which copies the first
 * returned record into the App singleton and opens the main screen. The static wx_code hands a
 * WeChat authorization code to this activity, which onResume exchanges once and then clears.
 */
package com.solvevik.zzby.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.base.BaseActivity;
import com.solvevik.zzby.core.TripartiteLogin;
import com.solvevik.zzby.mvp.bean.LoginBean;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.bean.RegBean;
import com.solvevik.zzby.mvp.bean.WxDataBean;
import com.solvevik.zzby.mvp.presenter.GetRegCodeInfoPresenter;
import com.solvevik.zzby.mvp.presenter.GetWxDataPresenter;
import com.solvevik.zzby.mvp.presenter.LoginPresenter;
import com.solvevik.zzby.mvp.presenter.RegPresenter;
import com.solvevik.zzby.mvp.presenter.ThirdLoginPresenter;
import com.solvevik.zzby.mvp.view.IGetRegCodeInfoView;
import com.solvevik.zzby.mvp.view.IGetWxDataView;
import com.solvevik.zzby.mvp.view.ILoginView;
import com.solvevik.zzby.mvp.view.IRegView;
import com.solvevik.zzby.mvp.view.ThirdLoginView;
import com.solvevik.zzby.utils.BaseUrlistener;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;

import java.util.HashMap;

/**
 * Login screen with phone/password login, registration and third-party login.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, IGetWxDataView, IGetRegCodeInfoView,
        ILoginView, IRegView {

    /**
     * Static so that code outside this activity can deposit a WeChat authorization code. onResume
     * consumes it once and resets it to the empty string, so a value here means an exchange has
     * not started yet.
     */
    public static String wx_code = "";
    private static final String TAG = LoginActivity.class.getSimpleName();

    private static final String TAG_IDEX = "idexs";

    private EditText nameView;

    private EditText passwordView;

    private Button btnLogin;

    private Button btnRegister;

    private LinearLayout layoutLogin;

    private LinearLayout layoutRegister;

    private EditText regPhoneView;

    private EditText regNicknameView;

    private EditText regPwdView;

    private TextView regTvSendCode;

    private LinearLayout llQuickLoging;

    private ImageView ivWeiXin, ivQQ;

    private Intent intent;

    private EditText regEdCode;

    private LoginPresenter loginPresenter;

    /**
     * Holds the encrypted user name of the last login or registration attempt; it is written
     * inside the parameter arrays below.
     */
    private String phone;

    /**
     * Plain password of the last attempt. onLoginSucceed stores it in App once the server answers
     * with code "0".
     */
    private String pwd;

    /**
     * Verification code returned by the last successful code request. attemptReg compares the
     * user's entry with it, so before any request it is null and every registration fails the code
     * check.
     */
    private String code;

    private GetRegCodeInfoPresenter getRegCodeInfoPresenter;
    private RegPresenter regPresenter;

    private LinearLayout loginEntrance;

    /**
     * Seconds left before another code may be requested. It is volatile because the countdown
     * thread decrements it while onGetRegCodeInfoSucceed resets it to 60 on the main thread.
     */
    private volatile int time = 60;

    /**
     * Created with the activity on the main thread, so runnables posted from the countdown thread
     * run where views may be touched.
     */
    private Handler handler = new Handler();

    // Counts down the resend delay on the send-code button, then re-enables it
    private final Runnable countdown = new Runnable() {
        @Override
        public void run() {
            try {
                // Starting from 60, each pass sleeps one second and posts the decremented value,
                // so the button shows 59 down to 0 before the final post restores the label and
                // re-enables it.
                while (time > 0) {
                    Thread.sleep(1000);
                    // Copying into a final local fixes the value for this tick. The posted
                    // runnable may run after time has already changed again.
                    final int shown = --time;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            regTvSendCode.setText(String.valueOf(shown));
                        }
                    });
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        regTvSendCode.setText(getString(R.string.send_code));
                        regTvSendCode.setEnabled(true);
                        regTvSendCode.setBackgroundColor(ContextCompat.getColor(LoginActivity.this, R.color.yellow_F9671E));
                    }
                });
            } catch (InterruptedException e) {
                // An interrupt from onDestroy lands here during the sleep and skips the final
                // reset, so the button is not restored after the activity is destroyed.
                e.printStackTrace();
            }
        }
    };

    /**
     * A Thread can be started only once, so onGetRegCodeInfoSucceed replaces this object after it
     * has terminated.
     */
    Thread thread = new Thread(countdown);

    private TripartiteLogin login;

    /**
     * type and openID describe the pending third-party login. The urlistener callback or
     * onGetWxDataSucceed fills them before openLogin reads them. They are also forwarded to
     * FillInInformationFirstActivity when no account matches.
     */
    private String type;

    private String openID;
    /**
     * Shared by TripartiteLogin and onActivityResult, so both routes deliver their result to the
     * same callback.
     */
    private BaseUrlistener urlistener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // Must precede every findViewById call below, since the lookups search the layout set
        // here.
        setContentView(R.layout.activity_login);
        // Set up the login form.
        nameView = findViewById(R.id.email);
        passwordView = findViewById(R.id.password);

        btnLogin = findViewById(R.id.radio_btn_login);
        btnRegister = findViewById(R.id.radio_btn_register);

        layoutLogin = findViewById(R.id.item_login);
        layoutRegister = findViewById(R.id.item_register);

        regPhoneView = findViewById(R.id.register_phone);
        regNicknameView = findViewById(R.id.register_nickname);
        regPwdView = findViewById(R.id.register_password);

        regEdCode = findViewById(R.id.et_code);
        regTvSendCode = findViewById(R.id.tv_send_code);

        llQuickLoging = findViewById(R.id.item_quick_login);
        ivWeiXin = findViewById(R.id.iv_weixin);
        ivQQ = findViewById(R.id.iv_qq);

        loginEntrance = findViewById(R.id.login_entrance);

        loginPresenter = new LoginPresenter(this);
        regPresenter = new RegPresenter(this);
        getRegCodeInfoPresenter = new GetRegCodeInfoPresenter(this);

        urlistener = new BaseUrlistener(this, new BaseUrlistener.OnResultListener() {
            @Override
            public void OnResult(String type, String openID) {
                // The fields are set before openLogin because it reads type and openID from them,
                // both for the request and for the later success or fail handling.
                showLoading();
                LoginActivity.this.type = type;
                LoginActivity.this.openID = openID;
                openLogin();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A pending code is found here because the activity resumes after the WeChat authorization
        // screen returns.
        if (!Tools.isNull(wx_code)) {
            GetWxDataPresenter getWxDataPresenter = new GetWxDataPresenter(this);
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("appid", "YOUR_WX_APP_ID");
            hashMap.put("secret", "YOUR_WX_APP_SECRET");
            hashMap.put("code", wx_code);
            showLoading();
            getWxDataPresenter.getNetworkData(hashMap);
            // Cleared right after the request is sent, so a later resume does not exchange the
            // same code a second time.
            wx_code = "";
        }

    }

    @Override
    public void initListener() {
        passwordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Returning true consumes the keyboard's login action or IME_NULL without starting
                // a login. Other actions return false and keep their default handling.
                if (id == R.id.login || id == EditorInfo.IME_NULL) {
                    return true;
                }
                return false;
            }
        });

        // 登录
        findViewById(R.id.email_sign_in_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptLogin();
            }
        });

        // 注册
        findViewById(R.id.btn_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptReg();
            }
        });
        // 忘记密码
        findViewById(R.id.tv_forget_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, ForgetPasswordActivity.class);
                startActivity(intent);
            }
        });
        // 第三方登录
        login = new TripartiteLogin(this, urlistener);

        ivWeiXin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login.WXLogin();
            }
        });


        ivQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login.QQLogin();
            }
        });
        // 发送验证码
        regTvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks stop at the first failure, in order: empty, not 11 characters, then
                // Tools.isMobileNO. For example, a 10-digit entry shows only the length message. A
                // valid number is sent through Tools.encryptionPWD as UserName, like the login and
                // registration requests.
                if (Tools.isNull(regPhoneView.getText().toString())) {
                    MyToast.showToast(getString(R.string.error_null_phone));
                } else if (regPhoneView.getText().toString().length() != 11) {
                    MyToast.showToast(getString(R.string.error_phone_lengt));
                } else if (!Tools.isMobileNO(regPhoneView.getText().toString())) {
                    MyToast.showToast("手机号不正确！");
                } else {
                    showLoading();
                    HashMap<String, String> map = Tools.getParameterMap(new String[]{"UserName"},
                            new String[]{Tools.encryptionPWD(regPhoneView.getText().toString())});
                    getRegCodeInfoPresenter.getNetworkData(map);
                }
            }
        });
        // These two buttons are handled by onClick at the end of the class.
        btnLogin.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the indicator when the user leaves mid-request. Callbacks arriving later call
        // hideLoading as well.
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        // The interrupt wakes the countdown from its sleep, and removing callbacks drops label
        // updates already posted, so nothing touches the views afterwards.
        thread.interrupt();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void initData() {

    }

    /**
     * Runs every check and collects all failures instead of stopping at the first, so several
     * toasts may appear. For example, password "abc" with an empty phone shows the
     * invalid-password and empty-phone messages, and no request is sent.
     */
    private void attemptLogin() {

        // Reset errors.
        nameView.setError(null);
        passwordView.setError(null);

        // Store values at the time of the login attempt.
        String email = nameView.getText().toString();
        String password = passwordView.getText().toString();

        boolean cancel = false;

        if (Tools.isNull(password)) {
            MyToast.showToast(getString(R.string.error_null_password));
            cancel = true;
        }

        // Check for a valid password, if the user entered one.
        if (!Tools.isNull(password) && !isPasswordValid(password)) {
            MyToast.showToast(getString(R.string.error_invalid_password));
            cancel = true;
        }

        // Check for a valid phone number.
        if (Tools.isNull(email)) {
            MyToast.showToast(getString(R.string.error_null_phone));
            cancel = true;
        }

        // Skipped once any earlier check has failed, so an empty phone does not also show the
        // length message.
        if (!cancel && email.length() != 11) {
            MyToast.showToast(getString(R.string.error_phone_lengt));
            cancel = true;
        }

        if (!cancel) {
            showLoading();
            // The assignments inside the array initializer record the encrypted phone and plain
            // password in fields while the map is built. onLoginSucceed reads pwd later.
            HashMap<String, String> map = Tools.getParameterMap(new String[]{"UserName", "password"},
                    new String[]{phone = Tools.encryptionPWD(email), pwd = password});
            loginPresenter.getNetworkData(map);
        }
    }

    /**
     * Unlike attemptLogin, the length and code checks run even after an earlier failure, so an
     * empty phone shows both the empty and length messages. If the server sent "1234" and the user
     * typed "1243", the code check cancels the request.
     */
    private void attemptReg() {
        String phone = regPhoneView.getText().toString();
        String password = regPwdView.getText().toString();
        String nickname = regNicknameView.getText().toString();
        String edCode = regEdCode.getText().toString();

        boolean cancel = false;

        if (Tools.isNull(password)) {
            MyToast.showToast(getString(R.string.error_null_password));
            cancel = true;
        }
        // Check for a valid password, if the user entered one.
        if (!cancel && !isPasswordValid(password)) {
            MyToast.showToast(getString(R.string.error_invalid_password));
            cancel = true;
        }
        if (Tools.isNull(nickname)) {
            MyToast.showToast(getString(R.string.error_null_nickname));
            cancel = true;
        }
        if (Tools.isNull(phone)) {
            MyToast.showToast(getString(R.string.error_null_phone));
            cancel = true;
        }
        if (phone.length() != 11) {
            MyToast.showToast(getString(R.string.error_phone_lengt));
            cancel = true;
        }
        if (Tools.isNull(edCode)) {
            MyToast.showToast("验证码不能为空！");
            cancel = true;
        }
        if (!edCode.equals(code)) {
            MyToast.showToast("验证码错误！");
            cancel = true;
        }
        if (!cancel) {
            showLoading();
            HashMap<String, String> map = Tools.getParameterMap(new String[]{"UserName", "nickname", "password"},
                    new String[]{this.phone = Tools.encryptionPWD(phone), nickname, pwd = password});
            regPresenter.getNetworkData(map);
        }
    }

    private void intent(Class cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    private boolean isPasswordValid(String password) {
        // Length is the only rule: "12345" is rejected and "123456" accepted.
        return password.length() >= 6;
    }

    @Override
    public void onLoginSucceed(LoginBean bean) {
        // Uses the same success test as loginResult, so the password is stored only after a
        // successful phone login.
        if (bean != null && "0".equals(bean.getCode())) {
            // A phone login keeps its password and replaces any earlier third-party id, which auto re-login would prefer.
            App.getInstance().setPWD(pwd);
            App.getInstance().setOpenID("");
        }
        loginResult(bean);

    }


    /**
     * Success means a non-null bean whose code is "0". Every value is read from the first element
     * of getData.
     */
    private void loginResult(LoginBean bean) {
        hideLoading();
        if (bean == null || !"0".equals(bean.getCode())) {

            MyToast.showToast("登录失败");
        } else {
            String userCode = String.valueOf(bean.getData().get(0).getMemberID());
            MobclickAgent.onProfileSignIn(userCode);
            App.getInstance().setMemberID(userCode);
            App.getInstance().setUserIdentity(String.valueOf(bean.getData().get(0).getIdentitys()));
            App.getInstance().setPhone(bean.getData().get(0).getPhone());
            // Writes back the stored password unchanged. A phone login has already stored it in
            // onLoginSucceed, and a third-party login keeps whatever value was there.
            App.getInstance().setPWD(App.getInstance().getPWD());

            App.getInstance().setNickName(bean.getData().get(0).getNickName());
            App.getInstance().setUserIntro(bean.getData().get(0).getIntro());
            App.getInstance().setAttentionCount(String.valueOf(bean.getData().get(0).getAttentionCount()));
            App.getInstance().setSubscriptionCount(String.valueOf(bean.getData().get(0).getSubscriptionCount()));
            App.getInstance().setUserGrade(String.valueOf(bean.getData().get(0).getMemberGrade()));
            App.getInstance().setUserIcon(bean.getData().get(0).getUserIcon());
            App.getInstance().setUserEmail(bean.getData().get(0).getEmail());
            App.getInstance().setUserSex(String.valueOf(bean.getData().get(0).getSex()));
            App.getInstance().setPersonalized(bean.getData().get(0).getPersonalized());//签名

            App.getInstance().setNewAttention(String.valueOf(bean.getData().get(0).getNewAttention()));
            App.getInstance().setNewMessage(String.valueOf(bean.getData().get(0).getNewMessage()));
            App.getInstance().setNewFans(String.valueOf(bean.getData().get(0).getNewFans()));
            App.getInstance().setTeacherId(bean.getData().get(0).getTeacherID());
            App.getInstance().setLCMemberID(bean.getData().get(0).getLCMemberID());
            App.getInstance().setLCMemberLevelID(bean.getData().get(0).getLCLevel());
            App.getInstance().setLCPassWord(bean.getData().get(0).getLCPassWord());
            App.getInstance().setLCNickName(bean.getData().get(0).getLCNickName());
            // An account without a phone skips the main screen, but this activity still finishes
            // below.
            if (!Tools.isNull(bean.getData().get(0).getPhone())) {
                Intent intent = new Intent(this, ZzbyMainActivity.class);
                intent.putExtra("flag", "default");
                // CLEAR_TOP removes activities above an existing main activity in the task instead
                // of stacking another one on them.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            finish();
        }
    }

    @Override
    public void onLoginFail(String msg) {
        hideLoading();
        MyToast.showToast(msg);
    }

    @Override
    public void onFail(String msg) {
        hideLoading();
        MyToast.showToast(msg);
    }

    @Override
    public void onRegSucceed(RegBean bean) {
        // Registration success only moves on to RegisterResultActivity. No user data is stored
        // here, and this activity stays in the back stack.
        hideLoading();
        Intent intent = new Intent(this, RegisterResultActivity.class);
        startActivity(intent);
    }

    @Override
    public void onGetRegCodeInfoSucceed(NullDataBean bean) {
        hideLoading();
        MyToast.showToast(bean.getMsg());
        // The code is stored before the countdown starts, so it can be checked as soon as the user
        // types it.
        code = bean.getData();
        // A finished countdown thread cannot be restarted, so start a fresh one
        if (thread.getState() == Thread.State.TERMINATED) {
            time = 60;
            thread = new Thread(countdown);
        }
        if (thread.getState() == Thread.State.NEW) {
            thread.start();
        }
        // The button stays disabled until the countdown's final post re-enables it.
        regTvSendCode.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
        regTvSendCode.setEnabled(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from the QQ login activity come back here and are passed to the Tencent SDK with
        // urlistener as the listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, urlistener);
    }

    /**
     * 接收到微信返回的数据
     */
    @Override
    public void onGetWxDataSucceed(WxDataBean bean) {
        hideLoading();
        // Shows the returned openid as a toast before the login request is sent.
        MyToast.showToast(bean.getOpenid());
        // "WXID" labels the open id as a WeChat id for the third-party login request and for
        // App.setLoginType on success.
        type = "WXID";
        openID = bean.getOpenid();
        MyLog.e("bug", "onGetWxDataSucceed bean =" + bean);
        openLogin();
    }

    private void openLogin() {
        // A new presenter and anonymous view are built on each call, so each callback uses the
        // type and openID present at the time it runs.
        ThirdLoginPresenter thirdLoginPresenter = new ThirdLoginPresenter(new ThirdLoginView() {
            @Override
            public void onThirdLoginSucceed(LoginBean bean) {
                // The login type and open id are stored only on success. onLoginSucceed clears the
                // open id for phone logins.
                App.getInstance().setLoginType(type);
                App.getInstance().setOpenID(openID);
                loginResult(bean);
            }

            @Override
            public void onFail(String msg) {
                hideLoading();
                // This message ("no such information") means no account is linked to the open id.
                // The user is sent to FillInInformationFirstActivity with the same type and openID
                // instead of seeing an error.
                if ("暂无此信息".equals(msg)) {
                    Intent intent = new Intent(LoginActivity.this, FillInInformationFirstActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("openID", openID);
                    startActivity(intent);

                } else {
                    MyToast.showToast(msg);
                }
            }
        });
        // Sends the login type and open id as Type and OpenID, with no password.
        HashMap<String, String> map = Tools.getParameterMap(new String[]{"Type", "OpenID"},
                new String[]{type, openID});
        thirdLoginPresenter.getNetworkData(map);
    }

    @Override
    public void onClick(View v) {
        // Both buttons open another screen and finish this one, so pressing back does not return
        // to the login form.
        switch (v.getId()) {
            case R.id.radio_btn_register:
                intent = new Intent(this, RegisterNickActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.radio_btn_login:
                intent = new Intent(this, LoginEntranceActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }

    }


}

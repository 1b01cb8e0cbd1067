/*
 * Runs the phone-number login screen: it validates the typed phone number and password, caps login
 * attempts per number with counts kept in the app's local user database, and sends the encrypted
 * phone number with the password to a login presenter. On success, it copies the returned profile
 * into the App singleton and closes the screen. Typing a valid mobile number also triggers a
 * server name check. Depending on the reply, a nickname row may appear that must be filled and
 * submitted before logging in. When ToolsShy's start time is later than the last recorded login
 * time, the stored attempt counts are wiped after a delay.
 */
package com.solvevik.zzby.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.base.BaseActivity;
import com.solvevik.zzby.mvp.bean.LoginBean;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.presenter.CheckLikeNameNumberPresenter;
import com.solvevik.zzby.mvp.presenter.LoginPresenter;
import com.solvevik.zzby.mvp.presenter.UpdataNicknamePresenter;
import com.solvevik.zzby.mvp.view.ICheckLikeNameNumberView;
import com.solvevik.zzby.mvp.view.ILoginView;
import com.solvevik.zzby.mvp.view.IUpdataNicknameView;
import com.solvevik.zzby.utils.DBAdapter;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.utils.ToolsShy;

import java.util.HashMap;

/**
 * Implements the login, name-check and nickname-update view callbacks so that each of the three
 * presenters built in initView can report back to this activity. initView must run before
 * initListener, because the listeners dereference the views it finds.
 */
public class LoginEntranceActivity extends BaseActivity implements ILoginView, View.OnClickListener, ICheckLikeNameNumberView, IUpdataNicknameView {
    private static final String TAG = "LoginEntranceActivity";
    private EditText nameView;
    private EditText passwordView;
    private LinearLayout llAllTitelBar, llNickLayout;
    private ImageView ivReturns, ivQQ;
    private TextView tvTitle, tvForgetPassword;
    private DBAdapter db;
    /**
     * Counter used only when a phone number has no stored row yet. It grows by one for each such
     * insert made by this activity instance, so the first new number is stored with "1".
     */
    private int number = 0;
    private LoginPresenter loginPresenter;
    private CheckLikeNameNumberPresenter checkLikeNameNumberPesenter;
    private UpdataNicknamePresenter upDataNickNamePresenter;
    private EditText edNick;
    private Button loginButton;
    /**
     * edNikeName holds the nickname most recently read from the field, and modifyNickName holds
     * the last one the server accepted. Comparing the two skips resubmitting an unchanged
     * nickname.
     */
    private String edNikeName, modifyNickName;//修改返回值

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_login_entrance);
        ivReturns = (ImageView) findViewById(R.id.iv_returns);
        ivQQ = (ImageView) findViewById(R.id.iv_qq);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("登录");
        tvForgetPassword = (TextView) findViewById(R.id.tv_forget_password);
        nameView = (EditText) findViewById(R.id.email);
        passwordView = (EditText) findViewById(R.id.password);
        llAllTitelBar = (LinearLayout) findViewById(R.id.ll_all_titlebar);
        llNickLayout = (LinearLayout) findViewById(R.id.ll_nick_layout);
        edNick = (EditText) findViewById(R.id.ed_nick);
        loginButton = (Button) findViewById(R.id.email_sign_in_button);
        // Each presenter receives this activity as its view, which is how the onLogin*,
        // onCheckLikeNameNumberSuccess, onUpdataNicknameSucceed and onFail callbacks arrive here.
        loginPresenter = new LoginPresenter(this);
        checkLikeNameNumberPesenter = new CheckLikeNameNumberPresenter(this);
        upDataNickNamePresenter = new UpdataNicknamePresenter(this);

    }

    @Override
    public void initListener() {
        ivReturns.setOnClickListener(this);
        tvForgetPassword.setOnClickListener(this);
        findViewById(R.id.email_sign_in_button).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        attemptLogin();
                    }
                });
        nameView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit to the phone field. A request is sent only once the text
            // passes Tools.isMobileNO; any other text hides the nickname row again.
            @Override
            public void afterTextChanged(Editable s) {
                String email = nameView.getText().toString();
                if (Tools.isMobileNO(email)) {
                    HashMap<String, String> paraMap = Tools.getParameterMap(
                            new String[]{
                                    "UserName"
                            },
                            new String[]{
                                    Tools.encryptionPWD(email)
                            });
                    checkLikeNameNumberPesenter.getNetworkData(paraMap);
                } else {
                    llNickLayout.setVisibility(View.GONE);
                }
            }
        });
        edNick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        passwordView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String email = nameView.getText().toString();
                edNikeName = edNick.getText().toString().trim();
                if (hasFocus && edNick.isShown()) {
                    if (Tools.isNull(edNikeName)) {
                        MyToast.showToast("昵称不能为空!");
                    } else if (ToolsShy.veriterNumbers(edNikeName)) {
                        MyToast.showToast("请修改为中文或英文昵称!");
                    } else if (!Tools.isNull(modifyNickName) && modifyNickName.equals(edNikeName)) {
                        MyLog.e(TAG, "昵称相同不做处理！");
                    } else {
                        HashMap<String, String> paraMaps = Tools.getParameterMap(
                                new String[]{
                                        "UserName", "NickName"
                                },
                                new String[]{
                                        Tools.encryptionPWD(email), edNikeName
                                });
                        upDataNickNamePresenter.getNetworkData(paraMaps);
                    }
                }
            }
        });
    }


    /**
     * Checks run in a fixed order, and only the first failure is shown as a toast. The order is
     * empty phone, empty password, password shorter than 6 characters, then phone not an
     * 11-character mobile number. Only input that passes every check reaches the attempt counter
     * and the network call.
     */
    private void attemptLogin() {
        // Reset errors.
        nameView.setError(null);
        passwordView.setError(null);
        String email = nameView.getText().toString();
        String password = passwordView.getText().toString();
        if (Tools.isNull(email)) {
            MyToast.showToast(getString(R.string.error_null_phone));
        } else if (Tools.isNull(password)) {
            MyToast.showToast(getString(R.string.error_null_password));
        } else if (!Tools.isNull(password) && !isPasswordValid(password)) {
            MyToast.showToast(getString(R.string.error_invalid_password));
        } else if (email.length() == 11 && Tools.isMobileNO(email)) {
            edNikeName = edNick.getText().toString().trim();
            // The nickname is required only while its row is shown, which happens after the name
            // check reports an all-digit name.
            if (edNick.isShown()) {
                if (Tools.isNull(edNikeName)) {
                    MyToast.showToast("昵称不能为空!");
                    return;
                } else if (ToolsShy.veriterNumbers(edNikeName)) {
                    MyToast.showToast("请修改为中文或英文昵称!");
                    return;
                }
            }

            // Every attempt that reaches this point is counted before the request is sent, whether
            // the login later succeeds or fails. The database is left open here and closed in
            // loginResult or onLoginFail.
            db = App.getInstance().getUserDb();
            db.open();
            Cursor c = db.getContact(email);
            if (c.moveToFirst()) {
                int num = Integer.parseInt(c.getString(2));
                // Column 2 holds the attempt count. For example, a stored "9" passes and is
                // updated to "10", so the next attempt reads 10, hits this branch, and is refused
                // without any network call.
                if (num > 9) {
                    MyToast.showToast(getString(R.string.login_number_max));
                    c.close();
                    db.close();
                    return;
                }
                db.updateContact(c.getLong(0), c.getString(1), num + 1 + "");
            } else {
                number += 1;
                db.insertContact(email, number + "");
            }
            c.close();

            // The login time recorded here is the value initData compares against
            // ToolsShy.getStartTime() to decide whether to clear the counts.
            App.getInstance().setLoginTimer(System.currentTimeMillis());

            showLoading();
            MyLog.e(TAG, "client id =" + App.getInstance().getClientId());
            // The phone number is sent through Tools.encryptionPWD, and the password is sent as
            // typed. The assignments inside the array also keep both values in the phone and pwd
            // fields.
            HashMap<String, String> map = Tools.getParameterMap(
                    new String[]{
                            "UserName",
                            "password",
                            "ClientID",
                            "DeviceToken",
                            "Type",
                    },
                    new String[]{
                            phone = Tools.encryptionPWD(email),
                            pwd = password,
                            App.getInstance().getClientId(),
                            "0",
                            "android",
                    });
            loginPresenter.getNetworkData(map);
        } else {
            MyToast.showToast(getString(R.string.error_phone_lengt));
        }
    }

    /**
     * Set as a side effect of building the login map. pwd is later saved through App.setPWD when
     * the login succeeds.
     */
    private String pwd, phone;

    /**
     * Only length is checked, so "12345" is rejected and any six characters are accepted.
     */
    private boolean isPasswordValid(String password) {
        return password.length() >= 6;
    }

    @Override
    public void initData() {
        MyLog.e(TAG, "ToolsShy.getStartTime()=" + ToolsShy.getStartTime() + "\nApp.getInstance().getLoginTimer()=" + App.getInstance().getLoginTimer());
        Long l = Long.valueOf("1489505200000");
        // When the start time is later than the last login time, all stored attempt counts are
        // deleted. This resets the per-number limit.
        if (ToolsShy.getStartTime() > App.getInstance().getLoginTimer()) {
            MyLog.e(TAG, "Runnable new befor");
            Handler handler = new Handler();
            Runnable r = new Runnable() {
                public void run() {
                    db = App.getInstance().getUserDb();
                    db.open();
                    DeleteContact();
                }
            };
            // The Runnable opens the database itself after 8000 ms. Until then, db may still be
            // null if no login attempt has been made.
            handler.postDelayed(r, 8000);
            if (!Tools.isNull(db)) {
                MyLog.e(TAG, "Runnable new db ");
            }
        }
    }

    private void DeleteContact() {
        // Deletes every contact row rather than one number's row, then closes the connection
        // opened by the Runnable.
        if (!Tools.isNull(db)) {
            MyLog.e(TAG, "Runnable new DeleteContact");
            db.deleteAllContact();
            db.close();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!Tools.isNull(db)) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_returns:
                finish();
                break;
            case R.id.tv_forget_password:
                // Finishes this screen after starting the reset flow, so pressing back there does
                // not return to this login screen.
                Intent intent = new Intent(this, ResetPasswordOneActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    private void loginResult(LoginBean bean) {
        hideLoading();
        // Success requires a non-null bean whose code is "0". Every profile field is read from the
        // first element of the data list and stored in the App singleton.
        if (bean != null && "0".equals(bean.getCode())) {
            String memberID = String.valueOf(bean.getData().get(0).getMemberID());
            MobclickAgent.onProfileSignIn(memberID);
            App.getInstance().setMemberID(memberID);
            App.getInstance().setUserIdentity(String.valueOf(bean.getData().get(0).getIdentitys()));
            App.getInstance().setPhone(bean.getData().get(0).getPhone());
            App.getInstance().setPWD(pwd);
            // A phone login replaces any earlier third-party one, which auto re-login would prefer.
            App.getInstance().setOpenID("");
            App.getInstance().setNickName(bean.getData().get(0).getNickName());
            App.getInstance().setUserIntro(bean.getData().get(0).getIntro());
            App.getInstance().setAttentionCount(String.valueOf(bean.getData().get(0).getAttentionCount()));
            App.getInstance().setSubscriptionCount(String.valueOf(bean.getData().get(0).getSubscriptionCount()));
            App.getInstance().setUserGrade(String.valueOf(bean.getData().get(0).getMemberGrade()));
            App.getInstance().setUserIcon(bean.getData().get(0).getUserIcon());
            App.getInstance().setUserEmail(bean.getData().get(0).getEmail());
            App.getInstance().setUserSex(String.valueOf(bean.getData().get(0).getSex()));
            App.getInstance().setPersonalized(bean.getData().get(0).getPersonalized());
            App.getInstance().setNewAttention(String.valueOf(bean.getData().get(0).getNewAttention()));
            App.getInstance().setNewMessage(String.valueOf(bean.getData().get(0).getNewMessage()));
            App.getInstance().setNewFans(String.valueOf(bean.getData().get(0).getNewFans()));
            App.getInstance().setTeacherId(bean.getData().get(0).getTeacherID());
            App.getInstance().setLCMemberID(bean.getData().get(0).getLCMemberID());
            App.getInstance().setLCMemberLevelID(bean.getData().get(0).getLCLevel());
            App.getInstance().setLCPassWord(bean.getData().get(0).getLCPassWord());
            App.getInstance().setLCNickName(bean.getData().get(0).getLCNickName());
            MyLog.e(TAG, "number =" + number);
            // Closes the database left open by attemptLogin before the screen finishes.
            if (!Tools.isNull(db)) {
                db.close();
            }
            finish();
        } else {
            MyToast.showToast("登录失败");
        }
    }

    @Override
    public void onLoginSucceed(LoginBean bean) {
        loginResult(bean);
    }

    @Override
    public void onLoginFail(String msg) {
        // Hides the loading view shown in attemptLogin, shows the server's message, and closes the
        // database opened for the attempt count.
        hideLoading();
        MyToast.showToast(msg);
        if (!Tools.isNull(db)) {
            db.close();
        }
    }

    @Override
    public void onFail(String msg) {
        hideLoading();
        // Reacts to two specific message texts. The all-digits message reveals the nickname row.
        // The name-already-used message disables the login button until onUpdataNicknameSucceed
        // enables it again.
        if (msg.equals("全部是数字")) {
            llNickLayout.setVisibility(View.VISIBLE);
        }
        if (msg.equals("该昵称已被使用,请重新输入！")) {
            MyToast.showToast(msg);
            loginButton.setEnabled(false);
        }
    }

    @Override
    public void onCheckLikeNameNumberSuccess(NullDataBean bean) {
        // A successful name check means no nickname is needed, so the row is hidden and
        // attemptLogin skips the nickname checks.
        llNickLayout.setVisibility(View.GONE);
    }

    @Override
    public void onUpdataNicknameSucceed(NullDataBean bean) {
        // Records the accepted nickname so the focus listener will not send it again, and
        // re-enables the login button disabled by onFail.
        modifyNickName = edNikeName;
        loginButton.setEnabled(true);
    }
}

/*
 * Settings screen with a cache size display and a clear-cache button, a link to the complaint
 * screen, a version dialog and sign-out. The cache size is read in initData and again after
 * clearing. It keeps its last value, starting at "0k", when DataCleanManager throws. Sign-out
 * sends the encrypted phone number to the sign-out presenter, then blanks every stored profile and
 * LC field in App, opens LoginActivity and finishes. The presenter's reply is not waited for.
 */
package com.solvevik.zzby.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.base.BaseActivity;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.presenter.UserLoginSignOutInfoPresenter;
import com.solvevik.zzby.mvp.view.IUserLoginSignOutInfoView;
import com.solvevik.zzby.utils.DataCleanManager;
import com.solvevik.zzby.utils.DialogModel;
import com.solvevik.zzby.utils.MyDialog;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.view.IDialogView;

import java.util.HashMap;

/**
 * desc:系统设置
 */
public class SystemSettingsActivity extends BaseActivity implements View.OnClickListener, IUserLoginSignOutInfoView {
    private LinearLayout llKillCache;
    private LinearLayout llStateBack;
    private LinearLayout llVersionMessage;
    private ImageView ivReturns;
    private TextView tvTitle;
    private Intent intent;
    private Button btExit;
    private UserLoginSignOutInfoPresenter signOutInfoPresenter;

    private Handler handler = new Handler();
    private TextView tvDataSize;
    /**
     * Text shown in tvDataSize. It keeps its previous value whenever reading the cache size
     * throws.
     */
    private String cacheSize = "0k";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_system_settings);
        llKillCache = (LinearLayout) findViewById(R.id.ll_kill_cache);
        llStateBack = (LinearLayout) findViewById(R.id.ll_state_back);
        llVersionMessage = (LinearLayout) findViewById(R.id.ll_version_message);
        ivReturns = (ImageView) findViewById(R.id.iv_returns);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.me_system_settings));

        btExit = (Button) findViewById(R.id.bt_exit);

        tvDataSize = (TextView) findViewById(R.id.tv_datasize);
        signOutInfoPresenter = new UserLoginSignOutInfoPresenter(this);
    }

    @Override
    public void initListener() {
        llKillCache.setOnClickListener(this);
        llStateBack.setOnClickListener(this);
        llVersionMessage.setOnClickListener(this);
        btExit.setOnClickListener(this);
        ivReturns.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // A failure is only printed, and tvDataSize then shows the previous value.
        try {
            cacheSize = DataCleanManager.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvDataSize.setText(cacheSize);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_returns:
                finish();
                break;
            case R.id.ll_kill_cache:
                // Asks for confirmation first. The positive button closes the dialog, clears the
                // caches, re-reads the size and shows it.
                showMyDialog("缓存清理", "是否清理缓存？", true, true, new IDialogView() {
                    @Override
                    public void onPositiveClick() {
                        hideDialog();
                        DataCleanManager.clearAllCache(SystemSettingsActivity.this);
                        try {
                            cacheSize = DataCleanManager.getTotalCacheSize(SystemSettingsActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        tvDataSize.setText(cacheSize);
                    }

                    @Override
                    public void onNegativeClick() {
                        hideDialog();
                    }
                });
                break;
            case R.id.ll_state_back:
                intent = new Intent(SystemSettingsActivity.this, ComplaintAndAdciesActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_version_message:
                // Opens the version dialog, which closes when its completion callback fires.
                MyDialog.showVersionMessageDialog(this, "", new DialogModel() {
                    @Override
                    public void onCompleteClick(Dialog dialog, String content) {
                        dialog.dismiss();
                    }
                });

                break;
            case R.id.bt_exit:
                // Must run before the App fields are cleared, because userSignOut reads the stored
                // phone number.
                userSignOut();
                App.getInstance().setNickName("");
                App.getInstance().setPWD("");
                App.getInstance().setPhone("");
                App.getInstance().setAttentionCount("");
                App.getInstance().setSubscriptionCount("");
                App.getInstance().setMemberID("");
                App.getInstance().setUserIdentity("");
                App.getInstance().setUserIntro("");
                App.getInstance().setUserGrade("");
                App.getInstance().setUserIcon("");
                App.getInstance().setUserEmail("");
                App.getInstance().setUserSex("");
                App.getInstance().setPersonalized("");
                App.getInstance().setNewAttention("");
                App.getInstance().setNewMessage("");
                App.getInstance().setNewFans("");

                App.getInstance().setLCNickName("");
                App.getInstance().setLCPassWord("");
                // The level ID is an int, so -1 stands in for "no level" where the other fields
                // are set to "".
                App.getInstance().setLCMemberLevelID(-1);
                App.getInstance().setLCMemberID("");
                // Goes to the login screen and closes settings, without waiting for the sign-out
                // reply.
                Tools.intent(this, LoginActivity.class);
                finish();
                break;
        }
    }

    private void userSignOut() {
        // The stored phone number, passed through Tools.encryptionPWD, is sent as UserName.
        HashMap<String, String> paraMap = Tools.getParameterMap(new String[]{"UserName"}, new String[]{Tools.encryptionPWD(App.getInstance().getPhone())});
        signOutInfoPresenter.getNetworkData(paraMap);
    }

    /**
     * Left empty, because the screen has already moved on to login by the time a reply can arrive.
     */
    @Override
    public void onUserLoginSignOutSucceed(NullDataBean bean) {

    }

    /**
     * Failures are ignored for the same reason, so nothing is shown to the user.
     */
    @Override
    public void onFail(String tisMessage) {

    }
}

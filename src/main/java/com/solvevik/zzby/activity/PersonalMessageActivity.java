/*
 * Shows the signed-in user's profile fields from the App singleton. It lets the user edit
 * nickname, sex and signature through MyDialog popups, open the avatar or password screens, or log
 * out. Each confirmed edit builds a parameter map with Tools.getParameterMap and stores the dialog
 * and entered value in myDialog and updateText. It then hands the map to the matching presenter.
 * The presenter answers through an on...Succeed callback, which closes that dialog and writes
 * updateText into App and the label, or through onFail. initView must run before initListener and
 * initData, since both use the views it looks up.
 */
package com.solvevik.zzby.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.base.BaseActivity;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.presenter.UpdataNicknamePresenter;
import com.solvevik.zzby.mvp.presenter.UpdataPasswordPresenter;
import com.solvevik.zzby.mvp.presenter.UpdataPersonalizedPresenter;
import com.solvevik.zzby.mvp.presenter.UpdataSexPresenter;
import com.solvevik.zzby.mvp.presenter.UserLoginSignOutInfoPresenter;
import com.solvevik.zzby.mvp.view.IUpdataNicknameView;
import com.solvevik.zzby.mvp.view.IUpdataPasswordView;
import com.solvevik.zzby.mvp.view.IUpdataSexView;
import com.solvevik.zzby.mvp.view.IUpdatePersonalizedView;
import com.solvevik.zzby.mvp.view.IUserLoginSignOutInfoView;
import com.solvevik.zzby.utils.DialogModel;
import com.solvevik.zzby.utils.MyDialog;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.utils.ToolsShy;

import java.util.HashMap;

public class PersonalMessageActivity extends BaseActivity implements
		IUpdataSexView, IUpdataPasswordView, IUpdatePersonalizedView,
		IUpdataNicknameView, View.OnClickListener,IUserLoginSignOutInfoView {

	private ImageView ivReturns;
	private TextView tvTitle;
	private ImageView ivPhoto;
	private LinearLayout llNick;
	private TextView tvNick;
	private LinearLayout llSex;
	private TextView tvSex;
	private LinearLayout llSign;
	private TextView tvSign;
	private LinearLayout llPWD;
	private TextView tvPWD;
	private TextView tvPhone;
	private TextView tvMailBox;
	private LinearLayout btnLogoff;
	/**
	 * Each presenter is built with this activity as its view, so its results arrive in the
	 * callbacks further down.
	 */
	private UpdataSexPresenter upDataSexPresenter;
	private UpdataPasswordPresenter upDatapasswordPresenter;
	private UpdataPersonalizedPresenter updatePersonalizedPresenter;
	private UpdataNicknamePresenter updataNicknamePresenter;
	private ImageView ivQQ;
	private UserLoginSignOutInfoPresenter signOutInfoPresenter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
	@Override
	public void initView() {
		// Every findViewById below resolves against this layout, so setContentView has to come
		// first.
		setContentView(R.layout.activity_personal_message);
		ivReturns = (ImageView) findViewById(R.id.iv_returns);
		ivQQ = (ImageView)findViewById(R.id.iv_qq);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText(getResources().getText(R.string.personal_message));
		ivPhoto = (ImageView) findViewById(R.id.iv_photo);
		llNick = (LinearLayout) findViewById(R.id.ll_nick);
		tvNick = (TextView) findViewById(R.id.tv_nick);
		llSex = (LinearLayout) findViewById(R.id.ll_sex);
		tvSex = (TextView) findViewById(R.id.tv_sex);
		llSign = (LinearLayout) findViewById(R.id.ll_sign);
		tvSign = (TextView) findViewById(R.id.tv_sign);
		llPWD = (LinearLayout) findViewById(R.id.ll_pwd);
		tvPWD = (TextView) findViewById(R.id.tv_pwd);
		tvPhone = (TextView) findViewById(R.id.tv_phone);
		tvMailBox = (TextView) findViewById(R.id.tv_mailbox);
		btnLogoff = (LinearLayout) findViewById(R.id.btn_logoff);
	}

	@Override
	public void initListener() {
		ivReturns.setOnClickListener(this);
		ivQQ.setOnClickListener(this);
		ivPhoto.setOnClickListener(this);
		llNick.setOnClickListener(this);
		llSex.setOnClickListener(this);
		llSign.setOnClickListener(this);
		llPWD.setOnClickListener(this);
		btnLogoff.setOnClickListener(this);
		// The click handlers below call these presenters, so they must be set before any edit
		// dialog can be confirmed.
		updataNicknamePresenter = new UpdataNicknamePresenter(this);
		updatePersonalizedPresenter = new UpdataPersonalizedPresenter(this);
		upDatapasswordPresenter = new UpdataPasswordPresenter(this);
		upDataSexPresenter = new UpdataSexPresenter(this);
		signOutInfoPresenter = new UserLoginSignOutInfoPresenter(this);
	}

	@Override
	public void initData() {
		// Labels are filled once here; later edits update both App and the label in the success
		// callbacks, so this does not need to run again.
		tvNick.setText(App.getInstance().getNickName());
		tvSign.setText(App.getInstance().getPersonalized());
		tvPWD.setText(App.getInstance().getPWD());
		tvPhone.setText("已绑定");
		tvMailBox.setText(App.getInstance().getUserEmail());
		// A stored sex of "0" shows the first label and any other value shows the second;
		// onUpdataSexSucceed applies the same mapping.
		if (App.getInstance().getUserSex().equals("0")) {
			tvSex.setText("男");
		} else {
			tvSex.setText("女");
		}
		
	}

	public void onClick(View v) {
		switch (v.getId()) {
		// The avatar image is reloaded in onResume, so a change made in
		// PersonalAvatarModifyActivity shows on return.
		case R.id.iv_photo:
			Intent intent = new Intent(this, PersonalAvatarModifyActivity.class);
			startActivity(intent);
			break;
		case R.id.iv_returns:
			finish();
			break;
		case R.id.iv_qq:
			Tools.openQQ(this);
			break;
		case R.id.ll_nick:
			// 昵称
			MyDialog.showDialog(this, "名 字", App.getInstance().getNickName(),
					new DialogModel() {
						// 点击确定按钮触发
						@Override
						public void onCompleteClick(Dialog dialog, String nick) {
							// When ToolsShy.veriterNumbers accepts the text, the hint toast is
							// shown and the method returns before showLoading, so the dialog stays
							// open and no request is sent.
							if (ToolsShy.veriterNumbers(nick)) {
								MyToast.showToast(getString(R.string.register_nick_hint));
								return;
							}

							showLoading();
							// Kept so the success callback can dismiss the dialog once the server
							// confirms.
							myDialog = dialog;
							// The nickname request identifies the user by the phone number passed
							// through Tools.encryptionPWD, while the sex and signature requests
							// use MemberID.
							HashMap<String, String> map = Tools
									.getParameterMap(new String[] { "UserName",
											"NickName" }, new String[] {

									Tools.encryptionPWD(App.getInstance()
											.getPhone()), nick });
							updataNicknamePresenter.getNetworkData(map);
							// Remembered for onUpdataNicknameSucceed; whichever dialog was
							// confirmed last overwrites it.
							updateText = nick;
						}
					});
			break;
		case R.id.ll_sex:
			// 性别
			MyDialog.showSexDialog(this, "性 别", new DialogModel() {
				// 点击确定按钮触发
				@Override
				public void onCompleteClick(Dialog dialog, String sex) {

					showLoading();
					myDialog = dialog;
					HashMap<String, String> map = Tools.getParameterMap(
							new String[] { "MemberID", "sex" }, new String[] {

							App.getInstance().getMemberID(), sex });
					upDataSexPresenter.getNetworkData(map);
					// The raw value from showSexDialog is stored; onUpdataSexSucceed turns it into
					// a label, so "0" becomes the first label.
					updateText = sex;
				}
			});
			break;
		case R.id.ll_sign:
			MyDialog.showDialog(this, "个性签名", App.getInstance()
					.getPersonalized(), new DialogModel() {
				// 点击确定按钮触发
				@Override
				public void onCompleteClick(Dialog dialog, String sign) {

					showLoading();
					myDialog = dialog;
					HashMap<String, String> map = Tools
							.getParameterMap(new String[] { "MemberID",
									"Personalized" }, new String[] {

							App.getInstance().getMemberID(), sign });
					updatePersonalizedPresenter.getNetworkData(map);
					updateText = sign;
				}
			});
			break;
		case R.id.ll_pwd:
			// 登录密码
			Intent intent2 = new Intent(this, ModifyPassWordActivity.class);
			startActivity(intent2);
			break;
		case R.id.btn_logoff:
			// 安全退出登录
			if(!Tools.isNull(App.getInstance().getMemberID())){
				// userSignOut reads the phone number to build its request, so it must run before
				// setPhone("") below clears it.
				userSignOut();
				// The session fields are reset right away, without waiting for
				// onUserLoginSignOutSucceed; the member level is set to -1 rather than an empty
				// string.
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
				App.getInstance().setLCMemberLevelID(-1);
				App.getInstance().setLCMemberID("");
				finish();
			}else{
				MyToast.showToast("您已退出登录,请重新登录！");
			}

			break;
		}
	}
	/**
	 * Shows loading and sends a username built the same way as in the nickname request, from the
	 * phone number through Tools.encryptionPWD; the result reaches onUserLoginSignOutSucceed or
	 * onFail.
	 */
	private void userSignOut(){
		showLoading();
		HashMap<String, String> paraMap = Tools.getParameterMap(new String[] {
				 "UserName" }, new String[] { 
				Tools.encryptionPWD(App.getInstance().getPhone()) });
		signOutInfoPresenter.getNetworkData(paraMap);
	}
	/**
	 * Dialog of the most recently confirmed edit, null until the first confirm; the success
	 * callbacks dismiss it only if it is still showing.
	 */
	private Dialog myDialog;
	private String updateText;

	@Override
	public void onUpdataNicknameSucceed(NullDataBean nullData) {
		hideLoading();
		if (myDialog != null && myDialog.isShowing()) {
			myDialog.dismiss();
		}
		// Both setters receive the new name, which keeps App's nickname and its LC copy in step.
		App.getInstance().setNickName(updateText);
		App.getInstance().setLCNickName(updateText);
		tvNick.setText(updateText);
		MyToast.showToast(nullData.getMsg());
	}

	@Override
	public void onFail(String msg) {
		hideLoading();
		MyToast.showToast(msg);
	}

	@Override
	public void onUpdataPersonalizedSucceed(NullDataBean nullData) {
		hideLoading();
		if (myDialog != null && myDialog.isShowing()) {
			myDialog.dismiss();
		}
		App.getInstance().setPersonalized(updateText);
		tvSign.setText(updateText);
		MyToast.showToast(nullData.getMsg());
	}

	@Override
	public void onUpdataPasswordSucceed(NullDataBean nullData) {
		hideLoading();
		if (myDialog != null && myDialog.isShowing()) {
			myDialog.dismiss();
		}
		App.getInstance().setPWD(updateText);
		tvPWD.setText(updateText);
		Tools.intent(this, LoginActivity.class);
		MyToast.showToast("修改成功，请重新登录！");
		finish();
	}

	@Override
	public void onUpdataSexSucceed(NullDataBean nullData) {
		hideLoading();
		if (myDialog != null && myDialog.isShowing()) {
			myDialog.dismiss();
		}
		// Comparing from the literal side means a null updateText falls through to the second
		// label instead of throwing.
		if("0".equals(updateText)){
			tvSex.setText("男");
		}else{
			tvSex.setText("女");
		}
		App.getInstance().setUserSex(updateText);
		MyToast.showToast(nullData.getMsg());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded on every resume so an avatar changed on another screen appears when the user
		// comes back.
		Tools.setImageViewPortraits(App.getInstance().getUserIcon(), ivPhoto);
	}
	@Override
	public void onUserLoginSignOutSucceed(NullDataBean nullData) {
		// Only the loading indicator is cleared here; the session fields were already reset when
		// logout was tapped.
		hideLoading();
	}
}

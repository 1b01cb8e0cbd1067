/*
 * Shows the user's header from the App singleton: avatar, nickname, follow and subscription counts
 * and signature. Below it, a content area holds either FollowItemFragment or
 * SubscribeItemFragment. The "flag" intent extra picks which fragment, title and highlighted tab
 * appear first. The header is reloaded in onResume so it reflects changes made on other screens.
 * Tapping the follow tab swaps a fresh FollowItemFragment in, while the subscription tab only
 * shows a toast.
 */
package com.solvevik.zzby.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.base.BaseActivity;
import com.solvevik.zzby.fragment.FollowItemFragment;
import com.solvevik.zzby.fragment.SubscribeItemFragment;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;

public class PersonalPageActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView ivReturns;
	private TextView tvTitle;
	private ImageView ivPersonalHead;
	private TextView tvPersonalName;
	private TextView tvMeFollowCount;
	private TextView tvSubscriptionCount;
	private TextView tvPersionIntr;
	private LinearLayout rlMeFollow;
	private LinearLayout rlMeSubscription;
	private TextView tvTabFollow;
	private View vmFolLine;
	private TextView tvTabSubscription;
	private View vmSubLine;
	private FrameLayout flContent;
	/**
	 * Intent extra read in initData: "default" opens the follow view and any other value opens the
	 * subscription view.
	 */
	private String flag;
	private ImageView ivQQ;
	private LinearLayout llAllTitleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
	@Override
	public void initView() {
		setContentView(R.layout.activity_personal_page);
		llAllTitleBar = (LinearLayout)findViewById(R.id.ll_all_titlebar);
		ivReturns = (ImageView) findViewById(R.id.iv_returns);
		ivQQ = (ImageView)findViewById(R.id.iv_qq);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		ivPersonalHead = (ImageView) findViewById(R.id.iv_personal_head);
		tvPersonalName = (TextView) findViewById(R.id.tv_personal_name);
		tvMeFollowCount = (TextView) findViewById(R.id.tv_me_follow_count);
		tvSubscriptionCount = (TextView) findViewById(R.id.tv_subscription_count);
		tvPersionIntr = (TextView) findViewById(R.id.persion_introdction);
		rlMeFollow = (LinearLayout) findViewById(R.id.rl_me_follow);
		rlMeSubscription = (LinearLayout) findViewById(R.id.rl_me_subscription);
		tvTabFollow = (TextView) findViewById(R.id.tv_tab_follow);
		vmFolLine = findViewById(R.id.vm_fol_line);
		tvTabSubscription = (TextView) findViewById(R.id.tv_tab_subscription);
		vmSubLine = findViewById(R.id.vw_sub_line);
		flContent = (FrameLayout) findViewById(R.id.fl_content);
		// The title bar is given the new_transparent colour so the header shows through it.
		llAllTitleBar.setBackgroundColor(ContextCompat.getColor(this,R.color.new_transparent));
	}

	@Override
	public void initListener() {
		rlMeFollow.setOnClickListener(this);
		rlMeSubscription.setOnClickListener(this);
		ivReturns.setOnClickListener(this);
		ivQQ.setOnClickListener(this);
	}

	/**
	 * Fetched once when the activity object is built and reused for every fragment transaction
	 * below.
	 */
	FragmentManager fm = getSupportFragmentManager();
	@Override
	public void initData() {
		flag = getIntent().getStringExtra("flag");
		// 先选择为我已选中
		rlMeFollow.setBackgroundResource(R.drawable.btn_user_myattention);
		rlMeSubscription.setBackgroundResource(R.drawable.btn_user_mysubscription);
		if (flag.equals("default")) {//点击的是我的关注
			// On this path the follow fragment is added, not replaced, under the tag
			// "FollowTtemFragment", since fl_content starts empty.
			tvTitle.setText("我的关注");
			// 先添加我的关注
			fm.beginTransaction()
					.add(R.id.fl_content,
							FollowItemFragment.newInstance("", ""),
							"FollowTtemFragment").commit();

		} else {//点击的是我的订阅
			tvTitle.setText("我的订阅");
			// The backgrounds are swapped so the highlighted drawable sits on the subscription tab
			// when that view opens first.
			rlMeFollow.setBackgroundResource(R.drawable.btn_user_mysubscription);
			rlMeSubscription.setBackgroundResource(R.drawable.btn_user_myattention);
			fm.beginTransaction()
			.replace(R.id.fl_content, 
					SubscribeItemFragment.newInstance("","")).commit();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every resume, so an avatar, nickname or signature edited in
		// PersonalMessageActivity appears on return.
		Tools.setImageViewPortraits(App.getInstance().getUserIcon(), ivPersonalHead);
		tvPersonalName.setText(App.getInstance().getNickName());
		tvMeFollowCount.setText(App.getInstance().getAttentionCount());
		tvSubscriptionCount.setText(App.getInstance().getSubscriptionCount());
		tvPersionIntr.setText(App.getInstance().getPersonalized());
		
	}
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_returns:
			finish();
			break;
		case R.id.iv_qq:
			Tools.openQQ(this);
			break;
		case R.id.rl_me_follow://我的关注

			// Re-highlights the follow tab and replaces whatever is in fl_content with a new
			// FollowItemFragment, even when the follow view is already showing.
			rlMeFollow.setBackgroundResource(R.drawable.btn_user_myattention);
			rlMeSubscription.setBackgroundResource(R.drawable.btn_user_mysubscription);
			fm.beginTransaction()
					.replace(R.id.fl_content,
							FollowItemFragment.newInstance("", ""))
					.commit();
			break;
		case R.id.rl_me_subscription://我的订阅
			// Only the expect_text message is shown; the fragment and the tab backgrounds stay as
			// they are.
			MyToast.showToast(getString(R.string.expect_text));
			break;
		}
	}

}

/*
 * Runs the chat panel of a live room. Outgoing text and flower gifts go to presenters, while
 * incoming chat arrives as broadcasts from ChatSocketService, which initData binds. Each chat line
 * is built as an HTML snippet in the shared html field by initMessage and then pushed into a local
 * WebView page by setJs. Gifts play as an overlay animation; when one is already playing, later
 * gifts wait in animList and the handler shows them in turn. A Timer asks for an online-user
 * update every minute. onAttach must set mContext before initData runs, and onDetach undoes the
 * receiver, the binding, the timer and pending handler work.
 */
package com.solvevik.zzby.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.activity.LiveRoomActivitySecond;
import com.solvevik.zzby.activity.OnLineCustomerActivity;
import com.solvevik.zzby.base.BaseFragment;
import com.solvevik.zzby.core.Html;
import com.solvevik.zzby.core.JavaScriptRedInterface;
import com.solvevik.zzby.mvp.bean.ChatsBean;
import com.solvevik.zzby.mvp.bean.DataBean;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.FaceListener;
import com.solvevik.zzby.mvp.listener.RedPackageListener;
import com.solvevik.zzby.mvp.presenter.FlowersPresenter;
import com.solvevik.zzby.mvp.presenter.GetUserOnlinePresenter;
import com.solvevik.zzby.mvp.presenter.SendMessagePresenter;
import com.solvevik.zzby.mvp.view.IFlowersView;
import com.solvevik.zzby.mvp.view.IGetUserOnlineView;
import com.solvevik.zzby.mvp.view.ISendMessageView;
import com.solvevik.zzby.services.ChatSocketService;
import com.solvevik.zzby.utils.DialogModel;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.PopupWindowModel;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.utils.ToolsShy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 直播间聊天
 */
public class RoomChatFragment extends BaseFragment implements View.OnClickListener, ISendMessageView, IFlowersView, IGetUserOnlineView {

	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";
	private static final String TAG = "RoomChatFragment";

	private String mParam1;
	private String mParam2;
	private WebView webview;
	private EditText etContent;
	/**
	 * Chat target index: 0 labels outgoing lines "所有人", and any other value labels them "主播". It
	 * is sent to the server as the "opposite" parameter.
	 */
	private int opposite = 0;
	private TextView tvObject;
	private PopupWindow popupWindow;
	private String[] arrayToWho;
	private LinearLayout layoutLw;
	private FrameLayout layoutLwView;
	private ImageView ivBg;
	private ImageView ivCountTens;
	private ImageView ivCountUnits;
	private ImageView ivIcon;
	private TextView tvName;
	/**
	 * Drawable of the gift button tapped last; onFlowersSucceed reads it only after the server
	 * confirms the gift.
	 */
	private int sendLwType;
	private SendMessagePresenter sendMessagePresenter;
	private FlowersPresenter flowersPresenter;  //送礼物
	/**
	 * Count entered in the last accepted gift dialog, shown by onFlowersSucceed.
	 */
	private int sendLwCount;
	/**
	 * The gift dialog is kept open until the server answers, so onFlowersSucceed can dismiss it
	 * only on success.
	 */
	private Dialog dialog;
	/**
	 * Time-of-day ("HH:mm:ss"-shaped) of the newest line shown. Incoming messages older than this
	 * are ignored, and null lets the first one through.
	 */
	private String newTime;
	/**
	 * Scratch slot shared by initMessage, setJs and the receiver; it holds whatever snippet was
	 * built last.
	 */
	private String html;
	/**
	 * Snapshot of the outgoing snippet, so a broadcast that overwrites html before the send
	 * response arrives does not change what is shown.
	 */
	private String sendHtml;
	private boolean isBound = false;
	/**
	 * ChatContentID of the last message shown; a broadcast repeating it is skipped.
	 */
	private int varChatContentID = 0;
	/**
	 * Moment the last outgoing message was built; on success it becomes newTime.
	 */
	private long prestoreStartTime;
	private Intent intent;
	private MsgReceiver msgReceiver;
	private ChatSocketService chatSocketService;
	/**
	 * Keeps a reference to the service while it is bound; it is cleared when the connection drops.
	 */
	ServiceConnection conn = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			chatSocketService = null;
			MyLog.e(TAG, "onServiceDisconnected chatSocketService = null");
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			chatSocketService = ((ChatSocketService.MsgBinder) service).getService();
		}
	};
	/**
	 * Host activity, cast in onAttach(Activity). It registers the receiver and binds the service.
	 */
	private LiveRoomActivitySecond mContext;
	/**
	 * Broadcast action the receiver listens for; the service side must use the same string.
	 */
	public static final String TAG_SOCKET_ACTION = "com.ChatSocketService.UI";

	private GetUserOnlinePresenter getUserOnlinePresenter;

	private static final int UPDATE_USER = 1;
	/**
	 * Runs UPDATE_USER requests sent from the Timer thread, as well as the delayed bind and the
	 * gift animation steps. onDetach clears all of them.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case UPDATE_USER:
					// The phone number is passed through Tools.encryptionPWD before it is sent as
					// "UserName".
					HashMap<String, String> map = Tools.getParameterMap(new String[]{"UserName"}, new String[]{Tools.encryptionPWD(App.getInstance().getPhone())});
					getUserOnlinePresenter.getNetworkData(map);
					MyLog.e(TAG, "App.getInstance().getPhone() =" + Tools.encryptionPWD(App.getInstance().getPhone()));
					break;
				default:
					break;
			}
		}
	};
	/**
	 * Timer and task from doUpDateUserOnline; onDetach cancels mTime.
	 */
	private Timer mTime;
	private TimerTask mTimerTask;

	public RoomChatFragment() {
		// Required empty public constructor
	}

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @param param1 Parameter 1.
	 * @param param2 Parameter 2.
	 * @return A new instance of fragment RoomChatFragment.
	 */
	public static RoomChatFragment newInstance(String param1, String param2) {
		RoomChatFragment fragment = new RoomChatFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both arguments are optional; without a Bundle, the params stay null.
		if (getArguments() != null) {
			mParam1 = getArguments().getString(ARG_PARAM1);
			mParam2 = getArguments().getString(ARG_PARAM2);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fragment_room_chat, container, false);
		return v;
	}

	@Override
	public void initView() {
		webview = (WebView) contentView.findViewById(R.id.chat_webview);
		etContent = (EditText) contentView.findViewById(R.id.chat_content);
		tvObject = (TextView) contentView.findViewById(R.id.chat_tv_spinner);
		layoutLw = (LinearLayout) contentView.findViewById(R.id.layout_lw);
		layoutLwView = (FrameLayout) contentView.findViewById(R.id.room_chat_lw_layout);
		ivBg = (ImageView) contentView.findViewById(R.id.room_chat_iv_bg);
		ivCountTens = (ImageView) contentView.findViewById(R.id.room_chat_iv_count_tens);
		ivCountUnits = (ImageView) contentView.findViewById(R.id.room_chat_iv_count_units);
		ivIcon = (ImageView) contentView.findViewById(R.id.room_chat_iv_icon);
		tvName = (TextView) contentView.findViewById(R.id.room_chat_tv_name);
		// The presenters get this fragment as their view and report back through
		// onSendMessageSucceed, onFlowersSucceed, getUserOnlineSucceed or onFail.
		sendMessagePresenter = new SendMessagePresenter(this);
		flowersPresenter = new FlowersPresenter(this);
		getUserOnlinePresenter = new GetUserOnlinePresenter(this);
	}

	@Override
	public void initListener() {
		contentView.findViewById(R.id.chat_iv_phiz).setOnClickListener(this);
		contentView.findViewById(R.id.chat_iv_flower).setOnClickListener(this);
		contentView.findViewById(R.id.chat_iv_assistant).setOnClickListener(this);
		contentView.findViewById(R.id.chat_iv_bouquet).setOnClickListener(this);
		contentView.findViewById(R.id.chat_send).setOnClickListener(this);
		contentView.findViewById(R.id.layout_chat_spinner).setOnClickListener(this);
		contentView.findViewById(R.id.iv_close_lw).setOnClickListener(this);
		contentView.findViewById(R.id.chat_iv_gift).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_close_lw:
				layoutLw.setVisibility(View.GONE);
				break;
			case R.id.chat_iv_assistant:
				Intent intent = new Intent(getActivity(), OnLineCustomerActivity.class);
				startActivity(intent);
				break;
			case R.id.chat_iv_gift:
				// Toggles the gift panel: visible becomes GONE and anything else becomes VISIBLE.
				if (layoutLw.getVisibility() == View.VISIBLE)
					layoutLw.setVisibility(View.GONE);
				else
					layoutLw.setVisibility(View.VISIBLE);
				break;
			case R.id.chat_iv_bouquet:
				// Set before the dialog opens, so a later success shows this button's drawable.
				sendLwType = R.drawable.live_sendflowers;
				ToolsShy.showDialog(2, getActivity(), getString(R.string.flowers_number), "", getString(R.string.affirm), new DialogModel() {
					@Override
					public void onCompleteClick(Dialog dialog, String str) {
						MyLog.e("count==duo>", str);
						// parseInt throws on non-numeric input. Values above 100 only show a
						// toast, so for example 150 sends nothing.
						if (Integer.parseInt(str) > 100) {
							MyToast.showToast(getString(R.string.error_count));
						} else {
							sendLwCount = Integer.parseInt(str);
							RoomChatFragment.this.dialog = dialog;
							// chatType 2 falls to initMessage's default, so html is not changed;
							// the call mainly stamps prestoreStartTime. A count of 5 gives "50"
							// here.
							initSendMessage("", 2, String.valueOf(Integer.parseInt(str) * 10));

							// This button sends JYID "1", and the other flower button sends "2".
							HashMap<String, String> maps = Tools.getParameterMap(new String[]{"MemberID", "Password", "JoinPropsNumber", "JYID"},
									new String[]{App.getInstance().getLCMemberID(), App.getInstance().getLCPassWord(), str, "1"});
							flowersPresenter.getNetworkData(maps);
						}
					}
				});
				break;
			case R.id.chat_iv_flower:
				sendLwType = R.drawable.live_sendflowersall;
				ToolsShy.showDialog(2, getActivity(), getString(R.string.flowers_number), "", getString(R.string.affirm), new DialogModel() {
					@Override
					public void onCompleteClick(Dialog dialog, String str) {
						MyLog.e("count==shu>", str);
						if (Integer.parseInt(str) > 100) {
							MyToast.showToast(getString(R.string.error_count));
						} else {
							sendLwCount = Integer.parseInt(str);
							RoomChatFragment.this.dialog = dialog;
							// chatType 1 with count × 100, so 5 gives "500".
							initSendMessage("", 1, String.valueOf(Integer.parseInt(str) * 100));
							HashMap<String, String> map = Tools.getParameterMap(new String[]{"MemberID", "Password", "JoinPropsNumber", "JYID"},
									new String[]{App.getInstance().getLCMemberID(), App.getInstance().getLCPassWord(), str, "2"});
							flowersPresenter.getNetworkData(map);
						}
					}
				});
				break;
			case R.id.chat_iv_phiz:
				popupWindow = ToolsShy.showPhizView(getActivity(), contentView, new FaceListener() {
					@Override
					public void onSetContext(String msg) {

					}

					@Override
					public void onFaceClick(final String msg) {
						// Posted through the handler so the text append and the popup dismiss run
						// on the handler's thread.
						handler.post(new Runnable() {
							@Override
							public void run() {
								etContent.setText(String.format("%s%s", etContent.getText().toString(), msg));
								if (popupWindow.isShowing())
									popupWindow.dismiss();
							}
						});
					}
				});
				break;
			case R.id.layout_chat_spinner:
				ToolsShy.showPopupWindow(getActivity(), contentView, arrayToWho, new PopupWindowModel() {
					@Override
					public void onCompleteClick(PopupWindow window, String str) {
						// The popup returns a 1-based position, so "2" gives opposite 1 and the
						// label 对 + arrayToWho[1] + 说.
						opposite = Integer.parseInt(str) - 1;
						tvObject.setText(String.format("%s%s%s:", "对", arrayToWho[opposite], "说"));
						if (window.isShowing())
							window.dismiss();
					}
				});
				break;
			case R.id.chat_send:
				String text = etContent.getText().toString();
				// Empty text is refused with a toast and nothing is sent.
				if (Tools.isNull(text)) {
					MyToast.showToast("不能发送空文本！");
				} else {
					//发送文本信息
					sendMessage(text);
				}
				break;
			default:

				break;
		}
	}

	private void initSendMessage(String text, int chatType, String count) {
		// This timestamp is both the displayed time and the basis for newTime after a successful
		// send.
		prestoreStartTime = System.currentTimeMillis();
		String timeStr = Tools.longTOTimeType(prestoreStartTime);
		// Only the label is chosen here; the target sent to the server is the numeric opposite.
		String objectStr = opposite == 0 ? "所有人" : "主播";
		initMessage(App.getInstance().getLCMemberLevelID(), chatType, "", App.getInstance().getLCNickName(), objectStr, count, timeStr, text);
	}

	//发送文本消息
	private void sendMessage(String text) {
		initSendMessage(text, 0, "");
		// html is copied right away, because incoming broadcasts reuse that field before the
		// network reply arrives.
		sendHtml = html;

		MyLog.e(TAG, "App.getInstance().getLCMemberID()=" + App.getInstance().getLCMemberID());
		HashMap<String, String> map = Tools.getParameterMap(new String[]{"chatContent", "MemberID", "opposite", "PassWord"}, new String[]{text, App.getInstance().getLCMemberID(), String.valueOf(opposite), App.getInstance().getLCPassWord()});
		sendMessagePresenter.getNetworkData(map);
	}

	@Override
	public void onSendMessageSucceed(DataBean dataBean) {
		hideLoading();
		// Code "0" means success. Only then is the line added to the page and the input cleared,
		// so a failed text stays editable.
		if ("0".equals(dataBean.getCode())) {
			newTime = Tools.timeToString(prestoreStartTime);
			// Keeps the text from index 11 through two characters past the last colon. For
			// "yyyy-MM-dd HH:mm:ss" this gives "HH:mm:ss", which matches the receiver's cut.
			newTime = newTime.substring(11, newTime.lastIndexOf(":") + 3);
			MyLog.e("RoomChatFragment", "onSendMessageSucceed newTime:" + newTime);
			// Restores this send's snippet before setJs reads html.
			html = sendHtml;
			setJs("addText");
			etContent.setText("");
		} else {
			MyToast.showToast("发送失败");
		}
	}

	@Override
	public void onFail(String msg) {
		hideLoading();
		MyToast.showToast(msg);
	}

	@Override
	public void onFlowersSucceed(DataBean bean) {
		hideLoading();
		if ("0".equals(bean.getCode())) {
			// The dialog closes only on success; on failure it stays open for another try.
			if (dialog != null && dialog.isShowing())
				dialog.dismiss();
			// Uses the type and count stored by the last gift dialog and queues the animation if
			// one is already playing.
			setLwView(sendLwType, ToolsShy.getUserIcons(App.getInstance().getLCMemberLevelID()), String.valueOf(sendLwCount), App.getInstance().getLCNickName());
		} else {
			MyToast.showToast("发送失败");
		}
	}


	@Override
	public void getUserOnlineSucceed(NullDataBean bean) {

	}

	@SuppressLint({"SetJavaScriptEnabled", "SimpleDateFormat"})
	@Override
	public void initData() {
		msgReceiver = new MsgReceiver();
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(TAG_SOCKET_ACTION);
		// Registered on the activity context; onDetach unregisters it from the same context.
		mContext.registerReceiver(msgReceiver, intentFilter);

		intent = new Intent(mContext, ChatSocketService.class);
		MyLog.e(TAG, "initData");

		// The bind is delayed by 1 s. If onDetach runs first, removeCallbacksAndMessages drops it
		// and nothing is bound.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Parameters are set before binding, so the service sees them when it starts.
				ChatSocketService.setParameters(App.getInstance().getPhone(), 0);
				isBound = mContext.bindService(intent, conn, Context.BIND_AUTO_CREATE);
			}
		}, 1000);


		// The loading state ends on the first accepted broadcast, or on a send or gift response.
		showLoading();
		// arrayToWho must be loaded before the target popup is used.
		arrayToWho = getActivity().getResources().getStringArray(R.array.towho);
		WebSettings webSetting = webview.getSettings();
		webSetting.setJavaScriptEnabled(true);
		webSetting.setDisplayZoomControls(true);
		webSetting.setDomStorageEnabled(true);
		webSetting.setPluginState(WebSettings.PluginState.ON);
		//初始化WebView缓存
		webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSetting.setAllowFileAccess(true);
		webSetting.setLoadWithOverviewMode(true);//设置使用全屏分辨率
		webSetting.setSupportZoom(true);
		webview.setVerticalScrollBarEnabled(true);
		webview.setHorizontalScrollBarEnabled(true);
		webview.setWebChromeClient(new WebChromeClient());
		webview.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.new_versionbg_color));
		JavaScriptRedInterface redInterface = new JavaScriptRedInterface(getActivity(), new RedPackageListener() {
			@Override
			public void onRedClick(String msg) {
				MyToast.showToast("红包！onclick()=" + msg);
			}
		});
		// Page scripts reach the listener above under the name "JavaScriptRedInterface".
		webview.addJavascriptInterface(redInterface, "JavaScriptRedInterface");
		// The page must define addText, which setJs calls with each snippet.
		webview.loadUrl("file:///android_asset/sample/chat.html");
		doUpDateUserOnline();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

	}

	// 每分钟刷新一次在线用户
	private void doUpDateUserOnline(){
		// The first refresh comes 60 s after start and then every 60 s. The task runs on the
		// Timer's own thread.
		mTime = new Timer();
		mTimerTask = new TimerTask() {
			@Override
			public void run() {
				// Only a message is sent from here, so the presenter call runs on the handler's
				// thread.
				handler.sendEmptyMessage(UPDATE_USER);
			}
		};
		mTime.schedule(mTimerTask, 60000L, 60000L);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Drops any pending bind, gift step or UPDATE_USER message, so none of them run after
		// detach.
		handler.removeCallbacksAndMessages(null);
		if (isBound) {
			mContext.unbindService(conn);
			isBound = false;
		}
		mContext.unregisterReceiver(msgReceiver);
		//关闭定时任务
		if (mTime != null) {
			mTime.cancel();
		}
		// The queue flag is reset so a later setLwView starts a fresh animation.
		animIsRuning = false;
	}


	/**
	 * Builds the snippet into html for flags 0 (text), 6 (image) and 7 (red packet). Every other
	 * flag, including gift types 1 and 2, leaves html as it was.
	 */
	private void initMessage(int levelID, int flag, String userName, String str, String toUser, String count, String time, String text) {
		String[] paths = {"images/count0.png", "images/count1.png", "images/count2.png", "images/count3.png", "images/count4.png", "images/count5.png", "images/count6.png", "images/count7.png", "images/count8.png", "images/count9.png"};
		// The icon is derived from the member level, using the same mapping for local and remote
		// lines.
		String userIcon = ToolsShy.getUserIcon(levelID);
		switch (flag) {
			case 0: //单纯文本html
				html = Html.getHtmlText(userIcon, str, toUser, time, text);
				MyLog.e(TAG, "html == " + html);
				break;
			case 6: //图片信息
				html = Html.getHtmlImage(userIcon, str, toUser, time, text);
				break;
			case 7: //红包
				html = Html.getHtmlRedImage(userIcon, str, toUser, time, text);
				break;
			default:

				break;
		}
	}

	private void setJs(String metod) {
		// html goes inside a single-quoted JavaScript string, for example
		// javascript:addText('<div>…</div>'). With no WebView nothing happens.
		if (webview != null)
			webview.loadUrl(String.format("javascript:%s('%s')", metod, html));
	}

	/**
	 * One queued gift display: the background and icon drawables, the digit string and the
	 * sender's name.
	 */
	class AnimationBean {
		int bgID;
		int iconID;
		String count; //单个动画的具体数目
		String name; // 发礼物者的名字
	}


	/**
	 * FIFO of gifts waiting while animIsRuning is true; run takes the head every second.
	 */
	private List<AnimationBean> animList = new ArrayList<>();
	private boolean animIsRuning = false;
	/**
	 * Digit drawables indexed by digit value, so iconArray[7] is live_number_7.
	 */
	private int[] iconArray = {R.drawable.live_number_0, R.drawable.live_number_1, R.drawable.live_number_2, R.drawable.live_number_3, R.drawable.live_number_4,
			R.drawable.live_number_5, R.drawable.live_number_6, R.drawable.live_number_7, R.drawable.live_number_8, R.drawable.live_number_9,};

	/**
	 * 接收到相应信息显示礼物
	 */
	private void setLwView(int bgID, int iconID, String count, String name) {
		// While an animation plays, the gift is queued instead of replacing the overlay.
		if (animIsRuning) { //动画正在执行，便加入到集合中
			AnimationBean bean = new AnimationBean();
			bean.bgID = bgID;
			bean.iconID = iconID;
			// Round-trips through Integer, which drops leading zeros ("07" becomes "7") and throws
			// if the count is not numeric.
			bean.count = String.valueOf(Integer.valueOf(count));
			bean.name = name;
			animList.add(bean);
		} else {
			layoutLwView.setVisibility(View.VISIBLE);
			ivBg.setImageDrawable(ContextCompat.getDrawable(getActivity(), bgID));
			ivIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), iconID));
			// Splits the count into single digits, so "42" gives {4, 2}.
			int[] array = new int[count.length()];
			for (int i = 0; i < count.length(); i++) {
				array[i] = Integer.valueOf(count.substring(i, i + 1));
			}
			// One digit uses only the tens view and hides the units view, so "7" shows
			// live_number_7 alone. Two digits show both views.
			if (array.length == 1) {
				int tensID = array[0];
				ivCountTens.setImageDrawable(ContextCompat.getDrawable(getActivity(), iconArray[tensID]));
				ivCountUnits.setVisibility(View.GONE);
			} else if (array.length == 2) {
				int tensID = array[0];
				int unitsID = array[1];
				ivCountUnits.setVisibility(View.VISIBLE);
				ivCountTens.setImageDrawable(ContextCompat.getDrawable(getActivity(), iconArray[tensID]));
				ivCountUnits.setImageDrawable(ContextCompat.getDrawable(getActivity(), iconArray[unitsID]));
			}
			tvName.setText(name);
			Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.lw_anim);
			// The 500 ms entry animation doesn't persist (fillAfter false); run then hides or
			// refreshes the overlay.
			animation.setDuration(500);
			animation.setFillAfter(false);
			layoutLwView.startAnimation(animation);
			animIsRuning = true;
			// The first gift stays 1.5 s; each queued gift after it gets 1 s.
			handler.postDelayed(run, 1500);
		}

	}

	Runnable run = new Runnable() {
		@Override
		public void run() {
			MyLog.e(TAG, "size=>" + animList.size() + "=animIsRuning=>" + animIsRuning);
			// An empty queue ends the sequence and hides the overlay.
			if (animList.size() == 0) {
				animIsRuning = false;
			}
			if (!animIsRuning) {
				layoutLwView.setVisibility(View.GONE);
			} else {
				// The visible overlay is refreshed in place without restarting the animation, then
				// the head is removed and run is rescheduled.
				updateLwView(animList.get(0));
				animList.remove(0);
				handler.postDelayed(run, 1000);
			}
		}
	};

	private void updateLwView(AnimationBean bean) {
		// A null bean only logs. A bean failing the field checks changes nothing, but run still
		// removes it.
		if (Tools.isNull(bean)) {
			MyLog.e(TAG, "AnimationBean bean = null");
		} else if (Tools.isNull(bean.bgID) || Tools.isNull(bean.iconID) || Tools.isNull(bean.count) || Tools.isNull(bean.name)) {

		} else {
			ivBg.setImageDrawable(ContextCompat.getDrawable(getActivity(), bean.bgID));
			ivIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), bean.iconID));
			int[] array = new int[bean.count.length()];
			MyLog.e(TAG, "bean.count =" + bean.count);
			for (int i = 0; i < bean.count.length(); i++) {
				array[i] = Integer.valueOf(bean.count.substring(i, i + 1));
			}
			if (array.length == 1) {
				int tensID = array[0];
				ivCountTens.setImageDrawable(ContextCompat.getDrawable(getActivity(), iconArray[tensID]));
				ivCountUnits.setVisibility(View.GONE);
			} else if (array.length == 2) {
				int tensID = array[0];
				int unitsID = array[1];
				ivCountUnits.setVisibility(View.VISIBLE);
				ivCountTens.setImageDrawable(ContextCompat.getDrawable(getActivity(), iconArray[tensID]));
				ivCountUnits.setImageDrawable(ContextCompat.getDrawable(getActivity(), iconArray[unitsID]));
			}
			tvName.setText(bean.name);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		// The host must be LiveRoomActivitySecond, otherwise this cast throws.
		super.onAttach(activity);
		//得到LiveRoomActivitySecond返回的对象
		mContext = (LiveRoomActivitySecond)(activity);
	}

	/**
	 * 定义一个集成BroadcastReceiver的内部类。
	 */
	public class MsgReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The filter allows only this action, but the check also guards a receiver reused
			// elsewhere.
			if (intent.getAction().equals(TAG_SOCKET_ACTION)) {
				ChatsBean bean = (ChatsBean) intent.getSerializableExtra("ChatsBean");
				if (bean!= null) {
					MyLog.e(TAG, "onReceive result:" + bean.getChatContentID());
					// Except for messages flagged "isFirst", lines whose MemberID equals this
					// user's phone are skipped, since a successful send has already shown them.
					if (!intent.getBooleanExtra("isFirst", false)) {
						MyLog.e(TAG, "onReceive bean.getMemberID:" + bean.getMemberID() + " App.getInstance().getLCMemberID():" + App.getInstance().getLCMemberID());
						if (bean.getMemberID().equals(App.getInstance().getPhone())) {
							return;
						}
					}
					// A repeat of the last shown ChatContentID is ignored.
					if(bean.getChatContentID() == varChatContentID) {
						MyLog.e(TAG, "bean.getChatContentID()=" + bean.getChatContentID() + " varChatContentID=" + varChatContentID);
					} else {
						String str = "", count = "";
						String timeStr = bean.getCreateDate();
						// The same cut as in onSendMessageSucceed, so the two time strings can be
						// compared.
						timeStr = timeStr.substring(11, timeStr.lastIndexOf(":") + 3);
						// Only messages at or after newTime pass. For example, with newTime
						// "10:05:00", a "10:04:59" message is dropped.
						if(Tools.isNull(newTime) || (ToolsShy.onDateTOLong(timeStr) >= ToolsShy.onDateTOLong(newTime))) {
							if (bean.getChatType() == 1 || bean.getChatType() == 2) {
								count = bean.getChatContent();
								// For gift types, the count is read between the first "+" and
								// "</div>", so "…+12</div>" gives "12". The content must have
								// "</div>" after the "+", or substring throws.
								int starIndex = count.indexOf("+") + 1;
								int endIndex = count.indexOf("</div>");
								count = count.substring(starIndex, endIndex);
							}
							str = bean.getAccMemberName();
							int levelID = bean.getChatMemberLevelID();
							MyLog.e(TAG, "levelID=" + levelID + "\n bean.getChatContent()=" + bean.getChatContent());
							// An empty AccMemberName labels the line as addressed to "所有人".
							initMessage(levelID, bean.getChatType(), "", bean.getChatMemberName(), Tools.isNull(str) ? "所有人" : str, count, timeStr, bean.getChatContent());
							// Types 0, 6 and 7 add the new snippet to the page. Type 1 animates
							// with live_sendflowersall and type 2 with live_sendflowers, matching
							// the two send buttons.
							switch (bean.getChatType()) {
								case 0:
								case 6:
								case 7:
									setJs("addText");
									break;
								case 1:
									setLwView(R.drawable.live_sendflowersall, ToolsShy.getUserIcons(levelID), count, bean.getChatMemberName());
									break;
								case 2:
									setLwView(R.drawable.live_sendflowers, ToolsShy.getUserIcons(levelID), count, bean.getChatMemberName());
									break;
								default:
									break;
							}
							// Both the time filter and the duplicate check move forward only after
							// a message is accepted.
							newTime = timeStr;
							MyLog.e(TAG, "time:" + timeStr);
							hideLoading();
							varChatContentID = bean.getChatContentID();
						}
					}
				}
			}
		}
	}
}

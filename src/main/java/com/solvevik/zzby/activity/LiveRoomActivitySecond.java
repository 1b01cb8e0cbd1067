/*
 * Shows a live room screen: a network video stream plays in a VideoView while a horizontal tab
 * strip below swaps three fragments (chat room, text chat, teacher intro) in one container. The
 * team record passed in the launching Intent drives the subscribe button, whose state changes only
 * when the subscribe presenter reports success. A dialog lets the user change nickname through a
 * second presenter, and the result is applied to App and the title. A receiver registered in
 * onCreate and removed in onDestroy closes the screen on a matching sign-out broadcast.
 * presentFragment tracks the visible fragment so each tab switch can hide it before showing the
 * next.
 */
package com.solvevik.zzby.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.adapter.ChatRecyclerViewAdapter;
import com.solvevik.zzby.base.BaseActivity;
import com.solvevik.zzby.base.BaseFragment;
import com.solvevik.zzby.fragment.RoomChatFragment;
import com.solvevik.zzby.fragment.TeacherIntroducesFragment;
import com.solvevik.zzby.fragment.TextChatRoomFragment;
import com.solvevik.zzby.mvp.bean.LiveChatTeamListBean;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.presenter.GetLiveSubscribeTeamsInfoPresenter;
import com.solvevik.zzby.mvp.presenter.UpdataNicknamePresenter;
import com.solvevik.zzby.mvp.view.IGetLiveSubscribeTeamsInfoView;
import com.solvevik.zzby.mvp.view.IUpdataNicknameView;
import com.solvevik.zzby.utils.DialogModel;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.utils.ToolsShy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveRoomActivitySecond extends BaseActivity implements View.OnClickListener,
        IUpdataNicknameView,ChatRecyclerViewAdapter.OnRecyclerViewClickListener,
        IGetLiveSubscribeTeamsInfoView {
    private static final String TAG = "LiveRoomActivitySecond";
    /**
     * Bundle key under which the team bean is handed to TeacherIntroducesFragment when that tab is
     * first opened.
     */
    public static final String BEAN_TAG = "bean_tag";
    /**
     * A sign-out broadcast must use this action and carry SINGOUT_ITEM_VALUE_LIVE under the extra
     * name SIGNOUT_ITEM_NAME_LIVE to close this screen.
     */
    public static final String SIGNOUT_STATIC_ACTION_LIVE = "signOutAction";
    public static final String SIGNOUT_ITEM_NAME_LIVE = "singOutItemName";
    public static final String SINGOUT_ITEM_VALUE_LIVE = "singOutItemValue";
    private ImageView ivReturns,ivFullScreen,ivSubs;
    private TextView tvName,tvSubs;
    private View videoLayout;
    private VideoView videoView;
    private RecyclerView liveRoomRecyclerview;
    private LinearLayout llFollows;

    private MediaController controller;
    private String playUrl;
    /**
     * Fragment currently visible in live_room_layout; setTabItemFragment hides it first, so it
     * relies on initData having set it.
     */
    private BaseFragment presentFragment;
    private RoomChatFragment roomChatFragment;
    private TextChatRoomFragment textChatRoomFragment;
    private TeacherIntroducesFragment teacherIntroducesFragment;
    /**
     * Dialog kept from the nickname prompt so onUpdataNicknameSucceed can dismiss it after the
     * server replies.
     */
    private Dialog dialog;
    private UpdataNicknamePresenter updataNicknamePresenter;
    /**
     * Nickname sent in the latest request; it is applied locally only once the success callback
     * arrives.
     */
    private String updateText;
    private String teacherID;
    /**
     * Team record from the launching Intent; its isDY value (0 not subscribed, 1 subscribed) picks
     * the button look and is sent to the server as Sign.
     */
    private LiveChatTeamListBean.DataBean teamDataBean;
    private Intent intent;
    private GetLiveSubscribeTeamsInfoPresenter getLiveSubscribeTeamsInfoPresenter;

    private ChatRecyclerViewAdapter chatRecyclerViewAdapter;

    /**
     * The comparison is made on the constant, so a broadcast without the extra (a null string) is
     * ignored rather than throwing.
     */
    BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //判断SignOut的内容是否符合要求
            if (SINGOUT_ITEM_VALUE_LIVE.equals(intent.getStringExtra(SIGNOUT_ITEM_NAME_LIVE))) {
                //执行销毁
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The receiver is registered here so that the unregisterReceiver call in onDestroy has a
        // registration to remove; Android throws IllegalArgumentException when unregistering an
        // unknown receiver.
        super.onCreate(savedInstanceState);
        //创建IntentFilter对象
        IntentFilter filter = new IntentFilter();
        //指定action
        filter.addAction(SIGNOUT_STATIC_ACTION_LIVE );
        //注册广播信息接收器
        registerReceiver(myReceiver, filter);
    }

    @Override
    public void initView() {
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_live_room_second);
        ivReturns = (ImageView) findViewById(R.id.iv_returns);
        tvName = (TextView) findViewById(R.id.tv_title);
        videoLayout = (View) findViewById(R.id.video_layout);
        ivFullScreen = (ImageView) findViewById(R.id.live_room_full_screen);
        videoView = (VideoView) findViewById(R.id.videoview);
        liveRoomRecyclerview = (RecyclerView) findViewById(R.id.live_room_recyclerview);
        llFollows = (LinearLayout) findViewById(R.id.ll_follows);
        ivSubs = (ImageView) findViewById(R.id.iv_subs);
        tvSubs = (TextView)findViewById(R.id.tv_subs);
        getLiveSubscribeTeamsInfoPresenter = new GetLiveSubscribeTeamsInfoPresenter(this);
        updataNicknamePresenter = new UpdataNicknamePresenter(this);

    }

    @Override
    public void initListener() {
        // 返回
        ivReturns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 全屏
        ivFullScreen.setOnClickListener(this);
        // 关注
        llFollows.setOnClickListener(this);
        // Returning true marks the error as handled, so VideoView shows no error dialog and skips
        // its completion callback; initPlayer then rebuilds the controller and restarts the same
        // stream, on every error with no retry limit.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                MyLog.e(TAG,"setOnErrorListener");
                initPlayer();
                return true;
            }
        });
        // 编辑昵称
        findViewById(R.id.ll_editer_name).setOnClickListener(this);
        // 在线客服
        findViewById(R.id.ll_customer_service).setOnClickListener(this);

    }

    @Override
    public void initData() {
        // With no stored nickname the title falls back to a fixed placeholder text.
        if (Tools.isNull(App.getInstance().getNickName())){
            tvName.setText("暂无名称！");
        }else {
            tvName.setText(App.getInstance().getNickName());
        }
        intent = getIntent();
        // Requires the Intent to carry a serialized DataBean under "LiveChatTeamListBean";
        // getExtras() returns null when no extras were put, which would throw here.
        teamDataBean = (LiveChatTeamListBean.DataBean) intent.getExtras().getSerializable("LiveChatTeamListBean");
        liveRoomRecyclerview.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // 横向
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        liveRoomRecyclerview.setLayoutManager(layoutManager);

        // One tab is built per string in chat_item_name, and itemPosion runs alongside i to pick
        // icons: with three names the items get ico_chat_one, ico_chat_two and ico_chat_three,
        // while any fourth item keeps the int default 0 as its icon.
        String[] ivName = getResources().getStringArray(R.array.chat_item_name);
        int[] iv = {R.drawable.ico_chat_one,R.drawable.ico_chat_two,R.drawable.ico_chat_three};
        int itemPosion = 0;
        List<ChatItemName> list = new ArrayList<>();
        for (int i=0;i< ivName.length;i++){
            ChatItemName chatItemName = new ChatItemName();
            if (itemPosion == 0){
                chatItemName.setIv(iv[0]);
            }else if (1==itemPosion){
                chatItemName.setIv(iv[1]);
            }else if (2==itemPosion){
                chatItemName.setIv(iv[2]);
            }
            chatItemName.setName(ivName[i]);
            list.add(chatItemName);
            itemPosion++;
        }
        chatRecyclerViewAdapter = new ChatRecyclerViewAdapter(this,list,this);
        liveRoomRecyclerview.setAdapter(chatRecyclerViewAdapter);

        // Position 0 is marked selected so the strip matches the chat room fragment added just
        // below.
        chatRecyclerViewAdapter.setSelectionTextColor(R.color.bg_bottom_text);
        chatRecyclerViewAdapter.setTextColor(R.color.black);
        chatRecyclerViewAdapter.setIsShowBg(false);
        chatRecyclerViewAdapter.setLineBg(R.color.bg_bottom_text);
        chatRecyclerViewAdapter.setPosition(0);

        // The first fragment is added directly instead of through setTabItemFragment, because that
        // method hides presentFragment, which is still unset at this point.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        roomChatFragment = RoomChatFragment.newInstance("","");
        transaction.add(R.id.live_room_layout,roomChatFragment).commit();
        presentFragment = roomChatFragment;

        initPlayer();

        initFollowTeam();
    }
    // 加载关注
    private void initFollowTeam() {
        // Both branches pass the same isDY value on; setTextTab handles only 0 and 1, so any other
        // value leaves the default button look.
        if (teamDataBean.getIsDY() == 0){
            setTextTab( teamDataBean.getIsDY());
        }else {
            setTextTab( teamDataBean.getIsDY());
        }

    }

    // 设置视频
    private void initPlayer(){
        // Each call builds a fresh MediaController and binds it both ways, so its buttons drive
        // this VideoView; it runs from initData and again from the error listener.
        playUrl = "http://cdn.live.example/live/livestream.m3u8?auth_key=YOUR_AUTH_KEY";
        controller =  new MediaController(this);
        videoView.setVideoURI(Uri.parse(playUrl));
        videoView.setMediaController( controller );
        controller.setMediaPlayer(videoView);
        videoView.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes playback when the screen comes back to the foreground and the video is not
        // already playing.
        if (videoView != null && (!videoView.isPlaying())){
            videoView.start();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.ll_editer_name:       //更改昵称
                // The callback runs on confirm: when ToolsShy.veriterNumbers accepts the text, a
                // hint toast is shown and the dialog stays open; otherwise the dialog is kept and
                // the encrypted phone plus new nickname go to the presenter.
                ToolsShy.showDialog(-1,this,getString(R.string.amend_nickname),getString(R.string.new_nickname),
                        getString(R.string.affirm_amend),new DialogModel(){
                    @Override
                    public void onCompleteClick(Dialog dialog, String editText) {
                        if (ToolsShy.veriterNumbers(editText)){
                            MyToast.showToast(getString(R.string.register_nick_hint));
                        }else {
                            LiveRoomActivitySecond.this.dialog = dialog;
                            HashMap<String, String> map = Tools.getParameterMap(new String[]{"UserName", "NickName"},
                                    new String[]{Tools.encryptionPWD(App.getInstance().getPhone()), editText});
                            updataNicknamePresenter.getNetworkData(map);
                            // Stored for onUpdataNicknameSucceed, which writes it to App and the
                            // title only after the server accepts it.
                            updateText = editText;
                        }
                    }
                });
                break;
            case R.id.ll_customer_service:  //在线客服
                Intent intent = new Intent(this, OnLineCustomerActivity.class);
                startActivity(intent);
                break;
            case R.id.live_room_full_screen:
                Intent intVideo = new Intent(this,VideoActivity.class);
                startActivity(intVideo);
                break;
            case R.id.ll_follows:
                // The current isDY goes out as Sign so the server chooses subscribe or
                // unsubscribe, e.g. isDY 0 sends Sign "0"; local state is not touched until
                // onGetLiveSubscribeTeamsSuccess.
                if (teamDataBean.getIsDY() == 0){
                    HashMap<String,String> paraMap = Tools.getParameterMap(new String[]{"MemberID","teacherTeamID","Sign"},
                            new String[]{App.getInstance().getMemberID(),teamDataBean.getTeacherTeamID()+"",teamDataBean.getIsDY()+""});
                    getLiveSubscribeTeamsInfoPresenter.getNetworkData(paraMap);
                }else {
                    HashMap<String,String> paraMap = Tools.getParameterMap(new String[]{"MemberID","teacherTeamID","Sign"},
                            new String[]{App.getInstance().getMemberID(),teamDataBean.getTeacherTeamID()+"",teamDataBean.getIsDY()+""});
                    getLiveSubscribeTeamsInfoPresenter.getNetworkData(paraMap);
                }
                break;
        }
    }

    // 设置关注与取消关注
    private  void  setTextTab(int tag){
        // Case 0 gives black text with the unsubscribed background, case 1 white text with the
        // subscribed background; other values change nothing.
        switch (tag){
            case 0:
                tvSubs.setTextColor(ContextCompat.getColor(this, R.color.black));
                ivSubs.setBackgroundResource(R.drawable.icon_article_like);
                llFollows.setBackground(ContextCompat.getDrawable(this,R.drawable.chat_subscribe_corners_no));
                break;
            case 1:
                tvSubs.setTextColor(ContextCompat.getColor(this, R.color.white));
                ivSubs.setBackgroundResource(R.drawable.ico_room_subs);
                llFollows.setBackground(ContextCompat.getDrawable(this,R.drawable.chat_subscribe_corners_yes));
                break;
        }
    }


    @Override
    public void onGetLiveSubscribeTeamsSuccess(NullDataBean bean) {
        MyLog.e(TAG,"onGetLiveSubscribeTeamsSuccess");
        // The new state is decided from message text: exactly "成功取消订阅" sets isDY to 0, and any
        // other success message is taken as a subscription and sets isDY to 1.
        if ("成功取消订阅".equals(bean.getMsg())){
            MyToast.showToast("取消订阅成功!");
            teamDataBean.setIsDY(0);
            setTextTab(0);
        }else {
            MyToast.showToast("订阅成功!");
            teamDataBean.setIsDY(1);
            setTextTab(1);
        }

    }

    @Override
    public void onFail(String msg) {
        MyLog.e(TAG,"subscribe onFail");
        // Failures are told apart only by message text: one subscribe message and one nickname
        // message each get a toast, and any other message is only logged; the nickname dialog
        // stays open so the user can retry.
        if ("已订阅过该团队".equals(msg)){
            MyToast.showToast("您已订阅过该团队!");
        }
        if ("该昵称已被使用,请重新输入！".equals(msg)){
            MyToast.showToast("该昵称已被使用,请重新输入！");
        }

    }
    // 更改昵称
    @Override
    public void onUpdataNicknameSucceed(NullDataBean bean) {
        // Dismisses the dialog saved in onCompleteClick, then updates both nickname values held by
        // App before the title.
        if (dialog!=null && dialog.isShowing()) dialog.dismiss();
        App.getInstance().setNickName(updateText);
        App.getInstance().setLCNickName(updateText);
        tvName.setText(updateText);
        MyToast.showToast(bean.getMsg());
    }

    @Override
    public void onItemClick(ChatRecyclerViewAdapter.MyViewHolder holder, int position) {
        // Styles the clicked holder as selected, then swaps the container to the matching
        // fragment.
        holder.viewLine.setBackgroundColor(ContextCompat.getColor(this,R.color.bg_bottom_text));
        holder.viewBg.setVisibility(View.GONE);
        holder.textView.setTextColor(ContextCompat.getColor(this,R.color.bg_bottom_text));
        setTabItemFragment(position);
    }

    /**
     * Each fragment is created once, added on its first visit and only shown afterwards, so its
     * state survives tab switches. For example, going from tab 0 to tab 2 the first time hides the
     * chat room and adds a new teacher intro; returning to 0 hides the intro and shows the
     * existing chat room.
     */
    private void setTabItemFragment(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (position){
            case 0: //聊天室
                if (roomChatFragment != null && roomChatFragment.isAdded()){
                    transaction.hide(presentFragment).show(roomChatFragment).commit();
                }else {
                    if (roomChatFragment == null)
                        roomChatFragment = RoomChatFragment.newInstance("","");
                    transaction.hide(presentFragment).add(R.id.live_room_layout,roomChatFragment).commit();
                }
                presentFragment = roomChatFragment;
                break;
            case 1: //文字聊天室
                if (textChatRoomFragment != null && textChatRoomFragment.isAdded()){
                    transaction.hide(presentFragment).show(textChatRoomFragment).commit();
                }else {
                    if (textChatRoomFragment == null)
                        textChatRoomFragment = TextChatRoomFragment.newInstance("","");
                    transaction.hide(presentFragment).add(R.id.live_room_layout,textChatRoomFragment).commit();
                }
                presentFragment = textChatRoomFragment;
                break;
            case 2: //老师介绍
                if (teacherIntroducesFragment != null && teacherIntroducesFragment.isAdded()){
                    transaction.hide(presentFragment).show(teacherIntroducesFragment).commit();
                }else {
                    if (teacherIntroducesFragment == null){
                        teacherIntroducesFragment = TeacherIntroducesFragment.newInstance("","");
                        // Arguments are set only at creation, before the add, because a Fragment
                        // rejects setArguments once it is added and its state saved.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(BEAN_TAG, teamDataBean);
                        teacherIntroducesFragment.setArguments(bundle);
                    }
                    transaction.hide(presentFragment).add(R.id.live_room_layout,teacherIntroducesFragment).commit();
                }
                presentFragment = teacherIntroducesFragment;
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the receiver does not outlive the activity.
        unregisterReceiver(myReceiver);
    }

    /**
     * Tab model read by ChatRecyclerViewAdapter: a drawable resource id for the icon and the label
     * text.
     */
    public class ChatItemName {
        int iv;
        String name;

        public int getIv() {
            return iv;
        }

        public void setIv(int iv) {
            this.iv = iv;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

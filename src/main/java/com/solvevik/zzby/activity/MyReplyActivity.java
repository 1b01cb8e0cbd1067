/*
 * Shows the current member's comments and the replies under them in a pull-to-refresh list, lets
 * the user open the commented article, and lets them reply to a reply. GetMyIReplyPresenter fills
 * the list page by page and reports back through onGetMyIReplySucceed or onFail. CommentAdapter
 * posts row taps to the handler and reply-button taps to the two click listeners. Those listeners
 * open a bottom popup whose send button submits through SubmitCommentPresenter. The handler
 * records the tapped item in dataBean, and the receiver registered in onCreate and removed in
 * onDestroy later changes that same item's like flag or view count.
 */
package com.solvevik.zzby.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.adapter.CommentAdapter;
import com.solvevik.zzby.adapter.CommentReplyAdapter;
import com.solvevik.zzby.base.BaseActivity;
import com.solvevik.zzby.mvp.bean.InterflowBean;
import com.solvevik.zzby.mvp.bean.MyReplyBean;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.bean.StrategyBean;
import com.solvevik.zzby.mvp.presenter.GetMyIReplyPresenter;
import com.solvevik.zzby.mvp.presenter.SubmitCommentPresenter;
import com.solvevik.zzby.mvp.view.IGetMyIReplyView;
import com.solvevik.zzby.mvp.view.ISubmitCommentView;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.view.IDialogView;
import com.solvevik.zzby.view.OnRefreshListener;
import com.solvevik.zzby.view.RefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyReplyActivity extends BaseActivity implements ISubmitCommentView, IGetMyIReplyView, View.OnClickListener {

    /**
     * Passed as the "strategyTag" or "ItemTag" extra to the details screens the handler opens.
     */
    public static final String MY_REPLY_ACTIVITY = "MyReplyActivity";

    /**
     * Action that myReceiver listens for; the extra under CLICK_ITEM_NAME carries CLICK_ITEM_VALUE
     * for a like or BROWSE_ITEM_VALUE for a view.
     */
    public static final String STATIC_ACTION = "com.activity.replyactivity.receiver";
    public static final String BROWSE_ITEM_VALUE = "browseValue";
    public static final String BROWSE_ITEM_NAME = "browseName";
    public static final String CLICK_ITEM_NAME = "clickName";
    public static final String CLICK_ITEM_VALUE = "clickValue";

    private ImageView ivReturns;
    private ImageView ivQQ;
    private TextView tvTitle;
    private RefreshListView listViewReply;

    private List<MyReplyBean.DataBean> commentList;
    private List<Reply> replyList;
    private Intent intent;
    private CommentAdapter commentAdapter;
    private CommentReplyAdapter commentReplyAdapter;
    private PopupWindow popupWindow;
    private Button btnReply;
    private EditText edtReply;
    private GetMyIReplyPresenter getMyIReplyPresenter;
    private SubmitCommentPresenter submitCommentPresenter;
    /**
     * Marks a reply to a top-level comment in showPopupWindow's child argument; -1 cannot collide
     * with a list position, since positions start at 0.
     */
    private static final int ONE_COMMENT_CODE = -1;
    /**
     * Item most recently handed to the handler; myReceiver changes this object, so a broadcast
     * only updates the row that was last opened, and it needs the handler to have run at least
     * once.
     */
    private MyReplyBean.DataBean dataBean;

    /**
     * Receives row taps from CommentAdapter: arg1 is the adapter position and what picks the
     * destination, 0 for the analyst article screen and 1 for the chat-kind screen; any other
     * value only updates dataBean.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dataBean = (MyReplyBean.DataBean) commentAdapter.getItem(msg.arg1);
            switch (msg.what) {
                case 0:
                    StrategyBean.DataBean strategyDataBean = new StrategyBean.DataBean();
                    strategyDataBean.setTitle(dataBean.getTitle());
                    strategyDataBean.setSynopsis(dataBean.getSynopsis());
                    strategyDataBean.setEssayContent(dataBean.getEssayContent());
                    strategyDataBean.setImageUrl(dataBean.getImageUrl());
                    strategyDataBean.setName(dataBean.getName());
                    // The ID, teacher, like and source fields arrive as strings and are parsed to
                    // int here, so a non-numeric or empty value throws NumberFormatException
                    // before any screen is started.
                    strategyDataBean.setStaID(Integer.parseInt(dataBean.getStaID()));
                    strategyDataBean.setCreateTime(dataBean.getCreateTime());
                    strategyDataBean.setTeacherID(Integer.parseInt(dataBean.getTeacherID()));
                    strategyDataBean.setLike(Integer.parseInt(dataBean.getLike()));
                    strategyDataBean.setSource(Integer.parseInt(dataBean.getSource()));
                    strategyDataBean.setAvatar(dataBean.getAvatar());

                    intent = new Intent(MyReplyActivity.this,AnalystArticleDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("analyst",strategyDataBean);
                    intent.putExtras(bundle);
                    intent.putExtra("teacherId", ""+dataBean.getTeacherID());
                    intent.putExtra("strategyTag",MY_REPLY_ACTIVITY);
                    startActivity(intent);
                    break;
                case 1:
                    InterflowBean.DataBean interFlowBata = new InterflowBean.DataBean();
                    interFlowBata.setTitle(dataBean.getTitle());
                    interFlowBata.setSynopsis(dataBean.getSynopsis());
                    interFlowBata.setEssayContent(dataBean.getEssayContent());
                    interFlowBata.setImageUrl(dataBean.getImageUrl());
                    interFlowBata.setAvatar(dataBean.getAvatar());
                    interFlowBata.setCreateTime(dataBean.getCreateTime());
                    interFlowBata.setStaID(Integer.parseInt(dataBean.getStaID()));
                    interFlowBata.setTeacherID(Integer.parseInt(dataBean.getTeacherID()));
                    interFlowBata.setLike(Integer.parseInt(dataBean.getLike()));
                    interFlowBata.setSource(Integer.parseInt(dataBean.getSource()));
                    interFlowBata.setName(dataBean.getName());

                    intent = new Intent(MyReplyActivity.this,ChatKindDetailsActivity.class);
                    // This compiles only because InterflowBean.DataBean is Serializable or
                    // Parcelable, which is what lets the whole item travel to
                    // ChatKindDetailsActivity without a bundle.
                    intent.putExtra("data",interFlowBata);
                    intent.putExtra("ItemTag",MY_REPLY_ACTIVITY);
                    startActivity(intent);
                    break;
            }

        }
    };

    /**
     * Page index, starting at 1. Refresh resets it to 1 and load-more asks for the page after
     * loadedIndex, the last page that arrived, so
     * onGetMyIReplySucceed can tell a reload from an append.
     */
    private int oilIndex = 1;
    /**
     * Page most recently delivered by onGetMyIReplySucceed; it does not change when a request
     * fails.
     */
    private int loadedIndex = 1;
    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            oilIndex = 1;
            getChatsData(oilIndex);
        }

        @Override
        public void onLoadMoring() {
            // Builds on loadedIndex, not oilIndex: after pages 1 and 2 have arrived this asks for
            // 3, and if that fails the next load-more asks for 3 again rather than 4.
            oilIndex = loadedIndex + 1;
            getChatsData(oilIndex);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so STATIC_ACTION broadcasts are handled
        // for as long as this activity exists, even while another screen is in front.
        IntentFilter filter = new IntentFilter();
        filter.addAction(STATIC_ACTION);
        registerReceiver(myReceiver, filter);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_reply);
        ivReturns = (ImageView) findViewById(R.id.iv_returns);
        ivQQ = (ImageView) findViewById(R.id.iv_qq);
        tvTitle = (TextView) findViewById(R.id.tv_title);

        // Identity "0" gets the title from resources; any other identity, including null, gets the
        // literal title.
        if ("0".equals(App.getInstance().getUserIdentity())) {
            tvTitle.setText(getResources().getText(R.string.me_replys));
        } else {
            tvTitle.setText("我的消息");
        }
        listViewReply = (RefreshListView) findViewById(R.id.lv_reply);

        // Both presenters take this activity as their view, so their results come back through the
        // callback methods further down.
        getMyIReplyPresenter = new GetMyIReplyPresenter(this);
        submitCommentPresenter = new SubmitCommentPresenter(this);
    }

    @Override
    public void initListener() {
        ivQQ.setOnClickListener(this);
        ivReturns.setOnClickListener(this);
        listViewReply.setOnRefreshListener(onRefreshListener);

        listViewReply.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    @Override
    public void initData() {
        commentList = new ArrayList<>();
        // The adapter gets the handler for row taps and the two listeners for reply buttons, and
        // starts from an empty list until the first page arrives.
        commentAdapter = new CommentAdapter(MyReplyActivity.this, handler, commentList, replyToCommentListener, commentReplyAdapter, replyToReplyListener);
        listViewReply.setAdapter(commentAdapter);
        // oilIndex is still 1 here, so the first response replaces the list rather than appending
        // to it.
        getChatsData(oilIndex);
    }

    private void getChatsData(int index) {
        // BeginIndex carries the page number while EndIndex is fixed at "10"; the member ID comes
        // from App.
        HashMap<String, String> paramsMap = Tools.getParameterMap(new String[]{"MemberID","BeginIndex", "EndIndex"}, new String[]{App.getInstance().getMemberID(), String.valueOf(index), "10"});
        getMyIReplyPresenter.getNetworkData(paramsMap);
    }

    private void updateRefreshListView(RefreshListView listView) {
        // Ends the list's refresh or load-more indicator; both the success and the failure
        // callbacks call this, so it stops either way.
        listView.onRefreshFinish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_returns:
                finish();
                break;
            case R.id.iv_qq:
                Tools.openQQ(this);
                break;
        }
    }

    //回复评论
    private View.OnClickListener replyToCommentListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the row position stored in the clicked view's tag; it is cast to int, so the
            // tag must be an Integer.
            int position = (int) v.getTag();
            MyLog.e("bug", "position = " + position);
            // Passes ONE_COMMENT_CODE as par and the row position as child; showPopupWindow
            // switches on child.
            showPopupWindow(ONE_COMMENT_CODE, position);
        }
    };

    //回复回复
    private View.OnClickListener replyToReplyListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The parent and child positions come from two keyed tags on the same button.
            int parentPosition = (int) v.getTag(R.id.tag_first);
            int childPosition = (int) v.getTag(R.id.tag_second);
            showPopupWindow(parentPosition, childPosition);
        }
    };

    /**
     * 回复编辑框弹出
     *
     * @param par   父级位置
     * @param child 子级位置，ONE_COMMENT_CODE 表示回复评论
     */
    private void showPopupWindow(int par, final int child) {
        // Each call builds a fresh view, popup and pair of input fields, replacing edtReply,
        // btnReply and popupWindow, so onSubmitCommentSucceed dismisses the most recently shown
        // popup.
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_comment, null);
        edtReply = (EditText) contentView.findViewById(R.id.edt_comments);
        btnReply = (Button) contentView.findViewById(R.id.btn_send);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        btnReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatch is on child: the ONE_COMMENT_CODE case only checks for empty text and
                // sends nothing, and any other value is used as an adapter position.
                switch (child) {
                    case ONE_COMMENT_CODE: //回复评论
                        if (TextUtils.isEmpty(edtReply.getText().toString())) {
                            Toast.makeText(MyReplyActivity.this, "内容不能为空!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        break;
                    default: //回复回复
                        if (TextUtils.isEmpty(edtReply.getText().toString())) {
                            Toast.makeText(MyReplyActivity.this, "内容不能为空!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        MyReplyBean.DataBean dataBean = (MyReplyBean.DataBean) commentAdapter.getItem(child);
                        // Takes the last entry of the item's comment list, so that list must be
                        // non-empty; this entry's PCommentID and StaID become the CommentID and
                        // StaID of the new reply.
                        MyReplyBean.DataBean.CommentListModelBean commentListModelBean = dataBean.getCommentListModel().get(dataBean.getCommentListModel().size() - 1);
                        // When PCommentID is "0", a notice dialog is shown whose two buttons both
                        // just close it, and nothing is sent.
                        if ("0".equals(commentListModelBean.getPCommentID())) {
                            showMyDialog("提示", "暂无回复内容，回复受限！", true, true, new IDialogView() {
                                @Override
                                public void onPositiveClick() {
                                    hideDialog();
                                }

                                @Override
                                public void onNegativeClick() {
                                    hideDialog();
                                }
                            });
                        } else {
                            // Lever is always "2" for these replies and the text is sent as typed;
                            // the popup stays open until onSubmitCommentSucceed dismisses it.
                            HashMap<String, String> map = Tools.getParameterMap(new String[]{"CommentID", "StaID", "Lever", "MemberID", "ComContent"}, new String[]{commentListModelBean.getPCommentID() + "", commentListModelBean.getStaID() + "", "2", App.getInstance().getMemberID(), edtReply.getText().toString()});
                            submitCommentPresenter.getNetworkData(map);
                        }
                        break;
                }
            }
        });

        popupWindow.setFocusable(true);

        // ADJUST_RESIZE together with INPUT_METHOD_NEEDED brings up the keyboard for the focused
        // EditText and keeps the popup above it.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        // Outside taps dismiss the popup; the background drawable set next is what older platform
        // versions need for outside taps and back to dismiss it.
        popupWindow.setOutsideTouchable(true);

        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.background_tab));

        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds and shows a full-screen dialog with the same reply layout; par and child are not
     * read. It reassigns edtReply and btnReply, so a popup send handler created earlier would
     * afterwards read this dialog's text field.
     */
    protected Dialog onCreateDialog(int par, final int child) {
        Dialog customDialog = new Dialog(this,R.style.Dialog_Fullscreen);
        View mView = this.getLayoutInflater().inflate(R.layout.dialog_comment, null);
        edtReply = (EditText)mView.findViewById(R.id.edt_comments);
        btnReply = (Button)mView.findViewById(R.id.btn_send);
        customDialog.setContentView(mView);
        customDialog.show();
        btnReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        return customDialog;
    }

    /**
     * Applies like and view updates to dataBean, the item last opened from the list, then redraws
     * the rows.
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without CLICK_ITEM_NAME matches neither branch and is ignored.
            if (CLICK_ITEM_VALUE.equals(intent.getStringExtra(CLICK_ITEM_NAME))) {
                dataBean.setLike("1");
                commentAdapter.notifyDataSetChanged();
            } else if(BROWSE_ITEM_VALUE.equals(intent.getStringExtra(CLICK_ITEM_NAME))) {
                //浏览文章，查看次数加一
                int count = Integer.parseInt(dataBean.getExamineCount());
                dataBean.setExamineCount(String.valueOf(count + 1));
                commentAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onGetMyIReplySucceed(MyReplyBean bean) {
        // After three load-mores a pull-down sets oilIndex to 1, so this resets loadedIndex to 1,
        // replaces the rows, and the next load-more asks for page 2.
        loadedIndex = oilIndex;
        if (oilIndex == 1) {
            commentAdapter.updateList(bean.getData());
        } else {
            commentAdapter.add(bean.getData());
        }
        updateRefreshListView(listViewReply);
    }

    @Override
    public void onFail(String msg) {
        // Shows the message and stops the list indicator; oilIndex keeps the failed page number,
        // but loadedIndex does not advance.
        MyToast.showToast(msg);
        updateRefreshListView(listViewReply);
    }

    /**
     * Plain data holder for a comment, its article details and its replies.
     */
    public static class Comment {
        private String userPhoto;
        private String arlticlePhoto;
        private String arlticleDescribe;
        private String articleName;
        private int id;
        private int fid;
        private String username;
        private String content;
        private String time;
        private String date;
        private List<Reply> replyList;

        public String getArticleName() {
            return articleName;
        }

        public void setArticleName(String articleName) {
            this.articleName = articleName;
        }

        public String getUserPhoto() {
            return userPhoto;
        }

        public void setUserPhoto(String userPhoto) {
            this.userPhoto = userPhoto;
        }

        public String getArlticleDescribe() {
            return arlticleDescribe;
        }

        public void setArlticleDescribe(String arlticleDescribe) {
            this.arlticleDescribe = arlticleDescribe;
        }

        public String getArlticlePhoto() {
            return arlticlePhoto;
        }

        public void setArlticlePhoto(String arlticlePhoto) {
            this.arlticlePhoto = arlticlePhoto;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getFid() {
            return fid;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Returns a new empty list when none is set, so callers never get null, but items added to
         * that list are not kept; store replies with setReplyList.
         */
        public List<Reply> getReplyList() {
            return replyList == null ? new ArrayList<Reply>() : replyList;
        }

        public void setReplyList(List<Reply> replyList) {
            this.replyList = replyList;
        }
    }

    public static class Reply {
        private int id;
        private int fid;
        private String replyTo;
        private String username;
        private String content;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getFid() {
            return fid;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        public String getReplyTo() {
            return replyTo;
        }

        public void setReplyTo(String replyTo) {
            this.replyTo = replyTo;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Confirms the reply and closes the current popup; if no popup was ever shown, only the toast
     * appears.
     */
    @Override
    public void onSubmitCommentSucceed(NullDataBean bean) {
        MyToast.showToast("回复成功！");
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in onCreate so the system no longer holds this
        // activity through it.
        super.onDestroy();
        unregisterReceiver(myReceiver);
    }
}

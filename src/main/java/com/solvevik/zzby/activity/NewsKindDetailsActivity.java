/*
 * Shows one news article passed in through the launching Intent, loads its comment thread, and
 * lets a logged-in member like the article, add a top-level comment, reply to a comment, or reply
 * to a reply. initView binds the views, initListener wires the clicks and creates the three
 * presenters, and initData reads the extras and requests the comments, so initListener must run
 * before initData. The presenters answer through the view-interface callbacks below, or through
 * onFail. showPopupWindow records the reply target in parentPositon and childPostion, and
 * onSubmitCommentSucceed reads them back to insert the new entry into the adapter's list locally
 * instead of reloading.
 */
package com.solvevik.zzby.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.adapter.ChatNewsCommentAdapter;
import com.solvevik.zzby.adapter.CommentReplyAdapter;
import com.solvevik.zzby.base.BaseActivity;
import com.solvevik.zzby.mvp.bean.InterflowByOilCommentBean;
import com.solvevik.zzby.mvp.bean.NewsOilInterfaceBean;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.presenter.GetInterflowByOilCommentPresenter;
import com.solvevik.zzby.mvp.presenter.NewsArticleClickLikesPresenter;
import com.solvevik.zzby.mvp.presenter.SubmitOilCommentPresenter;
import com.solvevik.zzby.mvp.view.IArticleClickLikesView;
import com.solvevik.zzby.mvp.view.IGetInterflowByOilCommentView;
import com.solvevik.zzby.mvp.view.ISubmitCommentView;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 资讯详情
 */
public class NewsKindDetailsActivity extends BaseActivity implements ISubmitCommentView, View.OnClickListener,IGetInterflowByOilCommentView,IArticleClickLikesView{

    /**
     * Intent extra key for the Serializable NewsOilInterfaceBean.DataBean that holds the article
     * shown here.
     */
    public static final String TAG_DATA = "data";
    /**
     * Intent extra key for the category string, which is sent with every request and picks the
     * refresh broadcast after a like.
     */
    public static final String TAG_TYPEABBREVIATION = "typeAbbreviation";

    private ListView listViewComment;
    private ImageView ivReturns;
    private ImageView ivQQ;
    private TextView tvTitle;
    private ImageView ivPhoto;
    private TextView tvName;
    private TextView tvDate;
    private TextView tvTime;
    private TextView tvArticleContent;
    private ImageView ivCheck;
    private TextView tvCheckCount;
    private ImageView ivClick;
    private TextView tvClickCount;
    private ImageView ivBack;
    private TextView tvBackCount;
    private EditText etText;
    private Button btSend;
    private TextView tvArticelTitle;
    private ImageView ivArticleImg;
    private TextView tvCommentCount;
    private TextView tvSharedCount;
    private TextView tvBrowseCount;
    private LinearLayout llClick;
    private LinearLayout llBack;
    private LinearLayout llShared;
    private ScrollView svView;
    private ChatNewsCommentAdapter commentAdapter;
    private GetInterflowByOilCommentPresenter commentPresenter;
    private SubmitOilCommentPresenter submitCommentPresenter;
    private CommentReplyAdapter commentReplyAdapter;
    private PopupWindow popupWindow;
    private EditText edtReply;
    private Button btnReply;

    /**
     * Article read from the Intent; if it is null the header stays empty and comments are
     * requested with OilID "-1".
     */
    private NewsOilInterfaceBean.DataBean data;
    private String typeAbbreviation;

    /**
     * Reply target set in showPopupWindow: (-1,-1) is a new comment, (-1,i) a reply to comment i,
     * and (p,c) a reply to reply c of comment p.
     */
    private int parentPositon;
    /**
     * Reassigned to the adapter's own list in onSubmitCommentSucceed, so edits made through it
     * change what the adapter shows.
     */
    private List<MyReplyActivity.Comment> commentList = new ArrayList<>();
    private List<MyReplyActivity.Reply> replyList;
    private int childPostion;
    /**
     * Sentinel meaning "no position", used for both indexes of the reply target.
     */
    private static final int ONE_COMMENT_CODE = -1;
    private NewsArticleClickLikesPresenter articleClickLikesPresenter;

    /**
     * Attached to llBack and opens the editor for a new top-level comment.
     */
    private View.OnClickListener addCommentListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showPopupWindow(ONE_COMMENT_CODE,ONE_COMMENT_CODE);
        }
    };

    /**
     * Expects the clicked view to carry the comment's index as an Integer tag; the cast fails if
     * the tag is absent.
     */
    private View.OnClickListener replyToCommentListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            showPopupWindow(ONE_COMMENT_CODE,position);
        }
    };

    /**
     * Expects two Integer tags: tag_first holds the comment index and tag_second holds the reply
     * index within that comment.
     */
    private View.OnClickListener replyToReplyListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int parentPosition = (int) v.getTag(R.id.tag_first);
            int childPosition = (int) v.getTag(R.id.tag_second);
            showPopupWindow(parentPosition,childPosition);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // The header title is fixed text, and the article fields are filled later in initData.
        setContentView(R.layout.activity_news_kind_details);

        ivReturns = (ImageView) findViewById(R.id.iv_returns);
        ivQQ = (ImageView) findViewById(R.id.iv_qq);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("资讯");
        ivPhoto = (ImageView) findViewById(R.id.iv_photo);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvDate = (TextView) findViewById(R.id.tv_date);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvArticleContent = (TextView) findViewById(R.id.tv_article_content);
        ivCheck = (ImageView) findViewById(R.id.iv_check);
        tvCheckCount = (TextView) findViewById(R.id.tv_check_count);
        ivClick = (ImageView) findViewById(R.id.iv_click);
        tvClickCount = (TextView) findViewById(R.id.tv_click_count);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvBackCount = (TextView) findViewById(R.id.tv_back_count);
        etText = (EditText) findViewById(R.id.et_text);
        btSend = (Button) findViewById(R.id.bt_send);
        listViewComment = (ListView) findViewById(R.id.list_comment);
        tvArticelTitle = (TextView) findViewById(R.id.tv_articel_title);
        ivArticleImg = (ImageView) findViewById(R.id.iv_article_img);
        tvCommentCount = (TextView) findViewById(R.id.tv_comment_count);
        tvSharedCount = (TextView) findViewById(R.id.tv_shared_count);
        tvBrowseCount = (TextView) findViewById(R.id.tv_browse_count);
        svView = (ScrollView) findViewById(R.id.sv_view);
        llClick = (LinearLayout) findViewById(R.id.ll_click);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llShared = (LinearLayout) findViewById(R.id.ll_shared);
    }

    @Override
    public void initListener() {
        // llBack goes to addCommentListener rather than to this activity's onClick.
        ivQQ.setOnClickListener(this);
        btSend.setOnClickListener(this);
        ivReturns.setOnClickListener(this);
        llClick.setOnClickListener(this);
        llShared.setOnClickListener(this);
        llBack.setOnClickListener(addCommentListener);
        // The presenters are created here and not in initData, which calls commentPresenter right
        // away.
        commentPresenter = new GetInterflowByOilCommentPresenter(this);
        submitCommentPresenter = new SubmitOilCommentPresenter(this);
        articleClickLikesPresenter =new NewsArticleClickLikesPresenter(this);
    }

    @Override
    public void initData() {
        // The loading indicator is hidden again in onGetInterflowByOilCommentSucceed or onFail.
        showLoading();
        //获取请求标签
        typeAbbreviation = getIntent().getStringExtra(TAG_TYPEABBREVIATION);
        data = (NewsOilInterfaceBean.DataBean) getIntent().getSerializableExtra(TAG_DATA);
        if (data != null) {
            tvArticelTitle.setText(data.getTitle());
            // Puts two tab characters in front of the HTML-rendered body as a first-line indent.
            tvArticleContent.setText(TextUtils.concat("\t\t", Html.fromHtml(data.getContent())));
            tvDate.setVisibility(View.GONE);
            // The separate date view is hidden, so this one line shows the article's formatted
            // creation time.
            tvTime.setText(Tools.timeToString(Tools.dateFormatting(data.getCreateDateTime())));
        }

        // 评论列表
        commentAdapter = new ChatNewsCommentAdapter(this, new ArrayList<>(), replyToCommentListener, commentReplyAdapter, replyToReplyListener);
        // The adapter starts empty and is filled by uodateLists when the comments arrive; the
        // three listeners passed in open the reply editor from its rows.
        listViewComment.setAdapter(commentAdapter);
        // Fallback article ID sent when no article was passed in.
        String staid = "-1";
        if (data!=null) {
            staid = String.valueOf(data.getID());
            tvCommentCount.setText(data.getReplyCount() + "条评论");
            tvSharedCount.setText("0次分享");
            tvBrowseCount.setText(data.getExamineCount() + "次浏览");
            // A like flag of 0 shows the plain icon, and any other value shows the highlighted
            // one.
            if (data.getLike()==0){
                ivClick.setBackgroundResource(R.drawable.icon_article_like);
            }else {
                ivClick.setBackgroundResource(R.drawable.icon_article_like_highlight);
            }
        }
        // Requests the comments for this article ID and category; the result arrives in
        // onGetInterflowByOilCommentSucceed.
        HashMap<String, String> map = Tools.getParameterMap(new String[]{"OilID", "TypeAbbreviation"}, new String[]{staid, typeAbbreviation});
        commentPresenter.getNetworkData(map);

    }

    /**
     * A member who is not logged in gets a toast and is sent to LoginActivity, with no popup
     * shown. Otherwise the target indexes are stored, and a fresh popup is built from
     * dialog_comment on every call. For example, replying to comment 3 calls this with (-1,3).
     */
    private void showPopupWindow(final int parentPositon, final int childPostion) {
        if (Tools.isNull(App.getInstance().getMemberID())) {
            MyToast.showToast("未登录，请先登录！");
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }else {
            this.childPostion = childPostion;
            this.parentPositon = parentPositon;
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_comment, null);
            edtReply = (EditText) view.findViewById(R.id.edt_comments);
            btnReply = (Button) view.findViewById(R.id.btn_send);
            popupWindow = new PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            btnReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // childPostion is -1 only for a new top-level comment; every reply case falls
                    // to default.
                    switch (childPostion) {
                        case ONE_COMMENT_CODE:
                            if (TextUtils.isEmpty(edtReply.getText().toString())) {
                                Toast.makeText(NewsKindDetailsActivity.this, "内容不能为空", Toast.LENGTH_SHORT).show();
                            } else {
                                showLoading();
                                // A top-level comment is sent with OilCommentID "0" and Lever "1".
                                HashMap<String, String> map = Tools.getParameterMap(new String[]{"OilCommentID", "OilID", "Lever", "MemberID", "ComContent", "TypeAbbreviation"},
                                        new String[]{"0", data.getID() + "", "1", App.getInstance().getMemberID(), edtReply.getText().toString(), typeAbbreviation});
                                submitCommentPresenter.getNetworkData(map);
                            }
                            break;
                        default:
                            if (TextUtils.isEmpty(edtReply.getText().toString())) {
                                Toast.makeText(NewsKindDetailsActivity.this, "内容不能为空", Toast.LENGTH_SHORT).show();
                            } else {
                                // Replies always attach to the top-level comment's ID. For (-1,3)
                                // the index used is childPostion 3, and for (2,5) it is
                                // parentPositon 2. The request is sent with Lever "2".
                                String commentId = commentAdapter.getList().get(parentPositon == ONE_COMMENT_CODE ? childPostion : parentPositon).getId() + "";// 和服务器交互
                                HashMap<String, String> map = Tools.getParameterMap(new String[]{"OilCommentID", "OilID", "Lever", "MemberID", "ComContent", "TypeAbbreviation"},
                                        new String[]{commentId, data.getID() + "", "2", App.getInstance().getMemberID(), edtReply.getText().toString(), typeAbbreviation});
                                showLoading();
                                submitCommentPresenter.getNetworkData(map);
                            }
                    }
                }
            });

            // Focusable with INPUT_METHOD_NEEDED lets the keyboard open for the text field, and
            // ADJUST_RESIZE makes the window resize for it. The background drawable, together with
            // outside touch, lets a tap outside close the popup.
            popupWindow.setFocusable(true);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.background_tab));
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        // Like and share both require a login, checked through the member ID being empty. For a
        // logged-in member, share only shows the expect_text string.
        switch (v.getId()) {
            case R.id.iv_returns:
                finish();
                break;
            case R.id.iv_qq:
                Tools.openQQ(this);
                break;
            case R.id.ll_click:
                if (!Tools.isNull(App.getInstance().getMemberID())) {
                    HashMap<String, String> map = Tools.getParameterMap(new String[]{"MemberID", "TypeAbbreviation", "ID"},
                            new String[]{App.getInstance().getMemberID(), typeAbbreviation, data.getID()+""});
                    articleClickLikesPresenter.getNetworkData(map);
                } else {
                    MyToast.showToast("未登录，请先登录！");
                    Tools.intent(NewsKindDetailsActivity.this, LoginActivity.class);
                }
                break;
            case R.id.ll_shared:
                if (!Tools.isNull(App.getInstance().getMemberID())) {
                    MyToast.showToast(getString(R.string.expect_text));
                } else {
                    MyToast.showToast("未登录，请先登录！");
                    Tools.intent(NewsKindDetailsActivity.this, LoginActivity.class);
                }
                break;
            case R.id.iv_back:
                if (Tools.isNull(App.getInstance().getMemberID())) {
                    MyToast.showToast("未登录，请先登录！");
                    Tools.intent(NewsKindDetailsActivity.this, LoginActivity.class);
                }
                break;
        }

    }

    @Override
    public void onFail(String msg) {
        hideLoading();
        MyToast.showToast(msg);
    }

    /**
     * Updates the list locally from the still-filled edtReply text, using the target stored by the
     * last showPopupWindow call. A new comment is appended at the end with the current user's icon
     * and nickname and the current time.
     */
    @Override
    public void onSubmitCommentSucceed(NullDataBean bean) {
        hideLoading();
        MyReplyActivity.Comment comment = new MyReplyActivity.Comment();
        switch (childPostion) {
            case ONE_COMMENT_CODE:
                comment.setUserPhoto(App.getInstance().getUserIcon());
                comment.setUsername(App.getInstance().getNickName());
                comment.setTime(Tools.timeToString(System.currentTimeMillis()));
                comment.setContent(edtReply.getText().toString());
                commentAdapter.getList().add(comment);
                commentAdapter.notifyDataSetChanged();
                break;
            default:
                MyReplyActivity.Reply reply = new MyReplyActivity.Reply();
                reply.setUsername(App.getInstance().getNickName());
                reply.setContent(edtReply.getText().toString());
                commentList = commentAdapter.getList();
                // For a reply to a reply, the reply is addressed to that reply's author and
                // appended to the parent comment's replies. Otherwise it is addressed to the
                // comment's author.
                if (parentPositon != ONE_COMMENT_CODE) {
                    reply.setReplyTo(commentList.get(parentPositon).getReplyList().get(childPostion).getUsername());
                    commentList.get(parentPositon).getReplyList().add(reply);
                } else {
                    reply.setReplyTo(commentList.get(childPostion).getUsername());
                    replyList = commentList.get(childPostion).getReplyList();
                    replyList.add(reply);
                    commentList.get(childPostion).setReplyList(replyList);
                }
                commentAdapter.notifyDataSetChanged();
                break;
        }
        // The popup is closed and the text cleared only after the text has been copied into the
        // new entry. The list height is then recalculated because the list has grown.
        popupWindow.dismiss();
        edtReply.setText("");
        Tools.setListViewHeight(listViewComment);
    }

    /**
     * Shows the server's message and sends a broadcast whose action matches the category, so the
     * related list screen can refresh. Other categories send no broadcast. The icon is then
     * highlighted.
     */
    @Override
    public void onArticleClickLikesSucceed(NullDataBean bean) {
        MyToast.showToast(bean.getMsg());
        if (typeAbbreviation.equals("YYYW")) {
            //发送广播刷新
            Intent intent = new Intent();
            intent.setAction("com.activity.newsrcoment.receiver");
            sendBroadcast(intent);
        } else if (typeAbbreviation.equals("YSPL")) {
            //发送广播刷新
            Intent intent = new Intent();
            intent.setAction("com.activity.newsmarket.receiver");
            sendBroadcast(intent);
        } else if (typeAbbreviation.equals("YSHG")) {
            //发送广播刷新
            Intent intent = new Intent();
            intent.setAction("com.activity.newstoday.receiver");
            sendBroadcast(intent);
        }else if (typeAbbreviation.equals("YSDT")) {
            //发送广播刷新
            Intent intent = new Intent();
            intent.setAction("com.activity.newscalendar.receiver");
            sendBroadcast(intent);
        }
        ivClick.setBackgroundResource(R.drawable.icon_article_like_highlight);
        Log.d("ztyy", "onArticleClickLikesSucceed typeAbbreviation = "+typeAbbreviation);
    }

    /**
     * Null data leaves the list untouched. Otherwise the adapter content is replaced and the list
     * height recalculated. The scroll to the top is posted so that it runs after the new layout
     * rather than before it.
     */
    @Override
    public void onGetInterflowByOilCommentSucceed(InterflowByOilCommentBean bean) {
        hideLoading();
        if (bean.getData() != null) {
            List<InterflowByOilCommentBean.DataBean> list = bean.getData();
            commentAdapter.uodateLists(list);
            Tools.setListViewHeight(listViewComment);
            svView.post(new Runnable() {
                @Override
                public void run() {
                    Log.d("ztyy", "svView.scrollTo(0, 0)");
                    svView.scrollTo(0, 0);
                }
            });
        }
    }
}

/*
 * Shows one strategy article passed in the launching Intent as a serialized bean, renders its body
 * in a WebView, and lets a logged-in user like it, share it, open courseware or archives, and post
 * comments or replies. initView binds widgets, initListener wires clicks and builds the four
 * presenters with this activity as their view, and initData fills the header, loads the body and
 * asks for the browse count and comment list. initView, initListener and initData must run in that
 * order, because each uses fields the previous one sets. Network results come back through the
 * view-interface callbacks; the shared staid field keys every request. A submitted comment
 * re-fetches the list, and a like broadcasts a refresh to the screen named by strategyTag.
 */
package com.solvevik.zzby.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.adapter.ChatCommentAdapter;
import com.solvevik.zzby.adapter.CommentReplyAdapter;
import com.solvevik.zzby.base.BaseActivity;
import com.solvevik.zzby.core.Config;
import com.solvevik.zzby.mvp.bean.InterflowByCommentBean;
import com.solvevik.zzby.mvp.bean.InterflowByIDBean;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.bean.StrategyBean;
import com.solvevik.zzby.mvp.presenter.ArticleClickLikesPresenter;
import com.solvevik.zzby.mvp.presenter.GetInterflowByCommentPresenter;
import com.solvevik.zzby.mvp.presenter.GetInterflowByIDPresenter;
import com.solvevik.zzby.mvp.presenter.SubmitCommentPresenter;
import com.solvevik.zzby.mvp.view.IArticleClickLikesView;
import com.solvevik.zzby.mvp.view.IGetInterflowByCommentView;
import com.solvevik.zzby.mvp.view.IGetInterflowByIDView;
import com.solvevik.zzby.mvp.view.ISubmitCommentView;
import com.solvevik.zzby.umeng.ShareTools;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the four presenter view interfaces, so every network result and every failure for
 * this screen arrives as a callback on this activity.
 */
public class AnalystArticleDetailsActivity extends BaseActivity implements IGetInterflowByIDView, ISubmitCommentView, IArticleClickLikesView, IGetInterflowByCommentView,View.OnClickListener {

    /**
     * Same key that initData reads with a literal string; callers can use it to pass the name of
     * the screen that opened this one.
     */
    public static final String STRATEGY_TAG = "strategyTag";
    private static final String TAG = "AnalystArticleDetailsActivity";
    private ImageView ivReturns;
    private ImageView ivQQ;
    private TextView tvTitle;
    private ImageView ivPhoto;
    private TextView tvName;
    private TextView tvTime;
    private ImageView ivFocuson;
    private TextView tvArticleContent;
    private LinearLayout llJoinTeanm;
    private LinearLayout llCourseWare;
    private LinearLayout llArchives;
    private ImageView ivCheck;
    private TextView tvCheckCount;
    private ImageView ivClick;
    private TextView tvClickCount;
    private ImageView ivBack;
    private EditText etText;
    private Button btSend;
    private MyListView listViewComment;
    private TextView tvArticelTitle;
    private TextView tvCommentCount;
    private TextView tvSharedCount;
    private TextView tvBrowseCount;
    private ImageView ivImagOne;
    private ImageView ivImagTwo;
    private ImageView ivImagThree;
    private ScrollView svView;
    private LinearLayout llClick;
    private TextView llBack;
    private ImageView llShared;
    private TextView tvBackCount;
    private WebView webView;
    private LinearLayout llPhoto;
    /**
     * Article being shown, read from the "analyst" extra; when it is null the header stays empty,
     * but the comment list is still requested with the default staid.
     */
    private StrategyBean.DataBean dataBean;
    private Intent intent;
    private GetInterflowByIDPresenter getInterflowByIDPresenter;
    private ChatCommentAdapter commentAdapter;
    private ArticleClickLikesPresenter articleClickLikesPresenter;  //文章点赞
    private GetInterflowByCommentPresenter commentPresenter;
    private SubmitCommentPresenter submitCommentPresenter;
    private String strategyTag;
    private List<MyReplyActivity.Reply> replyList;
    private CommentReplyAdapter commentReplyAdapter;
    private List<MyReplyActivity.Comment> commentList = new ArrayList<>();
    private View vwLine; // 首条评论 的 分割线
    private TextView tvComentText;// 首条评论 的 文字
    /**
     * Article id as sent in the "staid" request parameter; it stays "-1" unless initData finds an
     * article bean.
     */
    private String staid = "-1";
    private String teacherId;
    //评论
    private PopupWindow popupWindow;
    private EditText edtReply;
    private Button btnReply;
    /**
     * Record the target of the most recent reply popup, using the same (parent, child) encoding as
     * showPopupWindow.
     */
    private int parentPositon;
    private int childPostion;
    /**
     * Sentinel for "no position": (-1,-1) is a new top-level comment, (-1,p) replies to list item
     * p, and (p1,p2) replies to a reply shown under item p1.
     */
    private static final int ONE_COMMENT_CODE = -1;
    private RelativeLayout llLayout;
    private ProgressBar progressBar;

    /**
     * Attached to the comment bar, so it always asks for a new top-level comment.
     */
    private View.OnClickListener addCommentListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showPopupWindow(ONE_COMMENT_CODE,ONE_COMMENT_CODE);
        }
    };
    private View.OnClickListener replyToCommentListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The row's position is stored as its plain view tag by the adapter that receives this
            // listener.
            int position = (int) v.getTag();
            showPopupWindow(ONE_COMMENT_CODE,position);
        }
    };
    private View.OnClickListener replyToReplyListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reply rows carry two keyed tags, the outer comment position and the inner reply
            // position, and both are passed on unchanged.
            int firstPosition = (int) v.getTag(R.id.tag_first);
            int secondPosition = (int) v.getTag(R.id.tag_second);
            showPopupWindow(firstPosition, secondPosition);
        }
    };

    /**
     * All setup happens in initView, initListener and initData; nothing else is done here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Must run before initListener and initData, which dereference the views found here.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_analyst_article_details);
        ivReturns = (ImageView) findViewById(R.id.iv_returns);
        ivQQ = (ImageView) findViewById(R.id.iv_qq);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("策略");
        ivPhoto = (ImageView) findViewById(R.id.iv_photo);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvTime = (TextView) findViewById(R.id.tv_time);
        ivFocuson = (ImageView) findViewById(R.id.iv_focuson);
        tvArticleContent = (TextView) findViewById(R.id.tv_article_content);
        llJoinTeanm = (LinearLayout) findViewById(R.id.ll_join_teanm);
        llCourseWare = (LinearLayout) findViewById(R.id.ll_courseware);
        llArchives = (LinearLayout) findViewById(R.id.ll_archives);
        ivCheck = (ImageView) findViewById(R.id.iv_check);
        tvCheckCount = (TextView) findViewById(R.id.tv_check_count);
        ivClick = (ImageView) findViewById(R.id.iv_click);
        tvClickCount = (TextView) findViewById(R.id.tv_click_count);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        etText = (EditText) findViewById(R.id.et_text);
        btSend = (Button) findViewById(R.id.bt_send);
        listViewComment = (MyListView) findViewById(R.id.list_comment);
        tvArticelTitle = (TextView) findViewById(R.id.tv_articel_title);
        tvCommentCount = (TextView) findViewById(R.id.tv_comment_count);
        tvSharedCount = (TextView) findViewById(R.id.tv_shared_count);
        tvBrowseCount = (TextView) findViewById(R.id.tv_browse_count);
        ivImagOne = (ImageView) findViewById(R.id.iv_img_one);
        ivImagTwo = (ImageView) findViewById(R.id.iv_img_two);
        ivImagThree = (ImageView) findViewById(R.id.iv_img_three);
        svView = (ScrollView) findViewById(R.id.sv_view);
        llClick = (LinearLayout) findViewById(R.id.ll_click);
        llBack = (TextView) findViewById(R.id.ll_back);
        llShared = (ImageView) findViewById(R.id.ll_shared);
        webView = (WebView) findViewById(R.id.wv_view);
        llPhoto = (LinearLayout) findViewById(R.id.ll_photo);
        llLayout = (RelativeLayout) findViewById(R.id.ll_layout);
        progressBar = (ProgressBar) findViewById(R.id.pb_bar);
        // Matches the 0 to 100 range that WebChromeClient.onProgressChanged reports.
        progressBar.setMax(100);
        tvComentText = (TextView) findViewById(R.id.tv_comment_text);
        // The first-comment label and its divider stay hidden until a comment list with at least
        // one top-level entry arrives.
        tvComentText.setVisibility(View.GONE);
        vwLine = findViewById(R.id.vw_line);
        vwLine.setVisibility(View.GONE);
    }

    /**
     * Click handlers go through onClick except the comment bar, which opens the popup directly.
     */
    @Override
    public void initListener() {
        ivReturns.setOnClickListener(this);
        ivQQ.setOnClickListener(this);
        ivFocuson.setOnClickListener(this);
        llJoinTeanm.setOnClickListener(this);
        llCourseWare.setOnClickListener(this);
        llArchives.setOnClickListener(this);
        llShared.setOnClickListener(this);
        llClick.setOnClickListener(this);
        llBack.setOnClickListener(addCommentListener);
        btSend.setOnClickListener(this);

        // Each presenter gets this activity as its view, so its success or failure callback lands
        // in the matching method below.
        commentPresenter = new GetInterflowByCommentPresenter(this);
        articleClickLikesPresenter = new ArticleClickLikesPresenter(this);  //点赞
        submitCommentPresenter = new SubmitCommentPresenter(this);
        getInterflowByIDPresenter = new GetInterflowByIDPresenter(this);
    }

    /**
     * Called after initListener, because it starts requests on the presenters created there.
     */
    @Override
    public void initData() {
        intent = getIntent();
        // If no extras are present, getExtras() returns null and this line throws before any view
        // is filled.
        dataBean = (StrategyBean.DataBean) intent.getExtras().getSerializable("analyst");
        teacherId = intent.getStringExtra("teacherId");
        strategyTag = intent.getStringExtra("strategyTag");
        if (dataBean != null) {
            tvArticelTitle.setText(dataBean.getTitle());

            // The chrome client drives the progress bar, and a plain WebViewClient makes links
            // open inside this WebView instead of leaving the app.
            webView.setWebChromeClient(new InnerWebChromeClient());
            webView.setWebViewClient(new WebViewClient());
            //获取webViewSettings
            WebSettings webViewSettings = webView.getSettings();
            //给webView启用JavaScript
            webViewSettings.setJavaScriptEnabled(true);
            //设置支持文件操作
            webViewSettings.setAllowFileAccess(true);
            //启用应用缓存
            webViewSettings.setAppCacheEnabled(true);
            //JavaScript可以自动开启Windows
            webViewSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            //设置支持的TextEncoding
            webViewSettings.setDefaultTextEncodingName("UTF-8");

            webView.setVisibility(View.VISIBLE);
            tvArticleContent.setVisibility(View.GONE);
            llPhoto.setVisibility(View.GONE);
            MyLog.e(TAG, "getEssayContent =" + dataBean.getEssayContent());
            if(dataBean.getEssayContent().contains(".html")){
                if(dataBean.getEssayContent().endsWith(".html")){
                    if(dataBean.getEssayContent().startsWith("http")){
                        webView.loadUrl(dataBean.getEssayContent());
                    }else{
                        // The template fixes a 320-pixel viewport and scales images to full width;
                        // the article text is placed between the section tags.
                        String htmlTop = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=320, user-scalable=no\" /><style>body{margin: 0 auto;max-width: 50em;font-family: \"Helvetica\", \"Arial\", sans-serif;color: #555;}h1{color: #333;}img{height: auto; width: auto\\9; width:100%;}</style></head><body><header></header><section>";
                        String htmlBottom = "</section></body></html>";
                        String loadStrng = String.format("%s%s%s",htmlTop,dataBean.getEssayContent(),htmlBottom);
                        // With a null base URL, relative links or images in the fragment have no
                        // host to resolve against.
                        webView.loadDataWithBaseURL(null, loadStrng, "text/html", "UTF-8", null);
                    }
                }else{
                    String htmlTop = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=320, user-scalable=no\" /><style>body{margin: 0 auto;max-width: 50em;font-family: \"Helvetica\", \"Arial\", sans-serif;color: #555;}h1{color: #333;}img{height: auto; width: auto\\9; width:100%;}</style></head><body><header></header><section>";
                    String htmlBottom = "</section></body></html>";
                    String loadStrng = String.format("%s%s%s",htmlTop,dataBean.getEssayContent(),htmlBottom);
                    webView.loadDataWithBaseURL(null, loadStrng, "text/html", "UTF-8", null);
                }
            }else{
                String htmlTop = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=320, user-scalable=no\" /><style>body{margin: 0 auto;max-width: 50em;font-family: \"Helvetica\", \"Arial\", sans-serif;color: #555;}h1{color: #333;}img{height: auto; width: auto\\9; width:100%;}</style></head><body><header></header><section>";
                String htmlBottom = "</section></body></html>";
                String loadStrng = String.format("%s%s%s",htmlTop,dataBean.getEssayContent(),htmlBottom);
                webView.loadDataWithBaseURL(null, loadStrng, "text/html", "UTF-8", null);
            }
            // Up to three image names are shown, each prefixed with the strategy path; names
            // beyond the third are ignored. Example: two names show the first two views and hide
            // the third. A non-null empty array matches no branch, so the views keep their layout
            // visibility.
            String imgUrl[] = Tools.getImaUrlString(dataBean.getImageUrl());
            if (Tools.isNull(imgUrl)) {
                ivImagOne.setVisibility(View.GONE);
                ivImagTwo.setVisibility(View.GONE);
                ivImagThree.setVisibility(View.GONE);
            } else {
                if (imgUrl.length == 1) {
                    ivImagOne.setVisibility(View.VISIBLE);
                    Tools.setImageViewRectangle(Config.URL_STRATEGY_PATH + imgUrl[0], ivImagOne);
                    ivImagTwo.setVisibility(View.GONE);
                    ivImagThree.setVisibility(View.GONE);
                }
                if (imgUrl.length == 2) {
                    ivImagOne.setVisibility(View.VISIBLE);
                    ivImagTwo.setVisibility(View.VISIBLE);
                    Tools.setImageViewRectangle(Config.URL_STRATEGY_PATH + imgUrl[0], ivImagOne);
                    Tools.setImageViewRectangle(Config.URL_STRATEGY_PATH + imgUrl[1], ivImagTwo);
                    ivImagThree.setVisibility(View.GONE);
                }
                if (imgUrl.length >= 3) {
                    ivImagOne.setVisibility(View.VISIBLE);
                    ivImagTwo.setVisibility(View.VISIBLE);
                    ivImagThree.setVisibility(View.VISIBLE);
                    Tools.setImageViewRectangle(Config.URL_STRATEGY_PATH + imgUrl[0], ivImagOne);
                    Tools.setImageViewRectangle(Config.URL_STRATEGY_PATH + imgUrl[1], ivImagTwo);
                    Tools.setImageViewRectangle(Config.URL_STRATEGY_PATH + imgUrl[2], ivImagThree);
                }
            }
            // The raw create time is reformatted first and then turned into display text.
            tvTime.setText(Tools.timeToString(Tools.dateFormatting(dataBean.getCreateTime())));
            // Absolute avatar URLs are used as they are; relative or empty values are prefixed
            // with the image path.
            if (!Tools.isNull(dataBean.getAvatar())) {
                if (dataBean.getAvatar().startsWith("http")) {
                    Tools.setImageView(dataBean.getAvatar(), ivPhoto);
                } else {
                    Tools.setImageView(Config.URL_IMG_PATH + dataBean.getAvatar(), ivPhoto);
                }
            } else {
                Tools.setImageView(Config.URL_IMG_PATH + dataBean.getAvatar(), ivPhoto);
            }

            tvName.setText(dataBean.getName());
            // From here on, staid holds the article's id, so every later request targets this
            // article.
            staid = String.valueOf(dataBean.getStaID());
            // A like flag of 1 means the member has already liked the article, so the icon starts
            // highlighted.
            if (1 == dataBean.getLike()) {
                ivClick.setBackgroundResource(R.drawable.icon_article_like_highlight);
            } else {
                ivClick.setBackgroundResource(R.drawable.icon_article_like);
            }
            // Result arrives in onGetInterflowSucceed, which shows the browse count.
            getInterflowByIDPresenter.getNetworkData(Tools.getParameterMap(new String[]{"staid"}, new String[]{staid}));
        }
        // Starts empty; onGetInterflowByCommentSucceed fills it. The reply listeners are passed in
        // so each row can open the popup with its own position tags.
        commentAdapter = new ChatCommentAdapter(this, new ArrayList<InterflowByCommentBean.DataBean>(), replyToCommentListener, commentReplyAdapter, replyToReplyListener);
        listViewComment.setAdapter(commentAdapter);
        HashMap<String, String> map = Tools.getParameterMap(new String[]{"staid"}, new String[]{staid});
        // Runs even when no article bean was passed, in which case it asks with staid "-1".
        commentPresenter.getNetworkData(map);
    }

    /**
     * Single dispatcher for the clickable views; most actions first check for a non-empty member
     * ID and otherwise show a toast and open the login screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_focuson:
                Toast.makeText(this, "关注", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_join_teanm:
                Intent intent = new Intent(this, OnLineCustomerActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_courseware:
                // Identity "0" with grade "1" whose teacher matches this article's teacher opens
                // the article teacher's courseware; identity "1" opens courseware keyed by the
                // member's own ID; everyone else gets a toast.
                if(!Tools.isNull(App.getInstance().getMemberID())){
                    if("0".equals(App.getInstance().getUserIdentity()) && "1".equals(App.getInstance().getUserGrade())  && teacherId.equals(App.getInstance().getTeacherId())){
                        Intent intent2 = new Intent(this,VIPBigCustomerActivity.class);
                        intent2.putExtra("flag", "courseWare");
                        intent2.putExtra("teacherId", teacherId);
                        startActivity(intent2);
                    }else if("1".equals(App.getInstance().getUserIdentity())){
                        Intent intent2 = new Intent(this,VIPBigCustomerActivity.class);
                        intent2.putExtra("teacherId", App.getInstance().getMemberID());
                        intent2.putExtra("flag", "courseWare");
                        startActivity(intent2);
                    }else{
                        MyToast.showToast("权限不足，请联系客服！");
                    }
                }else{
                    MyToast.showToast("未登录，请先登录！");
                    Tools.intent(this, LoginActivity.class);
                }
                break;
            // Same access rules as courseware, but the target screen gets the "archive" flag.
            case R.id.ll_archives:
                if(!Tools.isNull(App.getInstance().getMemberID())){
                    if("0".equals(App.getInstance().getUserIdentity()) && "1".equals(App.getInstance().getUserGrade()) && teacherId.equals(App.getInstance().getTeacherId())){
                        Intent intent3 = new Intent(this,VIPBigCustomerActivity.class);
                        intent3.putExtra("flag", "archive");
                        intent3.putExtra("teacherId", teacherId);
                        startActivity(intent3);
                    }else if("1".equals(App.getInstance().getUserIdentity())) {
                        Intent intent3 = new Intent(this,VIPBigCustomerActivity.class);
                        intent3.putExtra("teacherId", App.getInstance().getMemberID());
                        intent3.putExtra("flag", "archive");
                        startActivity(intent3);
                    }else{
                        MyToast.showToast("权限不足，请联系客服！");
                    }
                }else{
                    MyToast.showToast("未登录，请先登录！");
                    Tools.intent(this, LoginActivity.class);
                }
                break;
            case R.id.ll_click:
                if(!Tools.isNull(App.getInstance().getMemberID())){
                    // The like request pairs the article id with the member id; the result arrives
                    // in onArticleClickLikesSucceed.
                    HashMap<String, String> map = Tools.getParameterMap(new String[]{"staid", "MemberID"}, new String[]{dataBean.getStaID() + "", App.getInstance().getMemberID()});
                    articleClickLikesPresenter.getNetworkData(map);
                }else{
                    MyToast.showToast("未登录，请先登录！");
                    Tools.intent(this, LoginActivity.class);
                }
                break;
            case R.id.iv_back:
                if (!Tools.isNull(App.getInstance().getMemberID())) {
                    Toast.makeText(this, "评论", Toast.LENGTH_SHORT).show();
                } else {
                    MyToast.showToast("未登录，请先登录！");
                    Tools.intent(this, LoginActivity.class);
                }
                break;
            case R.id.bt_send:
                Toast.makeText(this, "分送消息=" + etText.getText().toString(), Toast.LENGTH_SHORT).show();
                break;
            // Uses the same URL test as initData: an absolute .html address is shared directly,
            // and anything else shares the app's details page with the article id appended. The
            // synopsis is the share text.
            case R.id.ll_shared:
                if (!Tools.isNull(App.getInstance().getMemberID())) {
                    ShareTools share;
                    if (dataBean.getEssayContent().contains(".html")) {
                        if (dataBean.getEssayContent().endsWith(".html")) {
                            if (dataBean.getEssayContent().startsWith("http")) {
                                share = new ShareTools(this, llLayout, dataBean.getEssayContent(), dataBean.getSynopsis());
                            } else {
                                share = new ShareTools(this, llLayout, "http://app.example/DetailsList.html?&UID=YOUR_UID&PWD=YOUR_PASSWORD&a=" + dataBean.getStaID(), dataBean.getSynopsis());
                            }
                        } else {
                            share = new ShareTools(this, llLayout, "http://app.example/DetailsList.html?&UID=YOUR_UID&PWD=YOUR_PASSWORD&a=" + dataBean.getStaID(), dataBean.getSynopsis());
                        }
                    } else {
                        share = new ShareTools(this, llLayout, "http://app.example/DetailsList.html?&UID=YOUR_UID&PWD=YOUR_PASSWORD&a=" + dataBean.getStaID(), dataBean.getSynopsis());
                    }
                    // The share helper is built for the chosen URL and then started.
                    share.init();
                } else {
                    MyToast.showToast("未登录，请先登录！");
                    Tools.intent(this, LoginActivity.class);
                }
                break;
            case R.id.iv_returns:
                finish();
                break;
            case R.id.iv_qq:
                Tools.openQQ(this);
                break;
            default:
                break;
        }
    }


    /**
     * Encodes the reply target as (parent, child) with ONE_COMMENT_CODE as "none", checks that the
     * member is logged in, and opens a bottom popup whose send button submits either a top-level
     * comment or a reply.
     */
    private void showPopupWindow(int parentPositon,int childPostion) {
        if(Tools.isNull(App.getInstance().getMemberID())){
            MyToast.showToast("未登录，请先登录！");
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }else{
            // Kept on the instance as well, but the send handler below reads the method
            // parameters, which shadow these fields.
            this.childPostion = childPostion;
            this.parentPositon = parentPositon;
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_comment, null);
            edtReply = (EditText) view.findViewById(R.id.edt_comments);
            btnReply = (Button) view.findViewById(R.id.btn_send);
            // Focusable from creation, so the EditText inside can take keyboard input.
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            btnReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A child position of ONE_COMMENT_CODE can only come from the comment bar, so
                    // it means a new top-level comment.
                    switch (childPostion){
                        case ONE_COMMENT_CODE:
                            if (TextUtils.isEmpty(edtReply.getText().toString())) {
                                Toast.makeText(AnalystArticleDetailsActivity.this, "内容不能为空", Toast.LENGTH_SHORT).show();
                            } else {
                                // A top-level comment is sent with CommentID "0" and Lever "1";
                                // the text is first passed through the sensitive-word filter,
                                // which masks matches with "*".
                                HashMap<String, String> map = Tools.getParameterMap(
                                        new String[]{"CommentID", "StaID", "Lever", "MemberID", "ComContent"},
                                        new String[]{"0", dataBean.getStaID() + "", "1", App.getInstance().getMemberID(), App.getInstance().getSensitivewordUtils().replaceSensitiveWord(edtReply.getText().toString(), 2, "*")});
                                submitCommentPresenter.getNetworkData(map);
                            }
                            break;
                        default:
                            if (TextUtils.isEmpty(edtReply.getText().toString())) {
                                Toast.makeText(AnalystArticleDetailsActivity.this, "内容不能为空", Toast.LENGTH_SHORT).show();
                            } else {
                                // Picks the list item to reply to: with no parent it is the child
                                // position, otherwise the parent. Example: (-1,3) replies to item
                                // 3, and (2,5) also attaches to item 2, both sent with Lever "2".
                                String commentid = commentAdapter.getList().get(parentPositon == ONE_COMMENT_CODE ? childPostion : parentPositon).getId() + "";
                                HashMap<String, String> map = Tools.getParameterMap(
                                        new String[]{"CommentID", "StaID", "Lever", "MemberID","ComContent"},
                                        new String[]{commentid, dataBean.getStaID() + "", "2", App.getInstance().getMemberID(), App.getInstance().getSensitivewordUtils().replaceSensitiveWord(edtReply.getText().toString(), 2, "*")});
                                submitCommentPresenter.getNetworkData(map);
                            }
                            break;
                    }
                }
            });

            // Setting a background drawable lets the outside-touch setting dismiss the popup, and
            // ADJUST_RESIZE with INPUT_METHOD_NEEDED keeps the input above the soft keyboard.
            popupWindow.setFocusable(true);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.background_tab));
            // 在底部显示
            popupWindow.showAtLocation(view,Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 获取评论列表成功回调
     * @param bean
     */
    boolean isFist = true;
    /**
     * Replaces the adapter data, then counts only entries whose parent comment id is 0 as
     * comments. Example: five entries, two of which are replies, show a count of 3. The
     * first-comment label appears only when that count is above zero.
     */
    @Override
    public void onGetInterflowByCommentSucceed(InterflowByCommentBean bean) {
        if(bean.getData()!=null){
            List<InterflowByCommentBean.DataBean>list = bean.getData();
            commentAdapter.uodateLists(list);
            // Recomputed after every data change, because the row count of the list inside the
            // ScrollView has changed.
            Tools.setListViewHeight(listViewComment);
            int listCount=0;
            for (InterflowByCommentBean.DataBean dataBean:list){
                if(dataBean.getPCommentID()==0){
                    listCount++;
                }
            }
            tvCommentCount.setText(listCount + "");
            if(listCount>0){
                tvComentText.setVisibility(View.VISIBLE);
                vwLine.setVisibility(View.VISIBLE);
            }else{
                tvComentText.setVisibility(View.GONE);
                vwLine.setVisibility(View.GONE);
            }
            // Only the first load scrolls back to the top, so refreshes after a submit keep the
            // reader's place. The scroll is posted so it runs after the new list layout.
            if(isFist){
                isFist=false;
                svView.post(new Runnable() {
                    @Override
                    public void run() {
                        svView.scrollTo(0,0);
                    }
                });
            }
        }
    }

    /**
     * Shared failure callback for all four presenters; an empty message shows nothing.
     */
    @Override
    public void onFail(String msg) {
        if(!TextUtils.isEmpty(msg)){
            MyToast.showToast(msg);
        }
    }

    /**
     * 点赞成功回调
     * @param bean
     */
    @Override
    public void onArticleClickLikesSucceed(NullDataBean bean) {
        // Highlights the icon locally, then picks the broadcast action from strategyTag so the
        // screen that opened this one can refresh. MyReplyActivity gets a different extra key, and
        // an unknown tag sends no broadcast.
        MyToast.showToast(bean.getMsg());
        ivClick.setBackgroundResource(R.drawable.icon_article_like_highlight);
        if (strategyTag.equals("strategyFragment")) {
            Intent intent = new Intent();
            intent.setAction("com.activity.static.receiver");
            intent.putExtra("articleClickTag", "articleClickSucced");
            sendBroadcast(intent);
        } else if (strategyTag.equals("analystStrategyItemFragment")) {
            Intent intent = new Intent();
            intent.setAction("com.activity.itemstratgy.receiver");
            intent.putExtra("articleClickTag", "articleClickSucced");
            sendBroadcast(intent);
        } else if (strategyTag.equals("newStrategyItemFragment")) {
            Intent intent = new Intent();
            intent.setAction("com.activity.newestitemstratgy.receiver");
            intent.putExtra("articleClickTag", "articleClickSucced");
            sendBroadcast(intent);
        } else if (strategyTag.equals("analystStrategyActivity")) {
            Intent intent = new Intent();
            intent.setAction("com.activity.analyststratgy.receiver");
            intent.putExtra("articleClickTag", "articleClickSucced");
            sendBroadcast(intent);
        } else if(strategyTag.equals("MyReplyActivity")){
            Intent intent = new Intent();
            intent.setAction("com.activity.replyactivity.receiver");
            intent.putExtra("clickName", "clickValue");
            sendBroadcast(intent);
        }
    }

    /**
     * 提交评论成功回调
     */
    @Override
    public void onSubmitCommentSucceed(NullDataBean bean) {
        // Re-fetches the whole comment list for the same article, then closes and clears the
        // popup. The popup exists here because comments are only submitted from it.
        HashMap<String, String> map = Tools.getParameterMap(new String[]{ "staid"}, new String[]{staid});
        commentPresenter.getNetworkData(map);
        popupWindow.dismiss();
        edtReply.setText("");
        Tools.setListViewHeight(listViewComment);
    }

    /**
     * Shows the browse count taken from the first returned entry; only the strategyFragment opener
     * is told to refresh its browse value.
     */
    @Override
    public void onGetInterflowSucceed(InterflowByIDBean bean) {
        if(bean.getData() != null){
            tvBrowseCount.setText(bean.getData().get(0).getExamineCount() + "次浏览");
            if (strategyTag.equals("strategyFragment")) {
                Intent intent = new Intent();
                intent.setAction("com.activity.static.receiver");
                intent.putExtra("articleClickTag", "browseValue");
                sendBroadcast(intent);
            }
        }
    }

    /**
     * Mirrors page load progress on the bar, hiding it once progress reaches 100 and showing it
     * again when a new load starts.
     */
    class InnerWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            if(newProgress == 100){
                progressBar.setVisibility(View.GONE);
            }else{
                progressBar.setVisibility(View.VISIBLE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}

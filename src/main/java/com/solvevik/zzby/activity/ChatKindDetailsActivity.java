/*
 * Shows one discussion article with its comments, and lets a logged-in member like, share and
 * comment on it. initData reads the article entry and a source tag from the launching Intent,
 * fills the header, images and WebView body, then asks one presenter for the browse count and
 * another for the comment list. Results come back through the on...Succeed callbacks, which update
 * the views. Posting goes through a popup whose send button picks a top-level comment or a reply
 * from the positions it was opened with, and then refetches the list. Like and browse results are
 * broadcast to the screen that the source tag names.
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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.adapter.ChatCommentAdapter;
import com.solvevik.zzby.adapter.CommentReplyAdapter;
import com.solvevik.zzby.base.BaseActivity;
import com.solvevik.zzby.core.Config;
import com.solvevik.zzby.mvp.bean.InterflowBean;
import com.solvevik.zzby.mvp.bean.InterflowByCommentBean;
import com.solvevik.zzby.mvp.bean.InterflowByIDBean;
import com.solvevik.zzby.mvp.bean.NullDataBean;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static com.solvevik.zzby.core.Config.URL_IMG_PATH;
import static com.solvevik.zzby.utils.Tools.getImaUrlString;
import static com.solvevik.zzby.utils.Tools.intent;
import static com.solvevik.zzby.utils.Tools.isNull;
import static com.solvevik.zzby.utils.Tools.openQQ;
import static com.solvevik.zzby.utils.Tools.setImageView;
import static com.solvevik.zzby.utils.Tools.setListViewHeight;

/**
 * Acts as the view for four presenters. Each one is created in initListener with this activity as
 * its callback target, and reports back through the matching on...Succeed method.
 */
public class ChatKindDetailsActivity extends BaseActivity implements IGetInterflowByIDView, ISubmitCommentView, View.OnClickListener, IGetInterflowByCommentView, IArticleClickLikesView {

    private final static String TAG = "ChatKindDetailsActivity";

    private ImageView ivReturns, ivQQ, ivPhoto, ivCheck, ivClick, ivBack, ivArticleImg, ivImagOne, ivImagTwo, ivImagThree;

    private TextView tvTitle, tvName, tvDate, tvTime, tvArticleContent, tvCheckCount, tvClickCount;

    private ListView listViewComment;

    private TextView tvArticelTitle, tvCommentCount, tvSharedCount, tvBrowseCount, tvBackCount;

    private ScrollView svView;

    private LinearLayout llClick;

    private TextView llBack;

    private ImageView llShared;

    private LinearLayout llPhoto;

    private WebView webView;

    private ProgressBar progressBar;

    private View layout;

    /**
     * Sentinel meaning "no position". Passed as both positions, it marks a top-level comment.
     * Passed as the parent only, it marks a direct reply to the comment at the child index.
     */
    private static final int ONE_COMMENT_CODE = -1;

    /**
     * Intent extra key for the source tag. onArticleClickLikesSucceed and onGetInterflowSucceed
     * map the tag to a broadcast action.
     */
    public static final String ITEM_TAG = "ItemTag";

    /**
     * Intent extra key for the serialized InterflowBean.DataBean that holds the article shown
     * here.
     */
    public static final String TAG_DATA = "data";

    private TextView tvCommentText;
    private View vwLine;
    private EditText edtReply;
    private Button btnReply;

    private PopupWindow popupWindow;

    private List<MyReplyActivity.Reply> replyList;
    private GetInterflowByCommentPresenter commentPresenter;
    private ChatCommentAdapter commentAdapter;
    /**
     * Article entry from the Intent. When it is null, the header, body and images are left
     * unfilled and staid stays at "-1".
     */
    private InterflowBean.DataBean data;
    private CommentReplyAdapter commentReplyAdapter;

    private List<MyReplyActivity.Comment> commentList = new ArrayList<>();
    private SubmitCommentPresenter submitCommentPresenter;
    private ArticleClickLikesPresenter articleClickLikesPresenter;
    private GetInterflowByIDPresenter getInterflowByIDPresenter;

    /**
     * Positions from the latest showPopupWindow call. The send button reads the method's final
     * parameters rather than these fields.
     */
    private int childPostion;
    private int parentPositon;
    private int likeTag;
    /**
     * Article ID sent as "staid" in both network requests and in the refresh after a comment is
     * posted. It keeps "-1" if no entry was passed.
     */
    private String staid = "-1";
    /**
     * True until the first comment list arrives, so the scroll-to-top happens only once.
     */
    private boolean isFist = true;
    /**
     * Identifies the screen that opened this one. It decides which receiver action gets the like
     * and browse broadcasts.
     */
    private String itemTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_chat_kind_details);
        ivReturns = findViewById(R.id.iv_returns);
        ivQQ = findViewById(R.id.iv_qq);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("文章详情");
        ivPhoto = findViewById(R.id.iv_photo);
        tvName = findViewById(R.id.tv_name);
        tvDate = findViewById(R.id.tv_date);
        tvTime = findViewById(R.id.tv_time);
        tvArticleContent = findViewById(R.id.tv_article_content);
        ivCheck = findViewById(R.id.iv_check);
        tvCheckCount = findViewById(R.id.tv_check_count);
        ivClick = findViewById(R.id.iv_click);
        tvClickCount = findViewById(R.id.tv_click_count);
        ivBack = findViewById(R.id.iv_back);
        listViewComment = findViewById(R.id.list_comment);
        tvArticelTitle = findViewById(R.id.tv_articel_title);
        ivArticleImg = findViewById(R.id.iv_article_img);
        tvCommentCount = findViewById(R.id.tv_comment_count);
        tvSharedCount = findViewById(R.id.tv_shared_count);
        tvBrowseCount = findViewById(R.id.tv_browse_count);
        ivImagOne = findViewById(R.id.iv_img_one);
        ivImagTwo = findViewById(R.id.iv_img_two);
        ivImagThree = findViewById(R.id.iv_img_three);
        svView = findViewById(R.id.sv_view);
        llClick = findViewById(R.id.ll_click);
        llBack = findViewById(R.id.ll_back);
        llShared = findViewById(R.id.ll_shared);
        webView = findViewById(R.id.wv_view);
        llPhoto = findViewById(R.id.ll_photo);
        progressBar = findViewById(R.id.pb_bar);
        // A scale of 0–100 matches the newProgress values that InnerWebChromeClient passes to the
        // bar.
        progressBar.setMax(100);

        layout = findViewById(R.id.layout_chat_kind_details);
        tvCommentText = findViewById(R.id.tv_comment_text);
        // The comment heading and its divider stay hidden until onGetInterflowByCommentSucceed
        // counts at least one top-level comment.
        tvCommentText.setVisibility(View.GONE);
        vwLine = findViewById(R.id.vw_line);
        vwLine.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        ivQQ.setOnClickListener(this);
        ivReturns.setOnClickListener(this);
        llClick.setOnClickListener(this);
        llShared.setOnClickListener(this);
        // llBack gets the add-comment listener instead of this, so tapping it opens the popup for
        // a new top-level comment.
        llBack.setOnClickListener(addCommentListener);
        // The presenters are created here with this activity as their view. initData calls two of
        // them, so it depends on this method having run first.
        commentPresenter = new GetInterflowByCommentPresenter(this);
        submitCommentPresenter = new SubmitCommentPresenter(this);
        articleClickLikesPresenter = new ArticleClickLikesPresenter(this);
        getInterflowByIDPresenter = new GetInterflowByIDPresenter(this);
    }

    @Override
    public void initData() {
        itemTag = getIntent().getStringExtra(ITEM_TAG);
        data = (InterflowBean.DataBean) getIntent().getSerializableExtra(TAG_DATA);
        if (data != null) {
            tvArticelTitle.setText(data.getTitle());
            // 创建一个新的 WebChromeClient
            webView.setWebChromeClient(new InnerWebChromeClient());
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // URLs to an external browser.
            webView.setWebViewClient(new WebViewClient());

            WebSettings settings = webView.getSettings();
            // 允许 JavaScript
            settings.setJavaScriptEnabled(true);
            // 设置可以访问本地文件
            settings.setAllowFileAccess(true);
            // 开启应用缓存
            settings.setAppCacheEnabled(true);
            // 设定文件编码
            settings.setDefaultTextEncodingName("UTF-8");
            // Lets page scripts open windows without a user gesture.
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            // The body is always rendered in the WebView, so the plain text view and the photo row
            // are hidden.
            webView.setVisibility(View.VISIBLE);
            tvArticleContent.setVisibility(View.GONE);
            llPhoto.setVisibility(View.GONE);
            if (data.getEssayContent().contains(".html")
                    && data.getEssayContent().endsWith(".html")
                    && data.getEssayContent().startsWith("http")) {
                webView.loadUrl(data.getEssayContent());
            } else {
                // The wrapper fixes a 320-wide, non-scalable viewport and stretches images to full
                // width, so fragments from the server fit the screen.
                String htmlTop = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=320, user-scalable=no\" /><style>body{margin: 0 auto;max-width: 50em;font-family: \"Helvetica\", \"Arial\", sans-serif;color: #555;}h1{color: #333;}img{height: auto; width: auto\\9; width:100%;}</style></head><body><header></header><section>";
                String htmlBottom = "</section></body></html>";
                String loadStrng = String.format("%s%s%s", htmlTop, data.getEssayContent(), htmlBottom);
                // Loaded as UTF-8, matching the charset declared in the wrapper's meta tag.
                webView.loadDataWithBaseURL(null, loadStrng, "text/html", "UTF-8", null);
            }
            // An avatar starting with "http" is used as-is. Any other value, including an empty
            // one, is appended to URL_IMG_PATH.
            if (!isNull(data.getAvatar())) {
                if (data.getAvatar().startsWith("http")) {
                    setImageView(data.getAvatar(), ivPhoto);
                } else {
                    setImageView(URL_IMG_PATH + data.getAvatar(), ivPhoto);
                }
            } else {
                setImageView(URL_IMG_PATH + data.getAvatar(), ivPhoto);
            }

            tvDate.setVisibility(View.GONE);
            tvName.setText(data.getName());
            // The creation time is parsed by dateFormatting and then turned into display text by
            // timeToString.
            tvTime.setText(Tools.timeToString(Tools.dateFormatting(data.getCreateTime())));
            staid = String.valueOf(data.getStaID());
            // The image field becomes an array of paths, each prefixed with URL_STRATEGY_PATH. No
            // paths hides all three slots, one path fills the first slot, two fill the first two,
            // and three or more fill all three while extra paths are ignored.
            String[] imgUrl = getImaUrlString(data.getImageUrl());
            if (isNull(imgUrl)) {
                ivImagOne.setVisibility(View.GONE);
                ivImagTwo.setVisibility(View.GONE);
                ivImagThree.setVisibility(View.GONE);
            } else {
                if (imgUrl.length == 1) {
                    ivImagOne.setVisibility(View.VISIBLE);
                    Tools.setImageViewRectangle(Config.URL_STRATEGY_PATH + imgUrl[0],
                            ivImagOne);
                    ivImagTwo.setVisibility(View.GONE);
                    ivImagThree.setVisibility(View.GONE);
                }
                if (imgUrl.length == 2) {
                    ivImagOne.setVisibility(View.VISIBLE);
                    ivImagTwo.setVisibility(View.VISIBLE);
                    Tools.setImageViewRectangle(Config.URL_STRATEGY_PATH + imgUrl[0],
                            ivImagOne);
                    Tools.setImageViewRectangle(Config.URL_STRATEGY_PATH + imgUrl[1],
                            ivImagTwo);
                    ivImagThree.setVisibility(View.GONE);
                }
                if (imgUrl.length >= 3) {
                    ivImagOne.setVisibility(View.VISIBLE);
                    ivImagTwo.setVisibility(View.VISIBLE);
                    ivImagThree.setVisibility(View.VISIBLE);
                    Tools.setImageViewRectangle(Config.URL_STRATEGY_PATH + imgUrl[0],
                            ivImagOne);
                    Tools.setImageViewRectangle(Config.URL_STRATEGY_PATH + imgUrl[1],
                            ivImagTwo);
                    Tools.setImageViewRectangle(Config.URL_STRATEGY_PATH + imgUrl[2],
                            ivImagThree);
                }
            }
            // A like flag of 0 shows the plain icon. Any other value shows the highlighted one.
            if (data.getLike() == 0) {
                ivClick.setBackgroundResource(R.drawable.icon_article_like);
            } else {
                ivClick.setBackgroundResource(R.drawable.icon_article_like_highlight);
            }
            // Requests the article's browse count. The reply arrives in onGetInterflowSucceed.
            getInterflowByIDPresenter.getNetworkData(Tools.getParameterMap(new String[]{"staid"}, new String[]{staid}));
        }
        // The adapter starts empty and is filled by uodateLists when comments arrive. The two
        // listeners let its rows open reply popups, using position tags set on the row views.
        commentAdapter = new ChatCommentAdapter(ChatKindDetailsActivity.this, new ArrayList<InterflowByCommentBean.DataBean>(), replyToCommentListener, commentReplyAdapter, replyToReplyListener);
        listViewComment.setAdapter(commentAdapter);
        // This runs even when no entry was passed, in which case it asks for comments of staid
        // "-1".
        HashMap<String, String> map = Tools.getParameterMap(new String[]{"staid"}, new String[]{staid});
        commentPresenter.getNetworkData(map);
    }

    //添加评论
    private View.OnClickListener addCommentListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both positions are the sentinel, so the send button posts a level-1 comment.
            showPopupWindow(ONE_COMMENT_CODE, ONE_COMMENT_CODE);
        }
    };
    //只回复评论
    private View.OnClickListener replyToCommentListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The view tag holds the comment's index in the adapter list. Using the sentinel as
            // the parent marks a direct reply to that comment.
            int position = (int) v.getTag();
            showPopupWindow(ONE_COMMENT_CODE, position);
        }
    };
    //回复评论的评论
    private View.OnClickListener replyToReplyListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The two tags carry the parent comment's index and the reply's index. Only the parent
            // index is used later to pick the comment ID.
            int first = (int) v.getTag(R.id.tag_first);
            int second = (int) v.getTag(R.id.tag_second);
            showPopupWindow(first, second);
        }
    };


    //弹出评论
    private void showPopupWindow(final int parentPositon, final int childPostion) {
        // An empty member ID means not logged in. The user is sent to the login screen and no
        // popup opens.
        if (isNull(App.getInstance().getMemberID())) {
            MyToast.showToast("未登录，请先登录！");
            Intent intent = new Intent(ChatKindDetailsActivity.this, LoginActivity.class);
            startActivity(intent);
        } else {
            this.childPostion = childPostion;
            this.parentPositon = parentPositon;
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_comment, null);
            edtReply = view.findViewById(R.id.edt_comments);
            btnReply = view.findViewById(R.id.btn_send);
            // A new popup and new views are built on every call. The edtReply and popupWindow
            // fields always point at the newest ones, which onSubmitCommentSucceed clears and
            // dismisses.
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            btnReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A child position of -1 comes only from addCommentListener and posts Lever
                    // "1" with CommentID "0". Any real index posts Lever "2" against an existing
                    // comment.
                    switch (childPostion) {
                        case ONE_COMMENT_CODE:
                            if (TextUtils.isEmpty(edtReply.getText().toString())) {
                                Toast.makeText(ChatKindDetailsActivity.this, "内容不能为空", Toast.LENGTH_SHORT).show();
                            } else {
                                // showLoading is paired with hideLoading in onSubmitCommentSucceed
                                // on success or onFail on failure.
                                showLoading();
                                // The text goes through the sensitive-word filter, with "*" as the
                                // replacement, before it is sent.
                                HashMap<String, String> map = Tools.getParameterMap(new String[]{"CommentID", "StaID", "Lever", "MemberID", "ComContent"}, new String[]{"0", data.getStaID() + "", "1", App.getInstance().getMemberID(), App.getInstance().getSensitivewordUtils().replaceSensitiveWord(edtReply.getText().toString(), 2, "*")});
                                submitCommentPresenter.getNetworkData(map);
                            }
                            break;
                        default:
                            if (TextUtils.isEmpty(edtReply.getText().toString())) {
                                Toast.makeText(ChatKindDetailsActivity.this, "内容不能为空", Toast.LENGTH_SHORT).show();
                            } else {
                                // Chooses the comment being replied to. For a reply opened as (-1,
                                // 3) the child index is used, giving list.get(3). For a
                                // reply-to-reply tagged (2, 5) the parent index is used, giving
                                // list.get(2). Either way the reply is filed under a comment in
                                // the adapter list.
                                String commentId = commentAdapter.getList().get(parentPositon == ONE_COMMENT_CODE ? childPostion : parentPositon).getId() + "";
                                HashMap<String, String> map = Tools.getParameterMap(new String[]{"CommentID", "StaID", "Lever", "MemberID", "ComContent"}, new String[]{commentId, data.getStaID() + "", "2", App.getInstance().getMemberID(), App.getInstance().getSensitivewordUtils().replaceSensitiveWord(edtReply.getText().toString(), 2, "*")});
                                showLoading();
                                submitCommentPresenter.getNetworkData(map);
                            }
                            break;
                    }
                }
            });
            // Focusable, with ADJUST_RESIZE and INPUT_METHOD_NEEDED, so the keyboard can open for
            // the edit box and the popup sits above it. Touches outside the popup dismiss it.
            popupWindow.setFocusable(true);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.background_tab));
            // Shown pinned to the bottom of the screen at full width.
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks for the views that registered this activity as their listener.
        switch (v.getId()) {
            case R.id.ll_click:
                if (!isNull(App.getInstance().getMemberID())) {
                    // A like flag of 1 means the member already liked the article, so no request
                    // is sent.
                    if (data.getLike() == 1) {
                        MyToast.showToast("您已点赞！");
                    } else {
                        HashMap<String, String> map = Tools.getParameterMap(new String[]{"MemberID", "Staid"}, new String[]{App.getInstance().getMemberID(), data.getStaID() + ""});
                        articleClickLikesPresenter.getNetworkData(map);
                    }

                } else {
                    MyToast.showToast("未登录，请先登录！");
                    intent(ChatKindDetailsActivity.this, LoginActivity.class);
                }
                break;
            case R.id.iv_returns:
                finish();
                break;
            case R.id.iv_qq:
                openQQ(ChatKindDetailsActivity.this);
                break;
            case R.id.iv_back:
                if (isNull(App.getInstance().getMemberID())) {
                    MyToast.showToast("未登录，请先登录！");
                    intent(ChatKindDetailsActivity.this, LoginActivity.class);
                }
                break;
            case R.id.ll_shared:
                if (!isNull(App.getInstance().getMemberID())) {
                    // Uses the same address test as initData. A page address is shared directly.
                    // Otherwise a details-page link ending in the article's staID is shared, along
                    // with the synopsis.
                    if ((data.getEssayContent().contains(".html") && data.getEssayContent().endsWith(".html") && data.getEssayContent().startsWith("http"))) {
                        ShareTools share = new ShareTools(ChatKindDetailsActivity.this, layout, data.getEssayContent(), data.getSynopsis());
                        share.init();
                    } else {
                        ShareTools share = new ShareTools(ChatKindDetailsActivity.this, layout, "http://app.example/DetailsList.html?&UID=YOUR_UID&PWD=YOUR_PASSWORD&a=" + data.getStaID(), data.getSynopsis());
                        share.init();
                    }
                } else {
                    MyToast.showToast("未登录，请先登录！");
                    intent(ChatKindDetailsActivity.this, LoginActivity.class);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetInterflowByCommentSucceed(InterflowByCommentBean bean) {
        // When the reply carries no data, the current list and counts stay as they are.
        if (bean.getData() != null) {
            List<InterflowByCommentBean.DataBean> list = bean.getData();
            // Replaces the adapter's rows, then recomputes the ListView height so every row is
            // laid out.
            commentAdapter.uodateLists(list);
            setListViewHeight(listViewComment);
            //获取评论数
            int commentCount = 0;
            // Counts only top-level comments, those whose PCommentID is 0. For example, five rows
            // of which two have PCommentID 0 show "2". The loop variable hides the field of the
            // same name.
            for (InterflowByCommentBean.DataBean data : list) {
                if (data.getPCommentID() == 0) {
                    commentCount++;
                }
            }
            tvCommentCount.setText(commentCount + "");
            if (commentCount > 0) {
                tvCommentText.setVisibility(View.VISIBLE);
                vwLine.setVisibility(View.VISIBLE);
            } else {
                tvCommentText.setVisibility(View.GONE);
                vwLine.setVisibility(View.GONE);
            }
            // Posted so it runs after layout, and only on the first load. Refreshes after posting
            // leave the scroll position alone.
            if (isFist) {
                isFist = false;
                //触发ScrollView滑动到顶部
                svView.post(new Runnable() {
                    @Override
                    public void run() {
                        svView.scrollTo(0, 0);
                    }
                });
            }
        }
    }

    @Override
    public void onFail(String msg) {
        // Clears any loading indicator started before a submit. An empty message shows no toast.
        hideLoading();
        if (!TextUtils.isEmpty(msg)) {
            MyToast.showToast(msg);
        }
    }

    @Override
    public void onSubmitCommentSucceed(NullDataBean bean) {
        hideLoading();
        // Refetches comments for the same staid, so the new comment comes back through
        // onGetInterflowByCommentSucceed.
        HashMap<String, String> map = Tools.getParameterMap(new String[]{"staid"}, new String[]{staid});
        commentPresenter.getNetworkData(map);
        // popupWindow was set by the showPopupWindow call that led to this submit.
        popupWindow.dismiss();
        edtReply.setText("");
        setListViewHeight(listViewComment);
    }

    @Override
    public void onArticleClickLikesSucceed(NullDataBean bean) {
        MyToast.showToast(bean.getMsg());
        // The icon is switched locally. The article's like flag is not refreshed from the server
        // here.
        ivClick.setBackgroundResource(R.drawable.icon_article_like_highlight);
        // Each known source tag maps to one receiver action, with "clickValue" marking a like so
        // that screen can update. A tag not listed sends nothing.
        if (itemTag.equals("hotItemValue")) {
            Intent intent = new Intent();
            intent.putExtra("clickName", "clickValue");
            intent.setAction("com.activity.chathot.receiver");
            sendBroadcast(intent);
        } else if (itemTag.equals("newestItemValue")) {
            Intent intent = new Intent();
            intent.putExtra("clickName", "clickValue");
            intent.setAction("com.activity.chatnewest.receiver");
            sendBroadcast(intent);
        } else if (itemTag.equals("newRingItemValue")) {
            Intent intent = new Intent();
            intent.putExtra("clickName", "clickValue");
            intent.setAction("com.activity.chatnewring.receiver");
            sendBroadcast(intent);
        } else if (itemTag.equals("masterRingItemValue")) {
            Intent intent = new Intent();
            intent.putExtra("clickName", "clickValue");
            intent.setAction("com.activity.masterring.receiver");
            sendBroadcast(intent);
        } else if (itemTag.equals("lifeCircleItemValue")) {
            Intent intent = new Intent();
            intent.putExtra("clickName", "clickValue");
            intent.setAction("com.activity.chatlifecircle.receiver");
            sendBroadcast(intent);
        } else if (itemTag.equals("homePageItemValue")) {
            Intent intent = new Intent();
            intent.putExtra("clickName", "clickValue");
            intent.setAction("com.activity.chathomepage.receiver");
            sendBroadcast(intent);
        } else if (itemTag.equals("AnalystlifeCircleItemValue")) {
            Intent intent = new Intent();
            intent.putExtra("clickName", "clickValue");
            intent.setAction("com.activity.analystlifecircle.receiver");
            sendBroadcast(intent);
        } else if (itemTag.equals("MyReplyActivity")) {
            Intent intent = new Intent();
            intent.putExtra("clickName", "clickValue");
            intent.setAction("com.activity.replyactivity.receiver");
            sendBroadcast(intent);
        } else if (itemTag.equals("newstopicItemValue")) {
            Intent intent = new Intent();
            intent.putExtra("clickName", "clickValue");
            intent.setAction("com.activity.chatnewstopic.receiver");
            sendBroadcast(intent);
        } else if (itemTag.equals("MyInvitationItemValue")) {
            Intent intent = new Intent();
            intent.putExtra("clickName", "clickValue");
            intent.setAction("com.activity.myinvitation.receiver");
            sendBroadcast(intent);
        }
    }

    @Override
    public void onGetInterflowSucceed(InterflowByIDBean bean) {
        if (bean.getData() != null) {
            // Only the first element of the data list is read for the browse count.
            MyLog.e(TAG, "onGetInterflowSucceed =" + bean.getData().get(0).getExamineCount());
            tvBrowseCount.setText(bean.getData().get(0).getExamineCount() + "次浏览");
            // Uses the same tag-to-action mapping as onArticleClickLikesSucceed, but with
            // "browseValue" to mark a view.
            if (itemTag.equals("hotItemValue")) {
                Intent intent = new Intent();
                intent.putExtra("clickName", "browseValue");
                intent.setAction("com.activity.chathot.receiver");
                sendBroadcast(intent);
            } else if (itemTag.equals("newestItemValue")) {
                Intent intent = new Intent();
                intent.putExtra("clickName", "browseValue");
                intent.setAction("com.activity.chatnewest.receiver");
                sendBroadcast(intent);
            } else if (itemTag.equals("newRingItemValue")) {
                Intent intent = new Intent();
                intent.putExtra("clickName", "browseValue");
                intent.setAction("com.activity.chatnewring.receiver");
                sendBroadcast(intent);
            } else if (itemTag.equals("masterRingItemValue")) {
                Intent intent = new Intent();
                intent.putExtra("clickName", "browseValue");
                intent.setAction("com.activity.masterring.receiver");
                sendBroadcast(intent);
            } else if (itemTag.equals("lifeCircleItemValue")) {
                Intent intent = new Intent();
                intent.putExtra("clickName", "browseValue");
                intent.setAction("com.activity.chatlifecircle.receiver");
                sendBroadcast(intent);
            } else if (itemTag.equals("homePageItemValue")) {
                Intent intent = new Intent();
                intent.putExtra("clickName", "browseValue");
                intent.setAction("com.activity.chathomepage.receiver");
                sendBroadcast(intent);
            } else if (itemTag.equals("AnalystlifeCircleItemValue")) {
                Intent intent = new Intent();
                intent.putExtra("clickName", "browseValue");
                intent.setAction("com.activity.analystlifecircle.receiver");
                sendBroadcast(intent);
            } else if (itemTag.equals("MyReplyActivity")) {
                Intent intent = new Intent();
                intent.putExtra("clickName", "browseValue");
                intent.setAction("com.activity.replyactivity.receiver");
                sendBroadcast(intent);
            } else if (itemTag.equals("newstopicItemValue")) {
                Intent intent = new Intent();
                intent.putExtra("clickName", "browseValue");
                intent.setAction("com.activity.chatnewstopic.receiver");
                sendBroadcast(intent);
            } else if (itemTag.equals("MyInvitationItemValue")) {
                Intent intent = new Intent();
                intent.putExtra("clickName", "browseValue");
                intent.setAction("com.activity.myinvitation.receiver");
                sendBroadcast(intent);
            }
        }
    }

    /**
     * Drives the progress bar from page-load progress. The bar is hidden at 100 and shown for any
     * lower value.
     */
    class InnerWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}

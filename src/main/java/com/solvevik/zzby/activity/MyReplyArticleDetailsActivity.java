/*
 * Shows an article-detail screen. initView sets its layout and a fixed title, then looks up the
 * author, counter, article text, image, comment-input and list views into fields. initListener and
 * initData do no work, so none of these views get data or click handling here, and the screen
 * shows only what the layout itself defines.
 */
package com.solvevik.zzby.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solvevik.zzby.R;
import com.solvevik.zzby.base.BaseActivity;

public class MyReplyArticleDetailsActivity extends BaseActivity{
    private ImageView ivReturns;
    private ImageView ivQQ;
    private TextView tvTitle;
    //界面
    private ScrollView svView;
    private View layout;
    private LinearLayout llClick;
    private LinearLayout llBack;
    private LinearLayout llShared;
    //查看、点赞、回复图标
    private ImageView ivCheck;
    private ImageView ivClick;
    private ImageView ivBack;
    //各项计数
    private TextView tvCheckCount;
    private TextView tvClickCount;
    private TextView tvBackCount;
    private TextView tvCommentCount;
    private TextView tvSharedCount;
    private TextView tvBrowseCount;
    //发布人信息
    private ImageView ivPhoto;
    private TextView tvName;
    private TextView tvDate;
    private TextView tvTime;
    //文章内容
    private TextView tvArticleContent;
    //文章图片
    private ImageView ivImagOne;
    private ImageView ivImagTwo;
    private ImageView ivImagThree;
    //评论
    private EditText etText;
    private Button btSend;
    private ListView listViewComment;

    private TextView tvArticelTitle;
    private ImageView ivArticleImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // The layout must be set before any findViewById call, which would otherwise return null
        // for every id used below.
        setContentView(R.layout.activity_my_reply_article_details);
        ivReturns = (ImageView) findViewById(R.id.iv_returns);
        ivQQ = (ImageView) findViewById(R.id.iv_qq);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        // Unlike MyReplyActivity, this title is fixed text whatever the user's identity.
        tvTitle.setText("文章详情");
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
        // Comment input and its list are only looked up here; nothing sends text or fills the list
        // in this class.
        listViewComment = (ListView) findViewById(R.id.list_comment);

        //文章内容
        tvArticelTitle = (TextView) findViewById(R.id.tv_articel_title);
        ivArticleImg = (ImageView) findViewById(R.id.iv_article_img);
        tvCommentCount = (TextView) findViewById(R.id.tv_comment_count);
        tvSharedCount = (TextView) findViewById(R.id.tv_shared_count);
        tvBrowseCount = (TextView) findViewById(R.id.tv_browse_count);
        ivImagOne = (ImageView) findViewById(R.id.iv_img_one);
        ivImagTwo = (ImageView) findViewById(R.id.iv_img_two);
        ivImagThree = (ImageView) findViewById(R.id.iv_img_three);
        svView = (ScrollView) findViewById(R.id.sv_view);

        //点击关联功能
        llClick = (LinearLayout) findViewById(R.id.ll_click);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llShared = (LinearLayout) findViewById(R.id.ll_shared);

        // Looked up as a plain View, so whatever layout type sits under that id works without a
        // cast.
        layout = findViewById(R.id.layout_chat_kind_details);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }
}

/*
 * Shows one system message handed over in the Serializable intent extra "systemMessage": its
 * subject, its content, its creation date and at most one image. initData needs that extra to be
 * present, because it reads the bean's fields straight away. The back icon closes the screen and
 * the QQ icon calls Tools.openQQ.
 */
package com.solvevik.zzby.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevik.zzby.R;
import com.solvevik.zzby.base.BaseActivity;
import com.solvevik.zzby.core.Config;
import com.solvevik.zzby.mvp.bean.MySysMessageBean;
import com.solvevik.zzby.utils.Tools;

/**
 * desc: 系统消息详情
 */
public class SystemMessageDetailActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivReturns;
    private ImageView ivQQ;
    private TextView tvTitle;
    private TextView tvMessageTitle;
    private TextView tvContent;
    private TextView tvDate;
    private TextView tvTime;
    private ImageView ivPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_system_message_detail);
        ivReturns = (ImageView) findViewById(R.id.iv_returns);
        ivQQ = (ImageView) findViewById(R.id.iv_qq);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(getResources().getText(R.string.system_message));
        tvMessageTitle = (TextView) findViewById(R.id.tv_message_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvDate = (TextView) findViewById(R.id.tv_date);
        tvTime = (TextView) findViewById(R.id.tv_time);
        ivPhoto = (ImageView) findViewById(R.id.iv_photo);
    }

    @Override
    public void initListener() {
        ivReturns.setOnClickListener(this);
        ivQQ.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        MySysMessageBean.DataBean dataBean = (MySysMessageBean.DataBean) intent.getExtras().getSerializable("systemMessage");
        tvMessageTitle.setText(dataBean.getSubject());
        // The content is prefixed with two tab characters.
        tvContent.setText("\t\t" + dataBean.getMescontent());
        // The creation time string is turned into a Long by Tools.dateFormatting and shown as a
        // date by Tools.timeToString. The separate time view is hidden.
        Long date = Tools.dateFormatting(dataBean.getCreatetime());
        tvDate.setText(Tools.timeToString(date));
        tvTime.setVisibility(View.GONE);

        // The image field is split into URL strings. With one or two entries, only the first is
        // loaded, prefixed with Config.URL_IMG_PATH. With three or more entries, no image is
        // loaded.
        String[] imgUrl = Tools.getImaUrlString(dataBean.getImageUrl());
        if (Tools.isNull(imgUrl)) {
            ivPhoto.setVisibility(View.GONE);
        } else {
            if (imgUrl.length == 1) {
                Tools.setImageViewRectangle(Config.URL_IMG_PATH + imgUrl[0], ivPhoto);
            }
            if (imgUrl.length == 2) {
                Tools.setImageViewRectangle(Config.URL_IMG_PATH + imgUrl[0], ivPhoto);
            }
        }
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
}

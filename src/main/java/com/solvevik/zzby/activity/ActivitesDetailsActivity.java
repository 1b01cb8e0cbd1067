/*
 * Shows an activity page in a WebView. initData reads an ActivitesNewestsListBean.DataBean from
 * the intent extras under TAG_ITEM, puts its name in the title bar and loads its URL. It then sets
 * the WebView's page fitting and JavaScript and keeps link navigation inside the view. The back
 * image closes the screen.
 */
package com.solvevik.zzby.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.solvevik.zzby.R;
import com.solvevik.zzby.base.BaseActivity;
import com.solvevik.zzby.mvp.bean.ActivitesNewestsListBean;

/**
 * 活动链接
 */

public class ActivitesDetailsActivity extends BaseActivity{
    private TextView tvTitle;
    private Intent intent;
    private WebView webCustomerService;
    /**
     * Extras key under which callers put the DataBean; it is public so the sender and this screen
     * share one constant.
     */
    public static final String TAG_ITEM = "itemBean";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_activites_details);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        webCustomerService = (WebView) findViewById(R.id.web_customerservice);
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_returns).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        intent=getIntent();
        Bundle bundle = intent.getExtras();
          // Without extras nothing is loaded and the WebView stays blank.
          if(bundle!=null){
                 ActivitesNewestsListBean.DataBean dataBean = (ActivitesNewestsListBean.DataBean) bundle.getSerializable(ActivitesDetailsActivity.TAG_ITEM);
                 tvTitle.setText(dataBean.getActivityName());
                 webCustomerService.loadUrl(dataBean.getActivityUrl());
                //设置自适应屏幕，两者合用
                WebSettings settings = webCustomerService.getSettings();
                settings.setUseWideViewPort(true); //将图片调整到适合webv的大小
                settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
                //支持javascript
                settings.setJavaScriptEnabled(true);
                // Loading the requested URL in the same view and returning true keeps tapped links
                // inside this WebView instead of handing them to another app.
                webCustomerService.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });
          }
    }
}

/*
 * Shows a home-page banner's web page with an optional share action. initData reads the banner
 * DataBean from the intent extras under "homepageBannerTag". It loads that bean's URL into a
 * WebView with JavaScript, file access and app cache enabled, and uses the bean's title as the
 * screen title. The share button opens ShareTools only when a member ID is stored in App;
 * otherwise it shows a toast and opens LoginActivity.
 */
package com.solvevik.zzby.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.base.BaseActivity;
import com.solvevik.zzby.mvp.bean.BannerBean;
import com.solvevik.zzby.umeng.ShareTools;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;

/**
 * 功能描述：首页轮播Activity类
 */

public class HomeBannerDetailsActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivReturns;
    private TextView btnShared;
    private TextView tvTitle;
    private WebView webView;
    private BannerBean.DataBean dataBean;
    private LinearLayout llLayout;
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_home_banner_details);
        ivReturns = (ImageView) findViewById(R.id.iv_returns);
        btnShared = (TextView) findViewById(R.id.btn_edit);
        btnShared.setBackgroundResource(R.drawable.icon_share_banner);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        webView = (WebView) findViewById(R.id.wv_view);
        llLayout = (LinearLayout) findViewById(R.id.ll_layout);
    }

    @Override
    public void initListener() {
        ivReturns.setOnClickListener(this);
        btnShared.setOnClickListener(this);
    }

    @Override
    public void initData() {
        bundle = getIntent().getExtras();
        // Expects the launching intent to carry an extras bundle. The bean it holds may be null,
        // which the check below handles.
        dataBean = (BannerBean.DataBean) bundle.getSerializable("homepageBannerTag");
        webView.setWebChromeClient(new InnerWebChromeClient());
        // Setting any WebViewClient keeps link navigation inside this WebView instead of handing
        // it to another app.
        webView.setWebViewClient(new WebViewClient() {
        });
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Without a bean, nothing loads and the title is left as it is.
        if (dataBean != null) {
            webView.loadUrl(dataBean.getUrl());
            MyLog.e("bug", "dataBean.getUrl() =" + dataBean.getUrl());
            tvTitle.setText(dataBean.getTitle());
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_returns:
                finish();
                break;
            case R.id.btn_edit:
                if (!Tools.isNull(App.getInstance().getMemberID())) {
                    // Anchors the share UI on llLayout and passes the banner URL in both URL
                    // arguments.
                    ShareTools shareTools = new ShareTools(this, llLayout, dataBean.getUrl(), dataBean.getUrl());
                    shareTools.init();
                } else {
                    MyToast.showToast("未登录，请先登录！");
                    Tools.intent(this, LoginActivity.class);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Passes progress updates straight to the default WebChromeClient behaviour.
     */
    class InnerWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

    }
}

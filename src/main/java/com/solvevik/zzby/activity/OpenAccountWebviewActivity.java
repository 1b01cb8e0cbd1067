/*
 * Opens the self-service account-opening web page inside a WebView on the host given by
 * Config.host. initView configures the WebView and the title bar, initListener makes the return
 * icon close the screen, and initData loads the page.
 */
package com.solvevik.zzby.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevik.zzby.R;
import com.solvevik.zzby.base.BaseActivity;
import com.solvevik.zzby.core.Config;

/**
 * 开户
 */
public class OpenAccountWebviewActivity extends BaseActivity {
    private WebView webView;
    /**
     * Built once when the activity is created, from Config.host plus a fixed path and query
     * string.
     */
    private String url = Config.host("http://203.0.113.10:16922") + "/SelfOpenAccount/first.jsp?memNo=888";
    private ImageView ivReturns;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_open_account_webview);
        webView = (WebView) findViewById(R.id.open_account_webview);
        WebSettings mWebSettings = webView.getSettings();
        //开启JavaScript支持
        mWebSettings.setJavaScriptEnabled(true);
        // Wide viewport together with overview mode scales the page to fit the screen width.
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setDisplayZoomControls(true);
        mWebSettings.setPluginState(WebSettings.PluginState.ON);
        // LOAD_NO_CACHE fetches the page from the network each time instead of using cached
        // copies.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setLoadWithOverviewMode(true);//setLoadWithOverviewMode方法设定页面的加载模式

        mWebSettings.setSupportZoom(true);


        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        // Setting a WebViewClient keeps link navigation inside this WebView instead of passing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());

        ivReturns = (ImageView) findViewById(R.id.iv_returns);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("开\t户");
    }

    @Override
    public void initListener() {
        ivReturns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

        //加载需要显示的网页
        webView.loadUrl(url);
    }
}

/*
 * Shows a fixed disclaimer text from string resources under a title bar whose back button closes
 * the screen. The QQ icon is hidden when the view is built but still keeps its click wiring.
 */
package com.solvevik.zzby.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevik.zzby.R;
import com.solvevik.zzby.base.BaseActivity;
import com.solvevik.zzby.utils.Tools;

public class DisclaimersActivity extends BaseActivity  implements View.OnClickListener{
    private ImageView ivReturns, ivQQ;//标题栏
    private TextView tvContent;//TV内容

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_disclaimers);
        ivReturns = (ImageView) findViewById(R.id.iv_returns);
        ivQQ = (ImageView) findViewById(R.id.iv_qq);
        // INVISIBLE keeps the icon's space in the layout, so the title stays where it is on
        // screens that show the icon.
        ivQQ.setVisibility(View.INVISIBLE);
        TextView   tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(getResources().getText(R.string.disclaimer_message));
        tvContent = (TextView) findViewById(R.id.tv_content);


    }

    @Override
    public void initListener() {
        ivReturns.setOnClickListener(this);
        ivQQ.setOnClickListener(this);

    }

    @Override
    public void initData() {
        // The text comes from the disclaimer_content string resource and is set once when the
        // screen is built.
        tvContent.setText(getResources().getText(R.string.disclaimer_content));
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_returns:
                this.finish();
                break;
            case R.id.iv_qq:
                Tools.openQQ(DisclaimersActivity.this);
                break;
        }
    }
}

package com.solvevik.zzby.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.solvevik.zzby.activity.LoginActivity;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat opens this screen with its sign-in answer. The code goes to LoginActivity.wx_code, which
 * LoginActivity reads when it comes back.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onResp(SendAuth.Resp resp) {
        LoginActivity.wx_code = resp.code;
    }
}

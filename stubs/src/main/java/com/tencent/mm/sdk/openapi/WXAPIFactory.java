package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelmsg.SendAuth;

/**
 * Stand-in for the WeChat SDK's sign-in: no WeChat app is reached. The user's answer is the system
 * property zzby.wx.code; sendReq opens the app's <package>.wxapi.WXEntryActivity with it, as WeChat
 * does, and handleIntent hands it to that activity. Unset, the user cancelled and nothing comes back.
 */
public class WXAPIFactory {
    private static final String CODE = "_wxapi_sendauth_resp_code", STATE = "_wxapi_sendauth_resp_state";

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(SendAuth.Req req) {
                String code = System.getProperty("zzby.wx.code");
                if (code == null || code.isEmpty()) {
                    return false;
                }
                Intent intent = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity")
                        .putExtra(CODE, code).putExtra(STATE, req.state);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(CODE)) {
                    return false;
                }
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.code = intent.getStringExtra(CODE);
                resp.state = intent.getStringExtra(STATE);
                handler.onResp(resp);
                return true;
            }
        };
    }
}

/*
 * Starts third-party sign-in through either the QQ SDK or the WeChat SDK with the Context given at
 * construction; only the QQ path passes urlistener, which receives that login's callbacks.
 */
package com.solvevik.zzby.core;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.solvevik.zzby.utils.BaseUrlistener;

public class TripartiteLogin {
    private Context context;
    private Tencent tencent;
    private BaseUrlistener urlistener;
    public TripartiteLogin(Context context, BaseUrlistener urlistener) {
        this.context = context;
        this.urlistener = urlistener;
    }

    /**
     * QQ登录
     */
    public void QQLogin() {
        // A new Tencent instance is created and stored on every call; login starts only when it
        // reports no valid session, otherwise nothing happens and urlistener gets no call.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        if (!tencent.isSessionValid()) {
            // context must be an Activity, or this cast throws ClassCastException.
            tencent.login((Activity) context, "get_user_info", urlistener);
        }
    }

    /**
     * 微信登录
     */
    public void WXLogin() {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        SendAuth.Req req = new SendAuth.Req();
        // Requests the snsapi_userinfo scope and sends a fixed state string with the request.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }
}

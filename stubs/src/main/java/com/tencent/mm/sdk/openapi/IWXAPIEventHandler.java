package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendAuth;

/**
 * Stand-in for the WeChat SDK's callback: the app's wxapi.WXEntryActivity gets the sign-in answer here.
 */
public interface IWXAPIEventHandler {
    void onResp(SendAuth.Resp resp);
}

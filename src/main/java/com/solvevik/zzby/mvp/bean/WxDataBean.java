package com.solvevik.zzby.mvp.bean;

/**
 * WeChat code-for-token reply; only openid is read.
 */
public class WxDataBean {
    private String openid;

    public String getOpenid() {
        return openid;
    }
}

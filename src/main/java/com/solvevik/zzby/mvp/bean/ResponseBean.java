package com.solvevik.zzby.mvp.bean;

/**
 * Market reply envelope: a reply succeeds when code is empty; error_msg carries the failure text.
 */
public class ResponseBean {
    private String code;
    private String error_msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }
}

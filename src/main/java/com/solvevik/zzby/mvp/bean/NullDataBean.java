package com.solvevik.zzby.mvp.bean;

import com.solvevik.zzby.base.BaseBean;

/**
 * Reply whose data is a plain string (e.g. the verification code), or absent.
 */
public class NullDataBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }
}

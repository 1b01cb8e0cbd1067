package com.solvevik.zzby.mvp.bean;

import com.solvevik.zzby.base.BaseBean;

/**
 * Chat send reply; success needs code "0" and a non-null data string.
 */
public class DataBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }
}

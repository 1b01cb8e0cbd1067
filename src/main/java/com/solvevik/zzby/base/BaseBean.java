package com.solvevik.zzby.base;

/**
 * Reply envelope shared by the beans: Gson fills code and msg from the keys of the same name.
 */
public class BaseBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

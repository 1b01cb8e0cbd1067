/*
 * Reply holder whose data items each carry one lower-case createtime string.
 */
package com.solvevik.zzby.mvp.bean;

import com.solvevik.zzby.base.BaseBean;

import java.util.List;

public class GetNewsTimeBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String createtime;

        /**
         * Returned as the raw string; nothing is parsed here.
         */
        public String getCreatetime() {
            return createtime;
        }
    }
}

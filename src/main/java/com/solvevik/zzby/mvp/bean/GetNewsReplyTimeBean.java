/*
 * Reply holder whose data items each carry one creation time string, read through getCreateTime.
 */
package com.solvevik.zzby.mvp.bean;

import com.solvevik.zzby.base.BaseBean;

import java.util.List;

public class GetNewsReplyTimeBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The key is CreateTime here, unlike createtime in GetNewsTimeBean.
         */
        private String CreateTime;

        public String getCreateTime() {
            return CreateTime;
        }
    }
}

/*
 * Reply holder whose data list carries announcement message texts, read through getMescontent.
 */
package com.solvevik.zzby.mvp.bean;

import com.solvevik.zzby.base.BaseBean;

import java.util.List;

public class AnnouncementBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Unlike several sibling items, this one is not Serializable.
     */
    public static class DataBean {
        private String mescontent;

        public String getMescontent() {
            return mescontent;
        }
    }
}

/*
 * Profit history reply: BaseBean's envelope plus entries, each with a rise flag and price and a
 * decline flag and price.
 */
package com.solvevik.zzby.mvp.bean;

import com.solvevik.zzby.base.BaseBean;

import java.util.List;

public class ProfitHistoryListBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * IsRise and IsDecline are ints that read 0 when absent. The prices stay strings, and
         * DecilnePrice keeps that spelling as the key it is filled from.
         */
        private int IsRise;
        private String RisePrice;
        private int IsDecline;
        private String DecilnePrice;

        public int getIsRise() {
            return IsRise;
        }

        public String getRisePrice() {
            return RisePrice;
        }

        public int getIsDecline() {
            return IsDecline;
        }

        public String getDecilnePrice() {
            return DecilnePrice;
        }
    }
}

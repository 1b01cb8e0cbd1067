/*
 * Holds a LinkedList of records, each with a name string, a date string and an int count, reached
 * through plain getters and setters.
 */
package com.solvevik.zzby.mvp.bean;

import com.solvevik.zzby.base.BaseBean;

import java.util.LinkedList;

public class MyCourseWareBean extends BaseBean{

    /**
     * Typed as LinkedList rather than List, so setData accepts only a LinkedList and callers get
     * methods such as addFirst and removeLast directly.
     */
    private LinkedList<DataBean> data;

    public LinkedList<DataBean> getData() {
        return data;
    }

    public void setData(LinkedList<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String kjName;
        private String CreateDate;
        private int DownCount;

        public String getKjName() {
            return kjName;
        }

        public void setKjName(String kjName) {
            this.kjName = kjName;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public int getDownCount() {
            return DownCount;
        }

        public void setDownCount(int DownCount) {
            this.DownCount = DownCount;
        }
    }
}

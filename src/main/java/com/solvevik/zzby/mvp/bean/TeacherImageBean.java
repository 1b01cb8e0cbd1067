/*
 * Teacher image reply: BaseBean's envelope plus a list that holds only each teacher's Avatar
 * string; data stays null when absent.
 */
package com.solvevik.zzby.mvp.bean;

import com.solvevik.zzby.base.BaseBean;

import java.util.List;

public class TeacherImageBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String Avatar;

        public String getAvatar() {
            return Avatar;
        }
    }
}

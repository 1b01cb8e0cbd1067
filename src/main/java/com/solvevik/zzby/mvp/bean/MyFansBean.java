/*
 * Fan list reply: BaseBean's code and msg plus one entry per fan with UserIcon, NickName,
 * Personalized and Num. It has no setters, and data stays null when the reply has no data key.
 */
package com.solvevik.zzby.mvp.bean;

import com.solvevik.zzby.base.BaseBean;

import java.util.List;

public class MyFansBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String UserIcon;
        private String NickName;
        private String Personalized;
        /**
         * Num is an int, so a fan without that key reads as 0, not null.
         */
        private int Num;

        public String getUserIcon() {
            return UserIcon;
        }

        public String getNickName() {
            return NickName;
        }

        public String getPersonalized() {
            return Personalized;
        }

        public int getNum() {
            return Num;
        }
    }
}

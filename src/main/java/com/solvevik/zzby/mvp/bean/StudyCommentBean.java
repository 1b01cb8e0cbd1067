/*
 * Wraps a list of comment entries, each with a display name, an icon, text and two counters. It
 * extends no class, so it has none of BaseBean's members.
 */
package com.solvevik.zzby.mvp.bean;

import java.util.List;

public class StudyCommentBean {


    /**
     * Null until setData runs; the getter returns that same list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String NickName;
        private String UserIcon;
        private String TSContent;
        /**
         * LikeCount and ExamineCount are ints defaulting to 0, so an unset count cannot be told
         * from a real zero.
         */
        private int LikeCount;
        private int ExamineCount;

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getUserIcon() {
            return UserIcon;
        }

        public void setUserIcon(String UserIcon) {
            this.UserIcon = UserIcon;
        }

        public String getTSContent() {
            return TSContent;
        }

        public void setTSContent(String TSContent) {
            this.TSContent = TSContent;
        }

        public int getLikeCount() {
            return LikeCount;
        }

        public void setLikeCount(int LikeCount) {
            this.LikeCount = LikeCount;
        }

        public int getExamineCount() {
            return ExamineCount;
        }

        public void setExamineCount(int ExamineCount) {
            this.ExamineCount = ExamineCount;
        }
    }
}

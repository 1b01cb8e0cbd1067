/*
 * Response model holding a list of entries, each with a member ID, nickname, icon, TSContent text,
 * a like count and an ExamineCount, through plain getters and setters.
 */
package com.solvevik.zzby.mvp.bean;

import com.solvevik.zzby.base.BaseBean;

import java.util.List;

public class ActivityPLBean extends BaseBean {
    /**
     * Null until a list is stored; getData returns the same list object, not a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so entries need no outer instance.
     */
    public static class DataBean {

        /**
         * MemberID, LikeCount and ExamineCount are ints that read 0 until set, while the String
         * fields read null.
         */
        private int MemberID;
        private String NickName;
        private String UserIcon;
        private String TSContent;
        private int LikeCount;
        private int ExamineCount;

        public int getMemberID() {
            return MemberID;
        }

        public void setMemberID(int memberID) {
            MemberID = memberID;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public String getUserIcon() {
            return UserIcon;
        }

        public void setUserIcon(String userIcon) {
            UserIcon = userIcon;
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

        public void setLikeCount(int likeCount) {
            LikeCount = likeCount;
        }

        public int getExamineCount() {
            return ExamineCount;
        }

        public void setExamineCount(int examineCount) {
            ExamineCount = examineCount;
        }
    }
}

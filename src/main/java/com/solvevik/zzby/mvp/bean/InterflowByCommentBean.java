/*
 * Holds a list of comment entries. Each DataBean records a comment's id, a parent id, a level, the
 * StaID it belongs to, the member, the text, a like count, a time, an icon and a nickname. Parent
 * id and level are stored as given; no method here links a comment to its parent.
 */
package com.solvevik.zzby.mvp.bean;

import com.solvevik.zzby.base.BaseBean;

import java.util.List;

public class InterflowByCommentBean extends BaseBean {


    /**
     * Null until setData runs, so callers must check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int CommentID;
        /**
         * Like every int field here, it reads 0 when never set, so an unset parent id and a real 0
         * look the same.
         */
        private int PCommentID;
        private int Lever;
        private int StaID;
        private int MemberID;
        private String ComContent;
        /**
         * Lower-case field name, unlike its neighbours; getLikeCount and setLikeCount still reach
         * it.
         */
        private int likeCount;
        private String CreateTime;
        private String UserIcon;
        /**
         * NickName and UserIcon are Strings and null when unset, so display code must handle null.
         */
        private String NickName;

        public int getCommentID() {
            return CommentID;
        }

        public void setCommentID(int CommentID) {
            this.CommentID = CommentID;
        }

        public int getPCommentID() {
            return PCommentID;
        }

        public void setPCommentID(int PCommentID) {
            this.PCommentID = PCommentID;
        }

        public int getLever() {
            return Lever;
        }

        public void setLever(int Lever) {
            this.Lever = Lever;
        }

        public int getStaID() {
            return StaID;
        }

        public void setStaID(int StaID) {
            this.StaID = StaID;
        }

        public int getMemberID() {
            return MemberID;
        }

        public void setMemberID(int MemberID) {
            this.MemberID = MemberID;
        }

        public String getComContent() {
            return ComContent;
        }

        public void setComContent(String ComContent) {
            this.ComContent = ComContent;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getUserIcon() {
            return UserIcon;
        }

        public void setUserIcon(String UserIcon) {
            this.UserIcon = UserIcon;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }
    }
}

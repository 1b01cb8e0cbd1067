/*
 * Holds a list of comment records shaped like InterflowByCommentBean's. These are keyed to an
 * OilID, use their own OilCommentID, and add two fields, IsSH and OilType. Each DataBean's parent
 * id and level are kept as given; no method here links replies to parents.
 */
package com.solvevik.zzby.mvp.bean;

import com.solvevik.zzby.base.BaseBean;

import java.util.List;

public class InterflowByOilCommentBean extends BaseBean {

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

        /**
         * The id field is OilCommentID, not CommentID. Code written against
         * InterflowByCommentBean's getCommentID can't be reused here without a change.
         */
        private int OilCommentID;
        private int PCommentID;
        private int Lever;
        private int OilID;
        private int MemberID;
        private String ComContent;
        /**
         * Lower-case name, unlike the other fields; its accessors are still getLikeCount and
         * setLikeCount.
         */
        private int likeCount;
        private String CreateTime;
        /**
         * A plain int with no range enforced here; it reads 0 if never set.
         */
        private int IsSH;
        /**
         * OilType is a String and is null when unset.
         */
        private String OilType;
        private String UserIcon;
        /**
         * UserIcon and NickName are null when unset, so display code must allow for that.
         */
        private String NickName;

        public int getOilCommentID() {
            return OilCommentID;
        }

        public void setOilCommentID(int OilCommentID) {
            this.OilCommentID = OilCommentID;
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

        public int getOilID() {
            return OilID;
        }

        public void setOilID(int OilID) {
            this.OilID = OilID;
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

        public int getIsSH() {
            return IsSH;
        }

        public void setIsSH(int IsSH) {
            this.IsSH = IsSH;
        }

        public String getOilType() {
            return OilType;
        }

        public void setOilType(String OilType) {
            this.OilType = OilType;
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

/*
 * Holds a list of DataBean records whose IDs, counts, flags and text are all Strings, each with a
 * list of CommentListModelBean comment records that in turn hold lists of MyReplyActivity.Reply
 * objects. Because counts are Strings, callers convert them to numbers themselves. The only logic
 * is in CommentListModelBean.getReplyList, which never returns null; every other accessor stores
 * or returns its field unchanged.
 */
package com.solvevik.zzby.mvp.bean;

import com.solvevik.zzby.activity.MyReplyActivity;
import com.solvevik.zzby.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我回复的bean
 */

public class MyReplyBean extends BaseBean {

    /**
     * Null until setData runs; getData returns this same list, not a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * No equals or hashCode override; records compare by identity.
     */
    public static class DataBean {
        /**
         * StaID is a String here but an int in MyIReplyBean.
         */
        private String StaID;
        private String TeacherID;
        private String Title;
        private String Synopsis;
        private String EssayContent;
        private String ImageUrl;
        private String Source;
        private String TotalType;
        private String ClassificationID;
        private String ClassificationName;
        /**
         * Counts are Strings: an unset count is null, not 0, so Integer.parseInt on it throws
         * NumberFormatException.
         */
        private String LikeCount;
        private String ExamineCount;
        private String ReplyCount;
        /**
         * Like is a separate field from LikeCount, reached through getLike and setLike.
         */
        private String Like;
        private String IsHot;
        private String IsChoiceness;
        private String IsRecommend;
        private String CreateTime;
        private String Avatar;
        private String Name;
        /**
         * Null until set; unlike replyList, getCommentListModel returns null in that case, so
         * callers must check before iterating.
         */
        private List<CommentListModelBean> CommentListModel;

        public String getLike() {
            return Like;
        }

        public void setLike(String like) {
            // The parameter is lowercase like, so a plain assignment reaches the field without
            // this.
            Like = like;
        }

        public String getStaID() {
            return StaID;
        }

        public void setStaID(String StaID) {
            this.StaID = StaID;
        }

        public String getTeacherID() {
            return TeacherID;
        }

        public void setTeacherID(String TeacherID) {
            this.TeacherID = TeacherID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getSynopsis() {
            return Synopsis;
        }

        public void setSynopsis(String Synopsis) {
            this.Synopsis = Synopsis;
        }

        public String getEssayContent() {
            return EssayContent;
        }

        public void setEssayContent(String EssayContent) {
            this.EssayContent = EssayContent;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public String getSource() {
            return Source;
        }

        public void setSource(String Source) {
            this.Source = Source;
        }

        public String getTotalType() {
            return TotalType;
        }

        public void setTotalType(String TotalType) {
            this.TotalType = TotalType;
        }

        public String getClassificationID() {
            return ClassificationID;
        }

        public void setClassificationID(String ClassificationID) {
            this.ClassificationID = ClassificationID;
        }

        public String getClassificationName() {
            return ClassificationName;
        }

        public void setClassificationName(String ClassificationName) {
            this.ClassificationName = ClassificationName;
        }

        public String getLikeCount() {
            return LikeCount;
        }

        public void setLikeCount(String LikeCount) {
            this.LikeCount = LikeCount;
        }

        public String getExamineCount() {
            return ExamineCount;
        }

        public void setExamineCount(String ExamineCount) {
            this.ExamineCount = ExamineCount;
        }

        public String getReplyCount() {
            return ReplyCount;
        }

        public void setReplyCount(String ReplyCount) {
            this.ReplyCount = ReplyCount;
        }

        public String getIsHot() {
            return IsHot;
        }

        public void setIsHot(String IsHot) {
            this.IsHot = IsHot;
        }

        public String getIsChoiceness() {
            return IsChoiceness;
        }

        public void setIsChoiceness(String IsChoiceness) {
            this.IsChoiceness = IsChoiceness;
        }

        public String getIsRecommend() {
            return IsRecommend;
        }

        public void setIsRecommend(String IsRecommend) {
            this.IsRecommend = IsRecommend;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public List<CommentListModelBean> getCommentListModel() {
            return CommentListModel;
        }

        public void setCommentListModel(List<CommentListModelBean> CommentListModel) {
            this.CommentListModel = CommentListModel;
        }

        /**
         * Nested in DataBean; it carries its own StaID and MemberID as Strings, so a comment's
         * StaID is compared with its parent's StaID by String.equals, not ==.
         */
        public static class CommentListModelBean {
            private String CommentID;
            private String PCommentID;
            private String Lever;
            private String StaID;
            private String MemberID;
            private String ComContent;
            /**
             * Lowercase likeCount here while DataBean uses LikeCount; the accessors are still
             * named getLikeCount and setLikeCount.
             */
            private String likeCount;
            private String CreateTime;
            private String IsSH;
            private String NickName;
            private String UserIcon;
            /**
             * Its element type comes from MyReplyActivity, so this bean depends on that activity
             * class to compile.
             */
            private List<MyReplyActivity.Reply> replyList;

            public String getUserIcon() {
                return UserIcon;
            }

            public void setUserIcon(String userIcon) {
                // The parameter is lowercase userIcon, so the assignment reaches the field without
                // this.
                UserIcon = userIcon;
            }

            public String getCommentID() {
                return CommentID;
            }

            public void setCommentID(String CommentID) {
                this.CommentID = CommentID;
            }

            public String getPCommentID() {
                return PCommentID;
            }

            public void setPCommentID(String PCommentID) {
                this.PCommentID = PCommentID;
            }

            public String getLever() {
                return Lever;
            }

            public void setLever(String Lever) {
                this.Lever = Lever;
            }

            public String getStaID() {
                return StaID;
            }

            public void setStaID(String StaID) {
                this.StaID = StaID;
            }

            public String getMemberID() {
                return MemberID;
            }

            public void setMemberID(String MemberID) {
                this.MemberID = MemberID;
            }

            public String getComContent() {
                return ComContent;
            }

            public void setComContent(String ComContent) {
                this.ComContent = ComContent;
            }

            public String getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(String likeCount) {
                this.likeCount = likeCount;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getIsSH() {
                return IsSH;
            }

            public void setIsSH(String IsSH) {
                this.IsSH = IsSH;
            }

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String NickName) {
                this.NickName = NickName;
            }

            /**
             * Never returns null: with replyList unset it builds a new empty ArrayList on each
             * call without storing it, so getReplyList().add(r) changes only that temporary list
             * and the next call returns an empty list again; setReplyList is what keeps replies.
             * Once set, the stored list itself is returned.
             */
            public List<MyReplyActivity.Reply> getReplyList() {
                return replyList == null ? new ArrayList<MyReplyActivity.Reply>() : replyList;
            }

            /**
             * Stores the list as given, null included; a null makes getReplyList fall back to a
             * fresh empty list.
             */
            public void setReplyList(List<MyReplyActivity.Reply> replyList) {
                this.replyList = replyList;
            }
        }
    }
}

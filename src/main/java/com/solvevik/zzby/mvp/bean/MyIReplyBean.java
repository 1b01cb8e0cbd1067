/*
 * Holds a list of DataBean records with int IDs, counts and flags plus String text fields, all
 * reached through plain getters and setters. The fields largely match MyReplyBean.DataBean, but
 * here IDs, counts and the IsHot and IsChoiceness flags are ints rather than Strings, and fields
 * such as TotalType, Like, IsRecommend and the nested comment list are absent.
 */
package com.solvevik.zzby.mvp.bean;

import com.solvevik.zzby.base.BaseBean;

import java.util.List;

public class MyIReplyBean extends BaseBean{

    /**
     * Null until setData runs; getData returns the stored list itself.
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
         * StaID is an int here while MyReplyBean and its comment records hold StaID as a String,
         * so matching across them needs a conversion, e.g. int 42 against "42" via String.valueOf.
         */
        private int StaID;
        private int TeacherID;
        private String Title;
        private String Synopsis;
        private String EssayContent;
        private String ImageUrl;
        private int Source;
        private int ClassificationID;
        private String ClassificationName;
        /**
         * LikeCount, ExamineCount and ReplyCount default to 0 when never set, the same as a real
         * zero.
         */
        private int LikeCount;
        private int ExamineCount;
        private int ReplyCount;
        /**
         * IsHot and IsChoiceness are ints with no range check; any int value can be stored.
         */
        private int IsHot;
        private int IsChoiceness;
        /**
         * CreateTime is a raw string; no time parsing happens here.
         */
        private String CreateTime;

        public int getStaID() {
            return StaID;
        }

        public void setStaID(int StaID) {
            this.StaID = StaID;
        }

        public int getTeacherID() {
            return TeacherID;
        }

        public void setTeacherID(int TeacherID) {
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

        public int getSource() {
            return Source;
        }

        public void setSource(int Source) {
            this.Source = Source;
        }

        public int getClassificationID() {
            return ClassificationID;
        }

        public void setClassificationID(int ClassificationID) {
            this.ClassificationID = ClassificationID;
        }

        public String getClassificationName() {
            return ClassificationName;
        }

        public void setClassificationName(String ClassificationName) {
            this.ClassificationName = ClassificationName;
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

        public int getReplyCount() {
            return ReplyCount;
        }

        public void setReplyCount(int ReplyCount) {
            this.ReplyCount = ReplyCount;
        }

        public int getIsHot() {
            return IsHot;
        }

        public void setIsHot(int IsHot) {
            this.IsHot = IsHot;
        }

        public int getIsChoiceness() {
            return IsChoiceness;
        }

        public void setIsChoiceness(int IsChoiceness) {
            this.IsChoiceness = IsChoiceness;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }
    }
}

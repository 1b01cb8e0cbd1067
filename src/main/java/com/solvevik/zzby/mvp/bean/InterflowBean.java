/*
 * Holds a list of article entries. The outer object keeps them in data, and each Serializable
 * DataBean carries one entry's ids, title, synopsis, body, image, classification, counters, flags,
 * author name, avatar, paging numbers and a Like value. Accessors only read or overwrite their
 * fields; nothing is derived.
 */
package com.solvevik.zzby.mvp.bean;

import com.solvevik.zzby.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class InterflowBean extends BaseBean {


    /**
     * Null until setData runs. getData returns the stored reference, not a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * There is no explicit serialVersionUID, so the runtime derives one from the class shape. Any
     * field change means entries serialized before it can't be read back.
     */
    public static class DataBean implements Serializable{

        private int StaID;
        private int TeacherID;
        private String Title;
        private String Synopsis;
        private String ImageUrl;
        private int Source;
        private int TotalType;
        private int ClassificationID;
        private String ClassificationName;
        private int LikeCount;
        private int ExamineCount;
        private int ReplyCount;
        /**
         * IsHot and IsChoiceness are ints with no range enforced here. They read 0 when unset.
         */
        private int IsHot;
        private int IsChoiceness;

        private String CreateTime;
        private String Name;
        private String Avatar;
        /**
         * num and row have no link to an entry's index inside data. Nothing here updates them when
         * the list changes.
         */
        private int num;
        private int row;
        /**
         * IsRecommend is a String here, but an int in HomeRecommenedBean and InterflowByIDBean, so
         * values can't be copied between these beans without conversion. Unset, it is null rather
         * than 0.
         */
        private String IsRecommend;

        public String getIsRecommend() {
            return IsRecommend;
        }

        /**
         * The parameter isRecommend differs from the field IsRecommend only in case. Java treats
         * these as distinct names, so the plain assignment reaches the field.
         */
        public void setIsRecommend(String isRecommend) {
            IsRecommend = isRecommend;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getRow() {
            return row;
        }

        public void setRow(int row) {
            this.row = row;
        }
        /**
         * Like is a separate int from LikeCount. No code here keeps the two in step, and both
         * start at 0.
         */
        private int Like;
        /**
         * Declared below the accessors, but it behaves like the other String fields and is null
         * until set.
         */
        private String EssayContent;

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

        public int getTotalType() {
            return TotalType;
        }

        public void setTotalType(int TotalType) {
            this.TotalType = TotalType;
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

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public int getLike() {
            return Like;
        }

        public void setLike(int Like) {
            this.Like = Like;
        }
    }
}

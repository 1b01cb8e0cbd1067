/*
 * Holds a list of article records under the data field. Each DataBean carries an article's ids,
 * title, synopsis, body, image, source and type codes, classification, counters, flags, creation
 * time and author name. Unlike InterflowBean's entries, these records are not Serializable and
 * have no avatar, paging or Like fields. Accessors only read or overwrite their fields; nothing is
 * derived.
 */
package com.solvevik.zzby.mvp.bean;

import com.solvevik.zzby.base.BaseBean;

import java.util.List;

public class InterflowByIDBean extends BaseBean {



    /**
     * Null until setData runs, and getData hands back the same reference. A caller taking the
     * first element must check for both null and an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Not Serializable, so an instance written through Java object serialization raises
     * NotSerializableException. Making it serializable would need implements Serializable and
     * serializable field types.
     */
    public static class DataBean {

        private int StaID;
        private int TeacherID;
        private String Title;
        private String Synopsis;
        /**
         * The setter below takes parameter essayContent, which differs from this field only in
         * case. Java treats them as distinct names, so the assignment reaches the field without
         * this.
         */
        private String EssayContent;
        private String ImageUrl;
        /**
         * Source and TotalType are raw int codes. Nothing here restricts their values, and they
         * read 0 when unset.
         */
        private int Source;
        private int TotalType;
        private int ClassificationID;
        private String ClassificationName;
        private int LikeCount;
        private int ExamineCount;
        private int ReplyCount;
        private int IsHot;
        private int IsChoiceness;
        /**
         * IsRecommend is an int here, matching HomeRecommenedBean but not InterflowBean, where it
         * is a String.
         */
        private int IsRecommend;
        /**
         * CreateTime is kept as text, so ordering or date arithmetic needs parsing by the caller.
         */
        private String CreateTime;
        private String Name;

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

        public void setEssayContent(String essayContent) {
            EssayContent = essayContent;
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

        public int getIsRecommend() {
            return IsRecommend;
        }

        public void setIsRecommend(int IsRecommend) {
            this.IsRecommend = IsRecommend;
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
    }
}

/*
 * Holds a list of recommended article entries. The outer object keeps them in data, and each
 * DataBean carries one entry's classification, ids, title, synopsis, body, image, counters, flags,
 * author name and avatar. DataBean is Serializable, so a single entry can travel as a serialized
 * object, while the outer holder declares no such interface itself. Every accessor only reads or
 * overwrites its field; nothing is validated or derived.
 */
package com.solvevik.zzby.mvp.bean;

import com.solvevik.zzby.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class HomeRecommenedBean extends BaseBean {

    /**
     * Null until setData runs. getData returns this same list reference, so changes a caller makes
     * to the list are seen by this object.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * There is no explicit serialVersionUID, so the runtime derives one from the class shape.
     * Adding, removing or retyping a field changes it, and entries serialized before the change no
     * longer deserialize. Any field added here must itself be serializable, or serialization fails
     * with NotSerializableException.
     */
    public static class DataBean implements Serializable{

        private int ClassificationID;
        private String ClassificationName;
        private int StaID;
        private int TeacherID;
        private String Title;
        private String Synopsis;
        private String ImageUrl;
        private int Source;
        private int TotalType;
        private int LikeCount;
        private int ExamineCount;
        private int ReplyCount;
        /**
         * IsHot, IsChoiceness and IsRecommend are int rather than boolean, so nothing here limits
         * their values. Each reads 0 when never set.
         */
        private int IsHot;
        private int IsChoiceness;
        private int IsRecommend;
        private String CreateTime;
        private String Name;
        private String Avatar;
        /**
         * num and row are plain ints with no tie to an entry's position in data. Nothing here
         * keeps them consistent with the list index.
         */
        private int num;
        private int row;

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
         * Declared after the num and row accessors, but field order has no effect on behaviour.
         * Like the other Strings, it is null until set.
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

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }
    }
}

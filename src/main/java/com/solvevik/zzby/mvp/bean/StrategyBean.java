/*
 * Strategy list reply: BaseBean's envelope plus strategies with their ids, text, image, counters
 * and author fields. StrategyItemHorizontalListViewAdapter passes getData straight to its parent's
 * update, so a null data list reaches StrategyItemAdapter as it is. Each strategy is Serializable
 * and can ride whole in an Intent or Bundle.
 */
package com.solvevik.zzby.mvp.bean;

import com.solvevik.zzby.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class StrategyBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Most fields have both a getter and a setter, so a screen can build or edit a strategy in
     * memory. StaID and TeacherID are ints, so a strategy parsed without them has id 0.
     */
    public static class DataBean implements Serializable {
        private int StaID;
        private int TeacherID;
        private String Title;
        private String Synopsis;
        private String EssayContent;
        private String ImageUrl;
        private int Source;
        private int ExamineCount;
        /**
         * IsHot and IsChoiceness read 0 when absent. They have getters only, so they always keep
         * what the server sent.
         */
        private int IsHot;
        private int IsChoiceness;
        private String CreateTime;
        private String Name;
        private String Avatar;
        private int Like;
        /**
         * Unlike the other fields, followTag starts lowercase, so it is filled only from a key
         * spelled exactly followTag. When that key is absent it stays false, and setFollowTag lets
         * a screen flip it locally.
         */
        private boolean followTag;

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

        public void setSource(int Source) {
            this.Source = Source;
        }

        public int getExamineCount() {
            return ExamineCount;
        }

        public void setExamineCount(int ExamineCount) {
            this.ExamineCount = ExamineCount;
        }

        public int getIsHot() {
            return IsHot;
        }

        public int getIsChoiceness() {
            return IsChoiceness;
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

        public boolean isFollowTag() {
            return followTag;
        }

        public void setFollowTag(boolean followTag) {
            this.followTag = followTag;
        }
    }
}

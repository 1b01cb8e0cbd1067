/*
 * Holds a list of profile entries. The outer object keeps them in data, and each Serializable
 * DataBean carries one profile's ids, several avatar image strings, descriptive text, revenue and
 * ratio values as text, start and end times, and a follow flag. Accessors only read or overwrite
 * their fields; nothing is derived.
 */
package com.solvevik.zzby.mvp.bean;

import com.solvevik.zzby.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class HotFollowBean extends BaseBean {


    /**
     * Null until setData runs. The getter hands back the stored reference itself, not a copy.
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
    public static class DataBean implements Serializable {
        /**
         * 判断是否关注
         */
        private boolean followTag;

        /**
         * MemberID is a String while teacherid is an int, so the two id fields differ in type.
         */
        private String MemberID;
        private String Avatar;
        private String HomeAvatar;
        private String BigAvatar;
        private String Name;
        private String NameAvatar;
        private String tutorIndex;
        private String tutorIntro;
        /**
         * Revenue, ratio and satisfaction values are Strings. They must be parsed before any
         * numeric use and are null when unset.
         */
        private String totalRevenue;
        private String monthRevenue;
        private String victoryProbability;
        private int Recommend;
        private String Satisfaction;
        private String PlanExplain;
        private String CreateDate;
        private String LiveTimeStart;
        private String LiveTimeEnd;

        /**
         * Lower-case, unlike the other fields. An unset value reads as 0.
         */
        private int teacherid;

        public String getHomeAvatar() {
            return HomeAvatar;
        }

        /**
         * The assignment needs no this because Java names are case-sensitive: parameter homeAvatar
         * does not shadow field HomeAvatar. Renaming the parameter to exactly match the field
         * would turn this line into a self-assignment.
         */
        public void setHomeAvatar(String homeAvatar) {
            HomeAvatar = homeAvatar;
        }

        public int getTeacherid() {
            return teacherid;
        }

        public void setTeacherid(int teacherid) {
            this.teacherid = teacherid;
        }

        public String getMemberID() {
            return MemberID;
        }

        public void setMemberID(String MemberID) {
            this.MemberID = MemberID;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public String getBigAvatar() {
            return BigAvatar;
        }

        /**
         * Same case-sensitive pattern as setHomeAvatar: bigAvatar is the parameter and BigAvatar
         * is the field.
         */
        public void setBigAvatar(String bigAvatar) {
            BigAvatar = bigAvatar;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getNameAvatar() {
            return NameAvatar;
        }

        public void setNameAvatar(String NameAvatar) {
            this.NameAvatar = NameAvatar;
        }

        public String getTutorIndex() {
            return tutorIndex;
        }

        public void setTutorIndex(String tutorIndex) {
            this.tutorIndex = tutorIndex;
        }

        public String getTutorIntro() {
            return tutorIntro;
        }

        public void setTutorIntro(String tutorIntro) {
            this.tutorIntro = tutorIntro;
        }

        public String getTotalRevenue() {
            return totalRevenue;
        }

        public void setTotalRevenue(String totalRevenue) {
            this.totalRevenue = totalRevenue;
        }

        public String getMonthRevenue() {
            return monthRevenue;
        }

        public void setMonthRevenue(String monthRevenue) {
            this.monthRevenue = monthRevenue;
        }

        public String getVictoryProbability() {
            return victoryProbability;
        }

        public void setVictoryProbability(String victoryProbability) {
            this.victoryProbability = victoryProbability;
        }

        public int getRecommend() {
            return Recommend;
        }

        public void setRecommend(int Recommend) {
            this.Recommend = Recommend;
        }

        public String getSatisfaction() {
            return Satisfaction;
        }

        public void setSatisfaction(String Satisfaction) {
            this.Satisfaction = Satisfaction;
        }

        public String getPlanExplain() {
            return PlanExplain;
        }

        public void setPlanExplain(String PlanExplain) {
            this.PlanExplain = PlanExplain;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getLiveTimeStart() {
            return LiveTimeStart;
        }

        public void setLiveTimeStart(String LiveTimeStart) {
            this.LiveTimeStart = LiveTimeStart;
        }

        public String getLiveTimeEnd() {
            return LiveTimeEnd;
        }

        public void setLiveTimeEnd(String LiveTimeEnd) {
            this.LiveTimeEnd = LiveTimeEnd;
        }

        public boolean isFollowTag() {
            return followTag;
        }

        public void setFollowTag(boolean followTag) {
            this.followTag = followTag;
        }
    }
}

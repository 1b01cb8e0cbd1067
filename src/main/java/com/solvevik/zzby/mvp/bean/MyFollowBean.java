/*
 * Holds a list of DataBean records with a boolean followTag, an int teacherid, an int Recommend
 * and several String fields, each reached through a plain getter and setter. Records are
 * Serializable and keep Object's equals and hashCode, so two records for the same teacherid are
 * still different objects.
 */
package com.solvevik.zzby.mvp.bean;

import com.solvevik.zzby.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class MyFollowBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable, and every field is a boolean, int or String; a field of a non-serializable
     * type would make serializing a record throw NotSerializableException.
     */
    public static class DataBean implements Serializable {
        /**
         * Defaults to false when never set; its getter is isFollowTag, the standard form for a
         * boolean property.
         */
        private boolean followTag;

        /**
         * Lowercase and an int, unlike TeacherID elsewhere in this package; its accessors are
         * getTeacherid and setTeacherid.
         */
        private int teacherid;
        private String Avatar;
        private String Name;
        private String tutorIndex;
        private String tutorIntro;
        /**
         * Revenue and probability values are Strings, so nothing here parses them or checks their
         * format.
         */
        private String totalRevenue;
        private String monthRevenue;
        private String victoryProbability;
        /**
         * Defaults to 0 when never set.
         */
        private int Recommend;
        private String CreateDate;

        public boolean isFollowTag() {
            return followTag;
        }

        public void setFollowTag(boolean followTag) {
            this.followTag = followTag;
        }

        public int getTeacherid() {
            return teacherid;
        }

        public void setTeacherid(int teacherid) {
            this.teacherid = teacherid;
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

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }
    }
}

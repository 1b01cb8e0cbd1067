/*
 * Holds a list of profile records for a BaseBean response, each mixing String and int fields
 * behind plain accessors. Figures that look numeric, such as the revenues, victoryProbability and
 * Satisfaction, are kept as Strings, so any sorting or arithmetic must parse them first and cope
 * with text that is not a number. Nothing here converts, checks or copies values.
 */
package com.solvevik.zzby.mvp.bean;

import com.solvevik.zzby.base.BaseBean;

import java.util.List;

public class TeacherBean extends BaseBean {


    /**
     * Null until setData is called; getData returns the stored list itself.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, built independently of any TeacherBean instance.
     */
    public static class DataBean {

        private String Avatar;
        private String Name;
        private String tutorIndex;
        private String tutorIntro;
        /**
         * Stored as text, so comparing two values as Strings orders them by character: "9" sorts
         * after "10".
         */
        private String totalRevenue;
        private String monthRevenue;
        private String victoryProbability;
        /**
         * Recommend is an int that reads 0 when never set.
         */
        private int Recommend;
        private String Satisfaction;
        private String PlanExplain;
        private String CreateDate;
        /**
         * teacherid is lowercase, unlike most fields here, and its accessors are getTeacherid and
         * setTeacherid, so callers must use that exact spelling.
         */
        private int teacherid;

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
    }
}

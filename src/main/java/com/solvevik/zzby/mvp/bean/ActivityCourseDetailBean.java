/*
 * Response model for a list of detail entries, each with IDs, a title, introduction, image path,
 * satisfaction text, PlanSM text, a count and a creation date. It is reached through getData and
 * holds no logic beyond getters and setters.
 */
package com.solvevik.zzby.mvp.bean;

import com.solvevik.zzby.base.BaseBean;

import java.util.List;

public class ActivityCourseDetailBean extends BaseBean {

    /**
     * Null unless a list has been stored, so users of getData need to check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so entries are created without an outer bean instance.
     */
    public static class DataBean {
        /**
         * rdid and TypeID are plain ints, so an unset value cannot be told apart from 0.
         */
        private int rdid;
        private int TypeID;
        private String Title;
        private String Introduction;
        private String Img;
        private String Satisfaction;
        private String PlanSM;
        /**
         * Count reads 0 until set, and the String fields read null.
         */
        private int Count;
        /**
         * CreateDate is kept as a string with no parsing.
         */
        private String CreateDate;

        public int getRdid() {
            return rdid;
        }

        public void setRdid(int rdid) {
            this.rdid = rdid;
        }

        public int getTypeID() {
            return TypeID;
        }

        public void setTypeID(int typeID) {
            TypeID = typeID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getIntroduction() {
            return Introduction;
        }

        public void setIntroduction(String introduction) {
            Introduction = introduction;
        }

        public String getImg() {
            return Img;
        }

        public void setImg(String img) {
            Img = img;
        }

        public String getSatisfaction() {
            return Satisfaction;
        }

        public void setSatisfaction(String satisfaction) {
            Satisfaction = satisfaction;
        }

        public String getPlanSM() {
            return PlanSM;
        }

        public void setPlanSM(String planSM) {
            PlanSM = planSM;
        }

        public int getCount() {
            return Count;
        }

        public void setCount(int count) {
            Count = count;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String createDate) {
            CreateDate = createDate;
        }
    }
}

/*
 * Holds a list of team records, each a DataBean with text fields, an int member count, an int team
 * ID and two int flags, reached through plain getters and setters that store and return values
 * without checks. The only logic is in DataBean's identity: equals and hashCode both depend on
 * teacherTeamID alone, so collections treat two records with the same ID as one team.
 */
package com.solvevik.zzby.mvp.bean;

import com.solvevik.zzby.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class LiveChatTeamListBean extends BaseBean {
    /**
     * Null until setData is called; getData returns this same list, not a copy, so changes made
     * through it are seen here.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable, and every field is an int or a String; adding a field of a non-serializable
     * type would make serializing a record throw NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private int IsDY;//是否订阅

        public int getIsDY() {
            return IsDY;
        }

        public void setIsDY(int IsDY) {
            this.IsDY = IsDY;
        }

        private String teatherTeamName;
        private String teatherTeamSynopsis;
        private String backgroupImage;
        private int memberCount;
        private String mainTeacherName;
        private String courseName;
        private int teacherTeamID;
        private int IsZB;

        public String getTeatherTeamName() {
            return teatherTeamName;
        }

        public void setTeatherTeamName(String teatherTeamName) {
            this.teatherTeamName = teatherTeamName;
        }

        public String getTeatherTeamSynopsis() {
            return teatherTeamSynopsis;
        }

        public void setTeatherTeamSynopsis(String teatherTeamSynopsis) {
            this.teatherTeamSynopsis = teatherTeamSynopsis;
        }

        public String getBackgroupImage() {
            return backgroupImage;
        }

        public void setBackgroupImage(String backgroupImage) {
            this.backgroupImage = backgroupImage;
        }

        public int getMemberCount() {
            return memberCount;
        }

        public void setMemberCount(int memberCount) {
            this.memberCount = memberCount;
        }

        public String getMainTeacherName() {
            return mainTeacherName;
        }

        public void setMainTeacherName(String mainTeacherName) {
            this.mainTeacherName = mainTeacherName;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public int getTeacherTeamID() {
            return teacherTeamID;
        }

        public void setTeacherTeamID(int teacherTeamID) {
            this.teacherTeamID = teacherTeamID;
        }

        public int getIsZB() {
            return IsZB;
        }

        public void setIsZB(int IsZB) {
            this.IsZB = IsZB;
        }

        @Override
        public int hashCode() {
            // Returning the ID keeps hashCode consistent with equals: two records with
            // teacherTeamID 5 but different names both hash to 5 and compare equal, so a HashSet
            // keeps only the first one added.
            return teacherTeamID;
        }

        @Override
        public boolean equals(Object obj) {
            // Any argument that is not a DataBean, null included, throws ClassCastException, so
            // only DataBean instances may be passed here.
            if(!(obj instanceof  DataBean))
                throw  new ClassCastException("ClassCastException");
            DataBean bean = (DataBean)obj;
            // Only the team ID is compared; names, counts and both flags are ignored.
            return getTeacherTeamID() == bean.getTeacherTeamID();
        }

    }

}

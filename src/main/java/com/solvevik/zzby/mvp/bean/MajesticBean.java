/*
 * Wraps a list of DataBean records, each holding mostly String fields plus three ints, MID,
 * TeacherID and ExamineCount. Every setter stores its argument and every getter returns it, with
 * no parsing, checks or derived values.
 */
package com.solvevik.zzby.mvp.bean;

import com.solvevik.zzby.base.BaseBean;

import java.util.List;

public class MajesticBean extends BaseBean{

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
     * No equals or hashCode override, so two records with the same MID stay distinct in sets and
     * lists.
     */
    public static class DataBean {
        private String Avatar;
        private String Name;
        /**
         * MID and TeacherID are separate ints; nothing here links one to the other or requires
         * either to be set, and an unset one reads as 0.
         */
        private int MID;
        /**
         * TeacherID is an int here but a String in LoginBean and MyReplyBean, so comparing across
         * them needs a conversion.
         */
        private int TeacherID;
        private String Title;
        private String Information;
        private String Variety;
        private String Direction;
        /**
         * Pt, StopLoss, StopProfit and Positions are held as Strings; any numeric use must parse
         * them itself and cope with null or text that does not parse.
         */
        private String Pt;
        private String StopLoss;
        private String StopProfit;
        private String Positions;
        private String Annotation;
        /**
         * Defaults to 0 when never set, the same as a stored count of zero.
         */
        private int ExamineCount;
        /**
         * ValidTime and CreateTime are raw strings; no parsing or comparison of times happens in
         * this class.
         */
        private String ValidTime;
        private String CreateTime;
        private String Disclaimer;

        public String getAvatar() {
            return Avatar;
        }

        /**
         * Setters store the argument as given, null included.
         */
        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getMID() {
            return MID;
        }

        public void setMID(int MID) {
            this.MID = MID;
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

        public String getInformation() {
            return Information;
        }

        public void setInformation(String Information) {
            this.Information = Information;
        }

        public String getVariety() {
            return Variety;
        }

        public void setVariety(String Variety) {
            this.Variety = Variety;
        }

        public String getDirection() {
            return Direction;
        }

        public void setDirection(String Direction) {
            this.Direction = Direction;
        }

        public String getPt() {
            return Pt;
        }

        public void setPt(String Pt) {
            this.Pt = Pt;
        }

        public String getStopLoss() {
            return StopLoss;
        }

        public void setStopLoss(String StopLoss) {
            this.StopLoss = StopLoss;
        }

        public String getStopProfit() {
            return StopProfit;
        }

        public void setStopProfit(String StopProfit) {
            this.StopProfit = StopProfit;
        }

        public String getPositions() {
            return Positions;
        }

        public void setPositions(String Positions) {
            this.Positions = Positions;
        }

        public String getAnnotation() {
            return Annotation;
        }

        public void setAnnotation(String Annotation) {
            this.Annotation = Annotation;
        }

        public int getExamineCount() {
            return ExamineCount;
        }

        public void setExamineCount(int ExamineCount) {
            this.ExamineCount = ExamineCount;
        }

        public String getValidTime() {
            return ValidTime;
        }

        public void setValidTime(String ValidTime) {
            this.ValidTime = ValidTime;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getDisclaimer() {
            return Disclaimer;
        }

        public void setDisclaimer(String Disclaimer) {
            this.Disclaimer = Disclaimer;
        }
    }
}

/*
 * Response model carrying a list of person records with profile, contact, account and statistics
 * fields, each exposed through a getter and setter pair with no conversion or checks. DataBean
 * implements Serializable, so a record can be passed whole, for example through an Intent extra or
 * Bundle. Several values exist twice under different names and types, such as MemberID as a String
 * and MemberID1 as an int, and the class keeps them independent.
 */
package com.solvevik.zzby.mvp.bean;

import com.solvevik.zzby.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class AnalystDetailsBean extends BaseBean {
    /**
     * Null until a list is stored; the getter hands back that same list, so changes made through
     * it affect this bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * No serialVersionUID is declared, so Java serialization derives one from the class shape;
     * adding, removing or retyping a field changes it, and records serialized earlier then fail to
     * read back.
     */
    public static class DataBean implements Serializable{

        /**
         * MemberID is a String while MemberID1 below is an int; setting one never updates the
         * other.
         */
        private String MemberID;
        private String Avatar;
        private String BigAvatar;
        private String Name;
        /**
         * Typed Object, so getNameAvatar returns whatever was stored, and callers must check its
         * type before use.
         */
        private Object NameAvatar;
        /**
         * These four statistics are Strings, not numbers, and are returned unparsed; callers
         * convert them if they need arithmetic.
         */
        private String tutorIndex;
        private String tutorIntro;
        private String totalRevenue;
        private String monthRevenue;
        private String victoryProbability;
        /**
         * Recommend is an int, so an absent value and an explicit 0 look the same.
         */
        private int Recommend;
        private String Satisfaction;
        private String PlanExplain;
        /**
         * CreateDate and CreateDate1 are separate strings with no parsing, and LiveTimeStart and
         * LiveTimeEnd are strings too.
         */
        private String CreateDate;
        private String LiveTimeStart;
        private String LiveTimeEnd;
        private int MemberID1;
        private int MemberGrade;
        /**
         * TeacherID1 is also typed Object, unlike the int teacherid further down; the two are
         * never linked.
         */
        private Object TeacherID1;
        /**
         * Every field here, Phone and PassWord among them, is part of the serialized form, since
         * none is marked transient.
         */
        private String Phone;
        private String PassWord;
        /**
         * Identitys, Sex and the counters below are plain ints with 0 as their unset value; the
         * class gives no meaning to particular numbers.
         */
        private int Identitys;
        private String NickName;
        private String Personalized;
        private String UserIcon;
        private String Email;
        private int Sex;
        private int AttentionCount;
        private int SubscriptionCount;
        private String Intro;
        /**
         * NewMessage, NewAttention and NewFans are stored and returned as given, with no increment
         * or reset logic here.
         */
        private int NewMessage;
        private int NewAttention;
        private int NewFans;
        private String CreateDate1;

        /**
         * fansCount, articleCount and teacherid are declared among the accessors rather than with
         * the other fields but behave the same way: ints that default to 0.
         */
        private int fansCount;

        /**
         * One-line accessors that behave no differently from the multi-line ones.
         */
        public int getFansCount() { return fansCount;}

        public void setFansCount(int fansCount) { this.fansCount = fansCount;}

        private int articleCount;

        public int getArticleCount() {
            return articleCount;
        }

        public void setArticleCount(int articleCount) {
            this.articleCount = articleCount;
        }

        /**
         * Separate from TeacherID1 above; its setter and getter touch only this int.
         */
        private int teacherid;

        public int getTeacherid() {
            return teacherid;
        }

        public void setTeacherid(int teacherid) {
            this.teacherid = teacherid;
        }

        /**
         * The accessors below return and assign fields directly, so a null stored through a setter
         * comes back as null.
         */
        public String getMemberID() {
            return MemberID;
        }

        public void setMemberID(String memberID) {
            MemberID = memberID;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String avatar) {
            Avatar = avatar;
        }

        public String getBigAvatar() {
            return BigAvatar;
        }

        public void setBigAvatar(String bigAvatar) {
            BigAvatar = bigAvatar;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public Object getNameAvatar() {
            return NameAvatar;
        }

        public void setNameAvatar(Object nameAvatar) {
            NameAvatar = nameAvatar;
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

        public void setRecommend(int recommend) {
            Recommend = recommend;
        }

        public String getSatisfaction() {
            return Satisfaction;
        }

        public void setSatisfaction(String satisfaction) {
            Satisfaction = satisfaction;
        }

        public String getPlanExplain() {
            return PlanExplain;
        }

        public void setPlanExplain(String planExplain) {
            PlanExplain = planExplain;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String createDate) {
            CreateDate = createDate;
        }

        public String getLiveTimeStart() {
            return LiveTimeStart;
        }

        public void setLiveTimeStart(String liveTimeStart) {
            LiveTimeStart = liveTimeStart;
        }

        public String getLiveTimeEnd() {
            return LiveTimeEnd;
        }

        public void setLiveTimeEnd(String liveTimeEnd) {
            LiveTimeEnd = liveTimeEnd;
        }

        public int getMemberID1() {
            return MemberID1;
        }

        public void setMemberID1(int memberID1) {
            MemberID1 = memberID1;
        }

        public int getMemberGrade() {
            return MemberGrade;
        }

        public void setMemberGrade(int memberGrade) {
            MemberGrade = memberGrade;
        }

        public Object getTeacherID1() {
            return TeacherID1;
        }

        public void setTeacherID1(Object teacherID1) {
            TeacherID1 = teacherID1;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public String getPassWord() {
            return PassWord;
        }

        public void setPassWord(String passWord) {
            PassWord = passWord;
        }

        public int getIdentitys() {
            return Identitys;
        }

        public void setIdentitys(int identitys) {
            Identitys = identitys;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public String getPersonalized() {
            return Personalized;
        }

        public void setPersonalized(String personalized) {
            Personalized = personalized;
        }

        public String getUserIcon() {
            return UserIcon;
        }

        public void setUserIcon(String userIcon) {
            UserIcon = userIcon;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String email) {
            Email = email;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int sex) {
            Sex = sex;
        }

        public int getAttentionCount() {
            return AttentionCount;
        }

        public void setAttentionCount(int attentionCount) {
            AttentionCount = attentionCount;
        }

        public int getSubscriptionCount() {
            return SubscriptionCount;
        }

        public void setSubscriptionCount(int subscriptionCount) {
            SubscriptionCount = subscriptionCount;
        }

        public String getIntro() {
            return Intro;
        }

        public void setIntro(String intro) {
            Intro = intro;
        }

        public int getNewMessage() {
            return NewMessage;
        }

        public void setNewMessage(int newMessage) {
            NewMessage = newMessage;
        }

        public int getNewAttention() {
            return NewAttention;
        }

        public void setNewAttention(int newAttention) {
            NewAttention = newAttention;
        }

        public int getNewFans() {
            return NewFans;
        }

        public void setNewFans(int newFans) {
            NewFans = newFans;
        }

        public String getCreateDate1() {
            return CreateDate1;
        }

        public void setCreateDate1(String createDate1) {
            CreateDate1 = createDate1;
        }
    }
}

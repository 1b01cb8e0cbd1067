/*
 * Carries a list of member records, each a DataBean of String and int fields with one getter and
 * one setter per field. Nothing is computed, validated or converted: each setter stores its
 * argument and each getter returns it. DataBean keeps Object's equals and hashCode, so two records
 * with the same values are still distinct in lists and sets.
 */
package com.solvevik.zzby.mvp.bean;

import com.solvevik.zzby.base.BaseBean;

import java.util.List;

/**
 * 数据类
 */

public class LoginBean extends BaseBean{

    /**
     * Null until setData runs; getData hands back this same list rather than a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Not Serializable, unlike the DataBean types in LiveChatTeamListBean and MyFollowBean, so
     * Java serialization of a record throws NotSerializableException.
     */
    public static class DataBean {
        private String ClientID;
        private String DeviceToken;
        /**
         * Int fields default to 0 and String fields to null when never set, so an unset IsOnline
         * or counter reads the same as a stored 0.
         */
        private int IsOnline;
        /**
         * MemberID is an int here but a String in MyReplyBean's comment records, so matching this
         * member against them needs a conversion, e.g. String.valueOf(12) gives "12" for
         * String.equals.
         */
        private int MemberID;
        private int MemberGrade;
        /**
         * TeacherID is kept as a String here, while MajesticBean and MyIReplyBean hold TeacherID
         * as an int.
         */
        private String TeacherID;
        private String Phone;
        private String PassWord;
        private int Identitys;
        private String NickName;
        private String Personalized;
        private String Email;
        private int Sex;
        private int AttentionCount;
        private int SubscriptionCount;
        private String Intro;
        private int NewMessage;
        private int NewAttention;
        private int NewFans;
        private String QQID;
        private String WXID;
        /**
         * CreateDate is plain text; no date parsing or format check happens here.
         */
        private String CreateDate;
        private String UserIcon;
        /**
         * The LC-prefixed fields form a second, separate set of ID, password, level and nick name;
         * they are not derived from MemberID, PassWord or NickName, and LCMemberID is a String
         * while MemberID is an int.
         */
        private String LCMemberID;
        private String LCPassWord;
        private int LCLevel;
        private String LCNickName;

        public String getClientID() {
            return ClientID;
        }

        /**
         * Each parameter shares its field's name and shadows it, so the this. prefix is what makes
         * the assignment reach the field; null is stored as given.
         */
        public void setClientID(String ClientID) {
            this.ClientID = ClientID;
        }

        public String getDeviceToken() {
            return DeviceToken;
        }

        public void setDeviceToken(String DeviceToken) {
            this.DeviceToken = DeviceToken;
        }

        public int getIsOnline() {
            return IsOnline;
        }

        public void setIsOnline(int IsOnline) {
            this.IsOnline = IsOnline;
        }

        public int getMemberID() {
            return MemberID;
        }

        public void setMemberID(int MemberID) {
            this.MemberID = MemberID;
        }

        public int getMemberGrade() {
            return MemberGrade;
        }

        public void setMemberGrade(int MemberGrade) {
            this.MemberGrade = MemberGrade;
        }

        public String getTeacherID() {
            return TeacherID;
        }

        public void setTeacherID(String TeacherID) {
            this.TeacherID = TeacherID;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getPassWord() {
            return PassWord;
        }

        public void setPassWord(String PassWord) {
            this.PassWord = PassWord;
        }

        public int getIdentitys() {
            return Identitys;
        }

        public void setIdentitys(int Identitys) {
            this.Identitys = Identitys;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getPersonalized() {
            return Personalized;
        }

        public void setPersonalized(String Personalized) {
            this.Personalized = Personalized;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String Email) {
            this.Email = Email;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public int getAttentionCount() {
            return AttentionCount;
        }

        public void setAttentionCount(int AttentionCount) {
            this.AttentionCount = AttentionCount;
        }

        public int getSubscriptionCount() {
            return SubscriptionCount;
        }

        public void setSubscriptionCount(int SubscriptionCount) {
            this.SubscriptionCount = SubscriptionCount;
        }

        public String getIntro() {
            return Intro;
        }

        public void setIntro(String Intro) {
            this.Intro = Intro;
        }

        public int getNewMessage() {
            return NewMessage;
        }

        public void setNewMessage(int NewMessage) {
            this.NewMessage = NewMessage;
        }

        public int getNewAttention() {
            return NewAttention;
        }

        public void setNewAttention(int NewAttention) {
            this.NewAttention = NewAttention;
        }

        public int getNewFans() {
            return NewFans;
        }

        public void setNewFans(int NewFans) {
            this.NewFans = NewFans;
        }

        public String getQQID() {
            return QQID;
        }

        public void setQQID(String QQID) {
            this.QQID = QQID;
        }

        public String getWXID() {
            return WXID;
        }

        public void setWXID(String WXID) {
            this.WXID = WXID;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getUserIcon() {
            return UserIcon;
        }

        public void setUserIcon(String UserIcon) {
            this.UserIcon = UserIcon;
        }

        public String getLCMemberID() {
            return LCMemberID;
        }

        public void setLCMemberID(String LCMemberID) {
            this.LCMemberID = LCMemberID;
        }

        public String getLCPassWord() {
            return LCPassWord;
        }

        public void setLCPassWord(String LCPassWord) {
            this.LCPassWord = LCPassWord;
        }

        public int getLCLevel() {
            return LCLevel;
        }

        public void setLCLevel(int LCLevel) {
            this.LCLevel = LCLevel;
        }

        public String getLCNickName() {
            return LCNickName;
        }

        public void setLCNickName(String LCNickName) {
            this.LCNickName = LCNickName;
        }
    }
}

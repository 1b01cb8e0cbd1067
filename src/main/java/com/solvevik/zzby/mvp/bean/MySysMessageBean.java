/*
 * Wraps a list of message records for a BaseBean response, each DataBean being a flat value holder
 * with paired accessors. DataBean implements Serializable while the outer class adds no such
 * interface itself, so single messages can be passed through Java serialization independently of
 * the wrapper.
 */
package com.solvevik.zzby.mvp.bean;

import com.solvevik.zzby.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class MySysMessageBean extends BaseBean {


    /**
     * Null until setData runs; the getter returns this same list, not a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every field is a String or an int, so default serialization of an item needs no extra code;
     * with no serialVersionUID declared, the runtime derives one from the class shape, so adding
     * or removing a field changes it.
     */
    public static class DataBean implements Serializable{

        private int SysmessageID;
        /**
         * MemberID is a String while MemberID1 is a separate int field; nothing here links the
         * two.
         */
        private String MemberID;
        private int rdid;
        private int MessageID;
        private int MemberID1;
        private String subject;
        private String mescontent;
        private int creater;
        private String createtime;
        private int mestype;
        private String ImageUrl;

        public int getRdid() {
            return rdid;
        }

        public void setRdid(int rdid) {
            this.rdid = rdid;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getMescontent() {
            return mescontent;
        }

        public void setMescontent(String mescontent) {
            this.mescontent = mescontent;
        }

        public int getCreater() {
            return creater;
        }

        public void setCreater(int creater) {
            this.creater = creater;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public int getMestype() {
            return mestype;
        }

        public void setMestype(int mestype) {
            this.mestype = mestype;
        }

        public String getMemberID() {
            return MemberID;
        }

        public void setMemberID(String MemberID) {
            this.MemberID = MemberID;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public int getMessageID() {
            return MessageID;
        }

        /**
         * The parameter name differs from the field only in the case of its first letter, so the
         * bare assignment writes the field without needing this.
         */
        public void setMessageID(int messageID) {
            MessageID = messageID;
        }

        public int getMemberID1() {
            return MemberID1;
        }

        public void setMemberID1(int memberID1) {
            MemberID1 = memberID1;
        }

        public int getSysmessageID() {
            return SysmessageID;
        }

        public void setSysmessageID(int sysmessageID) {
            SysmessageID = sysmessageID;
        }
    }
}

/*
 * Wraps a list of items for a BaseBean response, each with integer ids, text fields and an image
 * value. Every accessor only stores or returns a field, so no id is checked and CreateTime stays
 * an unparsed String.
 */
package com.solvevik.zzby.mvp.bean;

import com.solvevik.zzby.base.BaseBean;

import java.util.List;

public class ServeBean extends BaseBean {


    /**
     * Starts as null; getData returns the stored list itself, so callers should check for null
     * before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Int ids default to 0 when never set, so 0 reads the same as an absent id.
         */
        private int VIPID;
        private int PTypeID;
        private String Title;
        private String VIPDesc;
        private String Image;
        private int TypeID;
        private String CreateTime;

        public int getVIPID() {
            return VIPID;
        }

        public void setVIPID(int VIPID) {
            this.VIPID = VIPID;
        }

        public int getPTypeID() {
            return PTypeID;
        }

        public void setPTypeID(int PTypeID) {
            this.PTypeID = PTypeID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getVIPDesc() {
            return VIPDesc;
        }

        public void setVIPDesc(String VIPDesc) {
            this.VIPDesc = VIPDesc;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String Image) {
            this.Image = Image;
        }

        public int getTypeID() {
            return TypeID;
        }

        public void setTypeID(int TypeID) {
            this.TypeID = TypeID;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }
    }
}

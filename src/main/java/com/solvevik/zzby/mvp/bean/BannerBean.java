/*
 * Reply holder for banner lists: each item holds ids, a class, an order number, a title, a link,
 * an image URL, a remark, a creation date and a banner name. Unlike most beans here, every field
 * also has a setter, so both the list and its items can be built or changed in code.
 */
package com.solvevik.zzby.mvp.bean;

import com.solvevik.zzby.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class BannerBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference instead of copying it, so later changes to that list show
     * here.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable so one banner can be passed in an Intent or Bundle.
     */
    public static class DataBean implements Serializable {
        private int ID;
        private int BID;
        private int ClassID;
        private String ClassName;
        /**
         * An int, so it reads 0 when the reply leaves it out.
         */
        private int Serialnum;
        private String Title;
        private String Url;
        private String Imgurl;
        private String Remark;
        /**
         * Kept as a string; no date parsing happens here.
         */
        private String CreateDate;
        private String BannerName;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getBID() {
            return BID;
        }

        public void setBID(int BID) {
            this.BID = BID;
        }

        public int getClassID() {
            return ClassID;
        }

        public void setClassID(int ClassID) {
            this.ClassID = ClassID;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String ClassName) {
            this.ClassName = ClassName;
        }

        public int getSerialnum() {
            return Serialnum;
        }

        public void setSerialnum(int Serialnum) {
            this.Serialnum = Serialnum;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        /**
         * Returned as held; no host is added here, unlike the image path constants in Config.
         */
        public String getImgurl() {
            return Imgurl;
        }

        public void setImgurl(String Imgurl) {
            this.Imgurl = Imgurl;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getBannerName() {
            return BannerName;
        }

        public void setBannerName(String BannerName) {
            this.BannerName = BannerName;
        }
    }
}

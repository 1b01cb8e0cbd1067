/*
 * Response model with a list of entries, each carrying two int IDs, the kjName, kjImg,
 * kjDescription and kjDownload strings and a creation date, through plain getters and setters.
 */
package com.solvevik.zzby.mvp.bean;

import com.solvevik.zzby.base.BaseBean;

import java.util.List;

public class CourseBean extends BaseBean {

    /**
     * Null until a list is stored; getData returns the stored list itself.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so entries are created without an outer CourseBean.
     */
    public static class DataBean {
        /**
         * rdid and typeID read 0 when unset, the same as an explicit 0.
         */
        private int rdid;
        private int typeID;
        private String kjName;
        private String kjImg;
        private String kjDescription;
        private String kjDownload;
        /**
         * CreateDate is capitalised unlike the other fields, yet its accessors still use the usual
         * getCreateDate and setCreateDate names.
         */
        private String CreateDate;

        public int getRdid() {
            return rdid;
        }

        public void setRdid(int rdid) {
            this.rdid = rdid;
        }

        public int getTypeID() {
            return typeID;
        }

        public void setTypeID(int typeID) {
            this.typeID = typeID;
        }

        public String getKjName() {
            return kjName;
        }

        public void setKjName(String kjName) {
            this.kjName = kjName;
        }

        public String getKjImg() {
            return kjImg;
        }

        public void setKjImg(String kjImg) {
            this.kjImg = kjImg;
        }

        public String getKjDescription() {
            return kjDescription;
        }

        public void setKjDescription(String kjDescription) {
            this.kjDescription = kjDescription;
        }

        public String getKjDownload() {
            return kjDownload;
        }

        public void setKjDownload(String kjDownload) {
            this.kjDownload = kjDownload;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String createDate) {
            CreateDate = createDate;
        }
    }
}

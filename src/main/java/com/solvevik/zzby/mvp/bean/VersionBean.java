/*
 * Wraps a list of edition records for a BaseBean response, each holding a code, name, URL,
 * channel, text, time and integer settings. Accessors only store and return fields, and no version
 * comparison happens here. EditionCode is a String, so a caller comparing it with a numeric
 * version must parse it first, because String comparison alone puts "10" before "9".
 */
package com.solvevik.zzby.mvp.bean;

import com.solvevik.zzby.base.BaseBean;

import java.util.List;

public class VersionBean extends BaseBean {


    /**
     * Null until set; getData returns the stored list, not a copy.
     */
    private  List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static   class  DataBean{
        private String EditionCode;
        private String EditionUrl;
        private String EditionName;
        private String ChannelName;
        private String ContentText;
        private String CreateTime;
        private int EditionID;
        private int IsForceUpgrade;//强制更新
        private int Siteid;

        public int getEditionID() {
            return EditionID;
        }

        /**
         * Parameter and field differ only in the case of the first letter, so the bare assignment
         * targets the field.
         */
        public void setEditionID(int editionID) {
            EditionID = editionID;
        }

        public String getEditionCode() {
            return EditionCode;
        }

        public void setEditionCode(String editionCode) {
            EditionCode = editionCode;
        }

        public String getEditionUrl() {
            return EditionUrl;
        }

        public void setEditionUrl(String editionUrl) {
            EditionUrl = editionUrl;
        }

        public String getEditionName() {
            return EditionName;
        }

        public void setEditionName(String editionName) {
            EditionName = editionName;
        }

        public String getChannelName() {
            return ChannelName;
        }

        public void setChannelName(String channelName) {
            ChannelName = channelName;
        }

        /**
         * Reads 0 when the field was never set; callers test the number themselves, since no
         * boolean view is offered.
         */
        public int getIsForceUpgrade() {
            return IsForceUpgrade;
        }

        public void setIsForceUpgrade(int isForceUpgrade) {
            IsForceUpgrade = isForceUpgrade;
        }

        public int getSiteid() {
            return Siteid;
        }

        public void setSiteid(int siteid) {
            Siteid = siteid;
        }

        public String getContentText() {
            return ContentText;
        }

        public void setContentText(String contentText) {
            ContentText = contentText;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }
    }
}

/*
 * Article list reply: BaseBean's envelope plus articles with ID, title, content, creation time and
 * the ReplyCount, ExamineCount and Like counters. Each article is Serializable and can be passed
 * whole in an Intent; the envelope is not.
 */
package com.solvevik.zzby.mvp.bean;

import com.solvevik.zzby.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class NewsOilInterfaceBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int ID;
        private String Title;
        private String Content;
        private String CreateDateTime;
        private int ReplyCount;
        private int ExamineCount;
        private int Like;

        public int getID() {
            return ID;
        }

        public String getTitle() {
            return Title;
        }

        public String getContent() {
            return Content;
        }

        public String getCreateDateTime() {
            return CreateDateTime;
        }

        public int getReplyCount() {
            return ReplyCount;
        }

        public int getExamineCount() {
            return ExamineCount;
        }

        public int getLike() {
            return Like;
        }

        /**
         * Like is the only field with a setter, so a screen can change the like count locally
         * without parsing a new reply. Every int field reads 0 when its key is missing.
         */
        public void setLike(int Like) {
            this.Like = Like;
        }
    }
}
